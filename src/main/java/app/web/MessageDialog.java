/*
 * Collects a dialog's texts and button listeners in public fields, then show builds an AlertDialog
 * from them and renders htmlText as HTML.
 */
package app.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

// A two-button dialog: `title` is its heading, `htmlText` its body (HTML).
public final class MessageDialog {
    public final Context context;
    public String title;
    public String htmlText;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public MessageDialog(Context context) {
        this.context = context;
    }

    /**
     * Every field should be set before this call, because the builder reads them all here.
     */
    public void show() {
        // Back presses and outside taps do not close the dialog, so the user has to pick one of
        // the two buttons.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setCancelable(false)
                .show();
    }
}
