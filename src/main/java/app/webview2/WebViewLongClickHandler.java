package app.webview2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.px.R;

import java.util.Collections;

import app.init.WebBrowserActivity;
import app.init.view.SystemWebViewClient;
import app.config.WebConfig;

public final class WebViewLongClickHandler implements View.OnLongClickListener {
    public final Activity activity;
    public final WebView webView;

    public WebViewLongClickHandler(WebBrowserActivity webBrowserActivity, SystemWebViewClient systemWebViewClient) {
        activity = webBrowserActivity;
        webView = systemWebViewClient;
        emptyMarker();
    }

    public static void nothing(String value, String value2) {
    }

    public static String emptyMarker(){
        return "q6mukn4vt6vbmc4g6r8wu1";
    }

    @Override
    public final boolean onLongClick(View view) {
        Activity activity = this.activity;
        if (!((WebBrowserActivity) activity).checkStoragePermission()) {
            return false;
        }
        WebView.HitTestResult hitTestResult = this.webView.getHitTestResult();
        // only image and image-link hits open the menu
        if (hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE && hitTestResult.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        if (!WebConfig.longPressMenuEnabled) {
            return true;
        }
        WebConfig.prepare(activity);
        String[] charSequenceArr = {activity.getString(R.style.Base_Theme_AppCompat_DialogWhenLarge),
                activity.getString(R.style.Base_Theme_AppCompat_Light_Dialog_Alert),
                activity.getString(R.style.Base_Theme_AppCompat_Light_Dialog),
                activity.getString(R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse)};

        LinkChoiceListener linkChoiceListener = new LinkChoiceListener(this, hitTestResult);
        AlertDialog create = new AlertDialog.Builder(activity).setSingleChoiceItems(charSequenceArr, 0, linkChoiceListener)
                .create();
        create.setCancelable(true);
        create.setTitle(activity.getString(R.style.Base_Theme_AppCompat_Light_DarkActionBar));
        create.show();
        return true;
    }

    // Base64-decodes the input, takes the part after the separator and unescapes it; returns the input unchanged on failure.
    public static String decodeSegment(String str) {
        String part;
        try {
            String decoded = new String(Base64.decode(str, Base64.DEFAULT));
            emptyMarker();
            nothing("\u016b\u00fa\u0107", "\u016b\u00fa\u0107");
            String[] parts = decoded.split("\u016b\u00fa\u0107");
            ViewConfiguration.getLongPressTimeout();
            part = parts[1];
        } catch (java.lang.Exception e) {
            emptyMarker();
            return str;
        }
        Collections.emptySet();
        emptyMarker();
        nothing("\\'", "\\'");
        emptyMarker();
        nothing("'", "'");
        String unquoted = part.replace("\\'", "'");
        Resources.getSystem();
        emptyMarker();
        nothing("\\n", "\\n");
        emptyMarker();
        nothing("\n", "\n");
        String withLines = unquoted.replace("\\n", "\n");
        emptyMarker();
        nothing("\\r", "\\r");
        emptyMarker();
        Parcel.obtain();
        String result = withLines.replace("\\r", "");
        SystemClock.uptimeMillis();
        emptyMarker();
        return result;
    }
}
