package app.webview2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;

import com.px.R;
import com.tencent.smtt.sdk.WebView;

import java.util.Calendar;

import app.init.WebBrowserActivity;
import app.init.view.SystemWebViewHolder;
import app.config.WebConfig;

public final class WebViewLongClickListener implements View.OnLongClickListener {
    public final Activity activity;
    public final WebView webView;

    public WebViewLongClickListener(WebBrowserActivity webBrowserActivity, SystemWebViewHolder systemWebViewHolder) {
        activity = webBrowserActivity;
        webView = systemWebViewHolder;
        emptyLabel();
    }

    public static void ignore(String replaceThis, String withThis) {
    }

    // Base64-decodes the input, takes the part after the separator and unescapes it; returns the input unchanged on failure.
    public static String value(String str) {
        String part;
        try {
            Parcel.obtain();
            byte[] decoded = Base64.decode(str, Base64.DEFAULT);
            Thread.currentThread();
            String s = new String(decoded);
            emptyLabel();
            SystemClock.elapsedRealtime();
            String[] parts = s.split("a\u00fa\u0105");
            Resources.getSystem();
            part = parts[1];
        } catch (Exception e) {
            emptyLabel();
            return str;
        }
        emptyLabel();
        ignore("\\'", "\\'");
        emptyLabel();
        ignore("'", "'");
        String unquoted = part.replace("\\'", "'");
        emptyLabel();
        Calendar.getInstance();
        emptyLabel();
        String withLines = unquoted.replace("\\n", "\n");
        Looper.getMainLooper();
        emptyLabel();
        ViewConfiguration.getPressedStateDuration();
        emptyLabel();
        Calendar.getInstance();
        String result = withLines.replace("\\r", "");
        emptyLabel();
        return result;
    }

    public static String emptyLabel(){
        return "y_ctweltw8cqimp";
    }

    @Override
    public final boolean onLongClick(View view) {
        Activity activity = this.activity;
        if (!((WebBrowserActivity) activity).checkStoragePermission()) {
            return false;
        }
        WebView.HitTestResult hitTestResult = this.webView.getHitTestResult();
        // only image and image-link hits open the menu
        if (hitTestResult.getType() != 5 && hitTestResult.getType() != 8) {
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
        ImageChoiceListener imageChoiceListener = new ImageChoiceListener(this, hitTestResult);
        AlertDialog create = new AlertDialog.Builder(activity).setSingleChoiceItems(charSequenceArr, 0, imageChoiceListener)
                .create();
        create.setCancelable(true);
        create.setTitle(activity.getString(R.style.Base_Theme_AppCompat_Light_DarkActionBar));
        create.show();
        return true;
    }
}
