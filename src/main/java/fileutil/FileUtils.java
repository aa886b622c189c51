/*
 * Static helpers for a short toast, quiet closing, a temp file in the cache directory, and copying
 * an input stream or raw resource into a file. The copy helpers report success as a boolean rather
 * than throwing.
 */
package fileutil;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Small helpers: a short toast, and copying streams and resources into files.
public final class FileUtils {
    private FileUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null is skipped and an IOException from close is ignored, so cleanup in finally blocks does
     * not throw it.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    // A new empty file in the cache directory, or null when none can be made.
    public static File getTempFile(Context context) {
        try {
            // With a null suffix the name starts with tmp and ends with .tmp. Each call makes a
            // new file.
            return File.createTempFile("tmp", null, context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean copyStreamToFile(File file, InputStream in) {
        OutputStream out = null;
        try {
            // An existing file is truncated. The input stream is read to its end but left open for
            // the caller to close.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Closing inside the try lets a failure while closing return false. The second close
            // in finally then does nothing.
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream in = null;
        try {
            in = resources.openRawResource(id);
            // A missing resource id throws Resources.NotFoundException, which is not caught here.
            // The resource stream is closed whatever the copy returns.
            return copyStreamToFile(file, in);
        } finally {
            closeQuietly(in);
        }
    }
}
