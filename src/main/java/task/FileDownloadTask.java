/*
 * Fetches one URL into a file on a TaskRunner thread. The target file is chosen first, and an HTTP
 * status of 400 or more is raised as an error. The body is then copied in 8 KB blocks, feeding the
 * speed monitor on each block and the listener at most once per progressInterval. Afterwards a
 * completed TaskRecord is saved and the listener is told the download finished. Any IOException or
 * RuntimeException along the way goes to listener.error, and both streams are closed whatever
 * happens.
 */
package task;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.init.MainApplication;
import app.web.DownloadProgressListener;
import app.webview2.TaskRunner;
import app.wrapper.MultiRoleWrapper;
import fileutil.FileUtils;
import model.TaskRecord;
import network.Connection;

// Downloads one URL into a file on a background thread, records the finished task and reports to the listener.
public final class FileDownloadTask implements Runnable {
    public final String url;
    // the file, or the directory when pathAsDirectory is set
    public String path;
    public boolean pathAsDirectory;
    // the file's name inside the directory; taken from the URL when null
    public String fileName;
    // least time in ms between two progress reports
    public int progressInterval;
    /**
     * Its speed monitor is reset at the start of each run, so speed is measured for the current
     * download only.
     */
    public final ProgressHandler handler = new ProgressHandler();
    public DownloadProgressListener listener;
    public boolean queued;

    public FileDownloadTask(String url) {
        this.url = url;
    }

    /**
     * Hands this task to the shared TaskRunner, so run() does not block the caller.
     */
    public void start() {
        TaskRunner.getInstance().execute(this);
    }

    @Override
    public void run() {
        InputStream in = null;
        OutputStream out = null;
        try {
            File file = resolveFile();
            Connection connection = new MultiRoleWrapper(url);
            connection.connectUrl();
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + ": " + url);
            }
            String lengthHeader = connection.getResponseHeader("Content-Length");
            // total stays -1 when the server sends no length. A header that is not a number throws
            // NumberFormatException, which is caught below and reported through listener.error.
            long total = lengthHeader != null ? Long.parseLong(lengthHeader.trim()) : -1;
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long soFar = 0;
            long lastReport = 0;
            handler.speedMonitor.reset();
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                soFar += count;
                handler.speedMonitor.update(soFar);
                long now = SystemClock.uptimeMillis();
                // lastReport starts at 0 and uptimeMillis counts from boot, so the first block is
                // normally reported. After that, with an interval of 500, a report at time 1200
                // holds off the next one until 1700.
                if (now - lastReport >= progressInterval) {
                    lastReport = now;
                    listener.progress(this, soFar, total);
                }
            }
            // The stream is closed before the record is written, so the saved offset matches bytes
            // already in the file. Closing it again in finally does no harm.
            out.close();
            TaskRecord record = new TaskRecord();
            // The id comes from the URL and the full file path together, so the same URL saved to
            // two files gives two ids.
            record.id = (url + file.getPath()).hashCode();
            record.url = url;
            // For directory mode the stored path is the directory and label holds the file name;
            // otherwise path is the file itself.
            record.path = pathAsDirectory ? file.getParent() : file.getPath();
            record.pathAsDirectory = pathAsDirectory;
            record.label = file.getName();
            record.eTag = connection.getResponseHeader("ETag");
            record.count = 1;
            record.setStatus((byte) -3); // completed
            // Without a length header the bytes actually read become the length. For example, 10
            // 000 bytes read with total -1 stores a length of 10 000, equal to the offset.
            record.setLength(total >= 0 ? total : soFar);
            record.setOffset(soFar);
            MultiRoleWrapper records = new MultiRoleWrapper(24);
            // The finally block closes the database reached through the wrapper's target even when
            // saving throws.
            try {
                records.saveRecord(record);
            } finally {
                ((SQLiteDatabase) records.target).close();
            }
            listener.completed(this);
        } catch (IOException | RuntimeException e) {
            listener.error(this, e);
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
        }
    }

    // path when it is an absolute place that can be written, otherwise path under the app's files directory
    private File resolveFile() {
        File location = new File(path);
        // A relative path, or one whose directory cannot be made writable, is placed under the
        // app's files directory instead. For example, "downloads/a.bin" becomes
        // filesDir/downloads/a.bin.
        if (!location.isAbsolute() || !writable(pathAsDirectory ? location : location.getParentFile())) {
            location = new File(MainApplication.instance.getFilesDir(), path);
        }
        File dir = pathAsDirectory ? location : location.getParentFile();
        dir.mkdirs();
        if (!pathAsDirectory) {
            return location;
        }
        // In directory mode the name is fileName if set, otherwise the one URLUtil guesses from
        // the URL alone, since no content disposition or MIME type is passed.
        return new File(dir, fileName != null ? fileName : URLUtil.guessFileName(url, null, null));
    }

    private static boolean writable(File dir) {
        // This check can create the directory as a side effect. null is returned as not writable,
        // which covers a file path with no parent.
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public static final class ProgressHandler {
        public final SpeedMonitor speedMonitor = new SpeedMonitor();
    }

    // Measures the download speed, over spans of at least minInterval ms.
    public static final class SpeedMonitor {
        public int minInterval;
        // bytes per second
        public long speed;
        private long lastTime;
        private long lastBytes;

        public void reset() {
            lastTime = SystemClock.uptimeMillis();
            lastBytes = 0;
            speed = 0;
        }

        /**
         * Speed is recalculated only once at least minInterval ms, and more than 0 ms, have passed
         * since the last sample. For example, 64 000 bytes more after 500 ms gives 128 000 bytes
         * per second.
         */
        public void update(long soFar) {
            long now = SystemClock.uptimeMillis();
            long elapsed = now - lastTime;
            if (elapsed > 0 && elapsed >= minInterval) {
                speed = (soFar - lastBytes) * 1000 / elapsed;
                lastTime = now;
                lastBytes = soFar;
            }
        }
    }
}
