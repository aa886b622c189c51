package app.init.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/** The browser's X5 web view, as the activity's layout places it. */
public class SystemWebViewHolder extends WebView {
    public SystemWebViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
