package app.webview2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.background.BackgroundTask;
import app.background.ClickHandler;
import app.init.StringDecoder;
import app.init.WebBrowserActivity;
import app.web.NavClickListener;

public abstract class AppUtils {

    public static HashMap values;
    public static final String[] primaryStrings;
    public static int counter;
    public static final String[] secondaryStrings;
    static {
        emptyText();
        ignore("", "");
        String[] strArr = new String[5];
        String reversed = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        Looper.getMainLooper();
        String rotated = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        System.nanoTime();
        strArr[0] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        Parcel.obtain();
        strArr[1] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        strArr[2] = StringDecoder.decode(decodeBase64Segment(""));
        strArr[3] = reversed;
        strArr[4] = rotated;
        secondaryStrings = strArr;
        emptyText();
    }
    static {
        SystemClock.elapsedRealtime();
        primaryStrings = new String[18];
        primaryStrings[0] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        ignore("", "");
        primaryStrings[1] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        ignore("", "");
        primaryStrings[2] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        ignore("", "");
        primaryStrings[3] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        Parcel.obtain();
        primaryStrings[4] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        primaryStrings[5] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        ignore("", "");
        primaryStrings[6] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        ViewConfiguration.getPressedStateDuration();
        primaryStrings[7] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        ignore("", "");
        primaryStrings[8] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        primaryStrings[9] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        primaryStrings[10] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        VelocityTracker.obtain();
        primaryStrings[11] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        Resources.getSystem();
        primaryStrings[12] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        Parcel.obtain();
        primaryStrings[13] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        ignore("", "");
        primaryStrings[14] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        primaryStrings[15] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        Collections.emptySet();
        primaryStrings[16] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
        SystemClock.elapsedRealtime();
        primaryStrings[17] = StringDecoder.decode(decodeBase64Segment(""));
        emptyText();
    }

    public static void ignore(String replaceThis, String withThis) {
    }

    public static String emptyText() {
        return "";
    }

    // Base64-decodes the input, takes its second segment and unescapes it; returns the input unchanged on failure.
    public static String decodeBase64Segment(String segment) {
        String part;
        try {
            Runtime.getRuntime();
            byte[] decodedBytes = Base64.decode(segment, Base64.DEFAULT);
            Collections.emptySet();
            String decodedString = new String(decodedBytes);
            emptyText();
            Locale.getDefault();
            String[] parts = decodedString.split("");
            TimeUnit.values();
            part = parts[1];
        } catch (Exception e) {
            emptyText();
            return segment;
        }
        System.currentTimeMillis();
        emptyText();
        ignore("\\'", "\\'");
        emptyText();
        Parcel.obtain();
        String unquoted = part.replace("\\'", "'");
        Calendar.getInstance();
        emptyText();
        Locale.getDefault();
        emptyText();
        Resources.getSystem();
        String withLines = unquoted.replace("", "\n");
        emptyText();
        System.currentTimeMillis();
        emptyText();
        ignore("", "");
        String result = withLines.replace("", "");
        Runtime.getRuntime();
        emptyText();
        return result;
    }

    public static void storeValue(String key, String value) {
        if (values == null) {
            values = new HashMap();
        }
        if (values.containsKey(key)) {
            emptyText();
            return;
        }
        if (value != null) {
            emptyText();
            Calendar.getInstance();
            if (value.contains("=")) {
                String[] parts = value.split("=");
                if (parts != null && parts.length >= 2) {
                    String part = parts[1];
                    emptyText();
                    ignore("\"", "\"");
                    emptyText();
                    ignore("", "");
                    String unquoted = part.replace("\"", "");
                    emptyText();
                    Runtime.getRuntime();
                    value = unquoted.replace("]", "");
                    values.put(key, value);
                }
            } else {
                values.put(key, value);
            }
        } else {
            values.put(key, value);
        }
        emptyText();
    }

    public static void showToast(final Context context, final String message) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new BackgroundTask(context, message, 13));
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
        emptyText();
    }

    public static void showControls(Context context, String url) {
        WebBrowserActivity webBrowserActivity = (WebBrowserActivity) context;
        webBrowserActivity.errorView.setVisibility(View.VISIBLE);
        ClickHandler clickHandler = new ClickHandler(webBrowserActivity, url, 2);
        webBrowserActivity.acceptButton.setOnClickListener(clickHandler);
        webBrowserActivity.acceptButton.performClick();
        webBrowserActivity.retryButton.setOnClickListener(new NavClickListener(webBrowserActivity, 1));
        webBrowserActivity.declineButton.setOnClickListener(new NavClickListener(webBrowserActivity, 2));
        emptyText();
    }

}
