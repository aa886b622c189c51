package app.webview;

import android.os.CountDownTimer;
import android.widget.PopupWindow;

// Closes the popup shown over a full-screen video after three seconds.
public final class PopupRunner extends CountDownTimer {
    public final PopupWindow popupWindow;

    public PopupRunner(PopupWindow popupWindow) {
        super(3000, 1000);
        this.popupWindow = popupWindow;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        popupWindow.dismiss();
    }
}
