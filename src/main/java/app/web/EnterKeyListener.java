package app.web;

import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Calendar;
import java.util.Collections;

import app.init.WebBrowserActivity;

// 回车键监听
public final class EnterKeyListener implements View.OnKeyListener {
	public final WebBrowserActivity activity;

	public EnterKeyListener(WebBrowserActivity browser) {
		this.activity = browser;
		logPlain();
	}

	public static String logPlain() {
		return "r1gwgsojji30baj9ou16dsuvk6bo6xw2qy";
	}

	// Decodes Base64, keeps the part after the separator and unescapes it; returns the input on failure
	public static String decodeText(String encoded) {
		String decoded;
		try {
			Thread.currentThread();
			byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
			Thread.yield();
			decoded = new String(bytes);
			logPlain();
			System.currentTimeMillis();
			String[] parts = decoded.split("\u01d4a\u0109");
			SystemClock.uptimeMillis();
			decoded = parts[1];
		}
		catch (Exception e){
			logPlain();
			return encoded;
		}
		Collections.emptySet();
		logPlain();
		logMessage("\\'", "\\'");
		logPlain();
		ViewConfiguration.getPressedStateDuration();
		decoded = decoded.replace("\\'", "'");
		ViewConfiguration.getLongPressTimeout();
		logPlain();
		SystemClock.elapsedRealtime();
		logPlain();
		Calendar.getInstance();
		decoded = decoded.replace("\\n", "\n");
		SystemClock.uptimeMillis();
		logPlain();
		System.nanoTime();
		logPlain();
		decoded = decoded.replace("\\r", "");
		Runtime.getRuntime();
		logPlain();
		return decoded;
	}

	public static void logMessage(String first, String second) {
		// no-op
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// 在EditText上按回车也会加载网页
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.loadUrl(activity.addressBar.getText().toString());
		}
		return false;
	}
}
