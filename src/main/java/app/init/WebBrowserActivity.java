package app.init;

import android.app.Activity;

public class WebBrowserActivity extends Activity {
}
