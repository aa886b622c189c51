/*
 * Turns a dialog button press into the answer to a page's JavaScript alert or confirm, for either
 * the system web view or the X5 one.
 */
package app.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

// Answers a page's JS dialog: kind 0/1 cancel/confirm an alert, kind 2/3 cancel/confirm a confirm (system or X5 result).
public final class JsResultListener implements DialogInterface.OnClickListener {
    public final Object result;
    public final int kind;

    public JsResultListener(Object result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean confirmed;
        // Kinds 1 and 3 confirm, and 0, 2 or any other value cancels. The which argument is
        // ignored, so the answer is fixed by the kind given when the button was wired.
        switch (kind) {
            case 1:
            case 3:
                confirmed = true;
                break;
            default:
                confirmed = false;
                break;
        }
        // The platform result is tested first. Anything that is not one is cast to the X5
        // JsResult, so passing any other type throws ClassCastException.
        if (result instanceof android.webkit.JsResult systemResult) {
            if (confirmed) {
                systemResult.confirm();
            } else {
                systemResult.cancel();
            }
        } else {
            JsResult x5Result = (JsResult) result;
            if (confirmed) {
                x5Result.confirm();
            } else {
                x5Result.cancel();
            }
        }
    }
}
