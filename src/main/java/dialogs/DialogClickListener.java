/*
 * Handles the file-saved alert's buttons through the fields of a BackgroundTask: target is the
 * saved File, and arg is the Context that starts the viewer.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import app.background.BackgroundTask;

// The buttons of the file-saved alert: kind 1 opens the saved file, kind 0 closes the alert.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final BackgroundTask task;
    public final int kind;

    public DialogClickListener(BackgroundTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            // task.target must be a File and task.arg a Context, or the casts throw. No MIME type
            // is set, so the chooser gets only the URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile((File) task.target));
            ((Context) task.arg).startActivity(Intent.createChooser(intent, null));
        }
        // Both kinds dismiss, so the alert closes even after the viewer is started.
        dialog.dismiss();
    }
}
