package app.web;

import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.concurrent.Executors;

import app.init.WebBrowserActivity;
import app.config.WebConfig;

public final class ViewClickListener implements View.OnClickListener {

	/**
	 * action selects the click branch (both branches currently do the same);
	 * flag0 makes the click act even when WebConfig.clearOnClick is set.
	 */
	public final int action;
	public final WebBrowserActivity activity;
	public final boolean flag0;

	public ViewClickListener(WebBrowserActivity activity, boolean flag0, int action) {
		this.action = action;
		this.activity = activity;
		this.flag0 = flag0;
		logPlain();
	}

	public static String logPlain() {
		return "ww7hpvm4klfi5tbp2395g1n51li9zd0hq4pc";
	}

	// Decodes Base64, keeps the part after the separator and unescapes it; returns the input on failure
	public static String decodeText(String encoded) {
		String decoded;
		try {
			Parcel.obtain();
			byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
			VelocityTracker.obtain();
			decoded = new String(bytes);
			logPlain();
			VelocityTracker.obtain();
			String[] parts = decoded.split("\u00f9f\u0109");
			VelocityTracker.obtain();
			decoded = parts[1];
		}
		catch (Exception e){
			logPlain();
			return encoded;
		}
		ViewConfiguration.getLongPressTimeout();
		logPlain();
		logPlain();
		logMessage("'", "'");
		decoded = decoded.replace("\\'", "'");
		Parcel.obtain();
		logPlain();
		logMessage("\\n", "\\n");
		logPlain();
		logMessage("\n", "\n");
		decoded = decoded.replace("\\n", "\n");
		Executors.defaultThreadFactory();
		logPlain();
		logMessage("\\r", "\\r");
		logPlain();
		logMessage("", "");
		decoded = decoded.replace("\\r", "");
		SystemClock.uptimeMillis();
		logPlain();
		return decoded;
	}

	public static void logMessage(String first, String second) {
		// no-op
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
		case 0:
if (!WebConfig.clearOnClick || flag0) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadStartUrl();
		}
		logPlain();
				return;
		default:
if (!WebConfig.clearOnClick || flag0) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadStartUrl();
		}
		logPlain();
				return;
		}
	}

}
