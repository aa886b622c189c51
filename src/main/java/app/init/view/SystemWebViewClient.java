package app.init.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The browser's system web view, as the activity's layout places it. */
public class SystemWebViewClient extends WebView {
    public SystemWebViewClient(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
