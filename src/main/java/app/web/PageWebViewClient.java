package app.web;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import app.init.StringDecoder;
import app.init.WebBrowserActivity;
import app.webview.WebPageView;
import app.config.WebConfig;

public final class PageWebViewClient extends WebViewClient {

	/**
	 * mode selects which callback behaviour runs: with mode 0 target is the
	 * WebBrowserActivity, with any other mode target is a WebPageView.
	 */
	public final int mode;
	public final Object target;

	public PageWebViewClient(int mode, Object target) {
		this.mode = mode;
		this.target = target;
		emptyText();
	}



	@Override
	public final void onPageFinished(WebView webView, String url) {
		switch (mode) {
			case 0:
WebBrowserActivity activity = (WebBrowserActivity) target;
		super.onPageFinished(webView, url);
		activity.delayHandler.sendEmptyMessageDelayed(0, 5000);
		if(Integer.parseInt(Build.VERSION.SDK) >= 16) activity.updateNavButtons();
		emptyText();
		ViewConfiguration.getLongPressTimeout();
				if (!"".equals(WebConfig.pageScript))
			activity.systemWebView.evaluateJavascript(WebConfig.pageScript, null);
		if (!WebConfig.skipExtraScript) {
			emptyText();
			logMessage("", "");
			activity.systemWebView.evaluateJavascript(StringDecoder.normalize(decodeSegment("")), null);
		}
		emptyText();
		logMessage("", "");
		StringBuilder script = new StringBuilder(StringDecoder.normalize(decodeSegment("")));
		if (WebConfig.includeOptionalScript) {
			emptyText();
			script.append(StringDecoder.normalize(decodeSegment("")));
		}
		emptyText();
		activity.systemWebView.evaluateJavascript(script.append(StringDecoder.normalize(decodeSegment(""))).toString(), null);
		emptyText();
				return;
			default:
WebPageView view = (WebPageView) target;
		view.progressBar.setVisibility(View.GONE);
		view.webView.setVisibility(View.VISIBLE);

		// 显示页面标题
		if (view.activity != null) {
			view.activity.showUrl(webView.getTitle());
		}
		super.onPageFinished(webView, url);
		emptyText();
				return;
		}
	}

	public static void logMessage(String tag, String message) {
		// no-op
	}

	// Decodes Base64, keeps the part after the separator and unescapes it; returns the input on failure
	public static String decodeSegment(String encoded) {
		String decoded;
		try {
			Resources.getSystem();
			byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
			decoded = new String(bytes);
			emptyText();
			logMessage("", "");
			String[] parts = decoded.split("");
			ViewConfiguration.getPressedStateDuration();
			decoded = parts[1];
		}
		catch (Exception e){
			emptyText();
			return encoded;
		}
		ViewConfiguration.getLongPressTimeout();
		emptyText();
		logMessage("\\'", "\\'");
		emptyText();
		Thread.yield();
		decoded = decoded.replace("\\'", "'");
		Calendar.getInstance();
		emptyText();
		logMessage("", "");
		emptyText();
		Locale.getDefault();
		decoded = decoded.replace("", "\n");
		Collections.emptySet();
		emptyText();
		logMessage("", "");
		emptyText();
		logMessage("", "");
		decoded = decoded.replace("", "");
		Thread.currentThread();
		emptyText();
		return decoded;
	}
	public static String emptyText() {
	    return "";
	}

	
	@Override
	public final void onLoadResource(WebView webView, String url) {
		switch (mode) {
		case 1:
		super.onLoadResource(webView, url);
		emptyText();
				return;
		default:
		super.onLoadResource(webView, url);
		emptyText();
				return;
		}
	}
	
	@Override
	public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
		switch (mode) {
		case 1:
		// 显示开始加载的 URL
	      WebPageView view = (WebPageView) target;
		if (view.activity != null) {
			view.activity.showUrl(url);
		}
				emptyText();
				return;
		default:
		super.onPageStarted(webView, url, favicon);
		emptyText();
				return;
		}
	}
	
	@Override
	public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		switch (mode) {
		case 1:
		super.onReceivedError(webView, errorCode, description, failingUrl);
		emptyText();
				return;
		default:
		super.onReceivedError(webView, errorCode, description, failingUrl);
		emptyText();
				return;
		}
	}
	
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView,
			WebResourceRequest request) {
		switch (mode) {
		case 1:
		return shouldOverrideUrlLoading(webView, request.getUrl().toString());
		default:
			return super.shouldOverrideUrlLoading(webView, request);
		}
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		switch (mode) {
		case 0:
WebBrowserActivity activity = (WebBrowserActivity) target;
		if (WebBrowserActivity.isWebUrl(activity, url.toLowerCase())) {
			emptyText();
			logMessage("", "");
			if (!WebConfig.inAppUrlPatterns.equals("")) {
				emptyText();
				logMessage(",", ",");
				// 网址不在 inAppUrlPatterns 列表中时交给 launchUrl 处理
				String[] hosts = WebConfig.inAppUrlPatterns.split(",");
				boolean listed = false;
				for (String host : hosts) {
					if (url.toLowerCase().contains(host.toLowerCase())) {
						listed = true;
						break;
					}
				}
				if (!listed) {
					WebBrowserActivity.launchUrl(activity.appContext, url);
					return true;
				}
			}
			return false;
		}
		WebBrowserActivity.openExternalUrl(activity, url);
		return true;
		default:
WebPageView view = (WebPageView) target;
		// 前两个前缀、ftp 及没有协议的网址继续用 WebView 加载
		loadInView: {
			Uri uri;
			boolean matched;
			try {
				emptyText();
				logMessage("", "");
				if (url.startsWith(StringDecoder.normalize(decodeSegment("")))) break loadInView;
				emptyText();
				if (url.startsWith(StringDecoder.normalize(decodeSegment("")))) break loadInView;
				emptyText();
				System.currentTimeMillis();
				if (url.startsWith("ftp")) break loadInView;
				uri = Uri.parse(url);
				if (TextUtils.isEmpty(uri.getScheme())) break loadInView;
				emptyText();
				logMessage("", "");
				matched = url.startsWith(StringDecoder.normalize(decodeSegment("")));
			} catch (Exception e) {
				break loadInView;
			}
			emptyText();
			Thread.currentThread();
			String prefix = StringDecoder.normalize(decodeSegment(""));
			try {
				boolean external = matched;
				if (!external) {
					emptyText();
					logMessage("", "");
					external = url.startsWith(StringDecoder.normalize(decodeSegment("")));
				}
				if (!external) {
					emptyText();
					SystemClock.uptimeMillis();
					external = url.startsWith("");
				}
				if (!external) {
					emptyText();
					Collections.emptySet();
					external = url.startsWith(StringDecoder.normalize(decodeSegment("")));
				}
				if (!external) {
					emptyText();
					Locale.getDefault();
					external = url.startsWith(StringDecoder.normalize(decodeSegment("")));
				}
				if (!external) {
					emptyText();
					Calendar.getInstance();
					external = url.startsWith(StringDecoder.normalize(decodeSegment("")));
				}
				if (!external) {
					emptyText();
					logMessage("", "");
					external = url.startsWith(StringDecoder.normalize(decodeSegment("")));
				}
				if (!external) {
					emptyText();
					Parcel.obtain();
					external = url.startsWith(StringDecoder.normalize(decodeSegment("")))
							|| url.startsWith(prefix);
				}
				if (!external) {
					emptyText();
					System.nanoTime();
					external = url.startsWith(StringDecoder.normalize(decodeSegment("")));
				}
				// 未匹配任何前缀：拦截，不加载
				if (!external) {
					return true;
				}
				url.startsWith(prefix);
				emptyText();
				System.nanoTime();
				// 用系统应用打开
				String action = StringDecoder.normalize(decodeSegment(""));
				Intent intent = new Intent(action, uri);
				view.context.startActivity(intent);
				return true;
			} catch (Exception e) {
				// 出错时继续用 WebView 加载
			}
		}

			// 触发百分比进度动画
			view.progress =0;
			view.progressBar.setProgress(0);
			view.progressBar.setVisibility(View.VISIBLE);
		    view.animateProgress(0, 95, 400);
		    
		    
		    return false;
		}
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		switch (mode) {
		case 1:
		// 证书错误时取消加载
		handler.cancel();
		emptyText();
				return;
		default:
		super.onReceivedSslError(view, handler, error);
		emptyText();
				return;
		}
	}


	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView webView,
			String url) {
		switch (mode) {
		case 1:
		emptyText();
				return null;
		default:
		WebResourceResponse response = super.shouldInterceptRequest(webView, url);
		emptyText();
		return response;
		}
	}


}
