/*
 * Collects alert settings in an AlertParams and reads them into a platform AlertDialog when create
 * is called. Set fields before create, because later changes do not reach a dialog already built.
 */
package app.wrapper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

// Builds an alert from its parameters.
public class AlertDialogBuilder {
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        params = new AlertParams(context);
    }

    public void setNegativeListener(DialogInterface.OnClickListener listener) {
        params.negativeListener = listener;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener);
        // Without a negative listener the alert has no cancel button. With one, the button's label
        // is always the platform's cancel string.
        if (params.negativeListener != null) {
            builder.setNegativeButton(android.R.string.cancel, params.negativeListener);
        }
        return builder.create();
    }
}
