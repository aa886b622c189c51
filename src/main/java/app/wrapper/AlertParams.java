/*
 * Plain holder that AlertDialogBuilder reads in create. Only the context is fixed; the other
 * fields start null and may be set any time before.
 */
package app.wrapper;

import android.content.Context;
import android.content.DialogInterface;

// What an alert shows: its title, message and buttons.
public class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
