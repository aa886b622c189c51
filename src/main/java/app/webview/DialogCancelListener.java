package app.webview;

import android.content.DialogInterface;

// A dialog's "no" button; kind 0 (the location prompt of `client`) cancels the dialog.
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object client;

    public DialogCancelListener(int kind, Object client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
