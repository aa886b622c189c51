/*
 * Does work only for kind 1; any other kind returns at once. A failed write shows its message as a
 * toast and returns before the announcement step.
 */
package app.webview;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.background.BackgroundTask;

// Kind 1: saves what a page handed over (a base64 data: URL or plain text) under its file name in Downloads,
// then announces the saved file.
public final class DownloadTask implements Runnable {
    public final Context context;
    public final String filename;
    public final String value;
    public final int kind;

    public DownloadTask(Context context, String filename, String value, int kind) {
        this.context = context;
        this.filename = filename;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                byte[] content;
                int comma = value.indexOf(',');
                // "data:text/plain;base64,..." has ";base64" just before its first comma, so only
                // the part after that comma is decoded; "data:text/plain,hi" lacks it, so the
                // whole string, prefix included, is written as text.
                if (value.startsWith("data:") && comma > 0 && value.substring(0, comma).endsWith(";base64")) {
                    content = Base64.decode(value.substring(comma + 1), Base64.DEFAULT);
                } else {
                    // Encoded with the platform's default charset.
                    content = value.getBytes();
                }
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // A file with the same name is overwritten, since FileOutputStream truncates it.
                File file = new File(dir, filename);
                try {
                    // The mkdirs result is not checked; a folder that cannot be made shows up as
                    // an IOException when the file is opened.
                    dir.mkdirs();
                    // try-with-resources closes the stream even when write throws.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(content);
                    }
                } catch (IOException e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                // Runs directly on the current thread, and only after the file has been written.
                new BackgroundTask(context, file, 12).run();
                break;
        }
    }
}
