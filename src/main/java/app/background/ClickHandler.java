/*
 * Handles a view click with one of several actions, chosen by the integer kind fixed at
 * construction, while host and arg hold whatever that action needs. Kind 0 runs an ActionRunner,
 * and kind 1 hands a prepared HomeMenuItem to a MenuHolder's window callback. Kind 2 configures and
 * starts a FileDownloadTask for a URL, then flips the start and stop buttons of a WebBrowserActivity.
 * Any other kind copies an EditText's text to the clipboard and shows a toast. Encoded string
 * constants pass through decodeText and then StringDecoder.decode before use, and onClick casts
 * host and arg without checks, so kind and field types must match.
 */
package app.background;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import action.ActionRunner;
import app.init.StringDecoder;
import app.init.WebBrowserActivity;
import app.web.DownloadProgressListener;
import menu.HomeMenuItem;
import task.FileDownloadTask;
import task.Registry;
import task.ResourceHolder;

/**
 * All three fields are final and set once in a constructor, so one instance always performs the
 * same action on the same objects.
 */
public final class ClickHandler implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    /**
     * The object the action works on: the MenuHolder for kind 1, the WebBrowserActivity whose
     * buttons kind 2 toggles, or the EditText whose text the default branch copies.
     */
    public final Object host;
    /**
     * The action's payload: the ActionRunner for kind 0, the HomeMenuItem for kind 1, the URL
     * string for kind 2, or the Activity used for the clipboard and toast in the default branch.
     */
    public final Object arg;

    /**
     * Accepts any kind; the callback becomes host and the action becomes arg, so both must already
     * have the types onClick will cast them to for that kind.
     */
    public ClickHandler(KeyEvent.Callback callback, Object action, int kind) {
        this.kind = kind;
        this.host = callback;
        this.arg = action;
        getLogTag();
    }

    /**
     * Fixes kind 1 and builds the HomeMenuItem once from the toolbar's context and the holder's
     * title, so every click passes the same menu instance.
     */
    public ClickHandler(MenuHolder source) {
        this.kind = 1;
        this.host = source;
        this.arg = new HomeMenuItem(source.toolbar.getContext(), source.title);
        getLogTag();
    }

    /**
     * Kind 3 has no case of its own and lands in the default clipboard branch; the roles are
     * swapped compared with the general constructor, with the activity as arg and the field as
     * host.
     */
    public ClickHandler(Activity activity, EditText field) {
        this.kind = 3;
        this.arg = activity;
        this.host = field;
        getLogTag();
    }

    public static void logSilently(String tag, String message) {}

    public static String getLogTag() {
        return "n3v1_1bk43d7au4laffbzpt8z64mp";
    }

    // Base64-decodes the input, takes the part after the separator and unescapes it;
    // returns the input unchanged if that fails.
    public static String decodeText(String element) {
        // Any exception in this block, such as a malformed Base64 input or decoded text without
        // the separator, makes the method return the original input unchanged.
        String decoded;
        try {
            System.currentTimeMillis();
            byte[] data = Base64.decode(element, Base64.DEFAULT);
            Collections.emptySet();
            String s = new String(data);
            getLogTag();
            VelocityTracker.obtain();
            // split yields one element when the separator is missing, so index 1 throws and the
            // fallback applies; with two separators, as in A<sep>B<sep>C, only B is kept and C is
            // dropped.
            decoded = s.split("\u01d8\u00fc\u0101")[1];
        } catch (Exception e) {
            getLogTag();
            return element;
        }
        TimeUnit.values();
        getLogTag();
        getLogTag();
        logSilently("'", "'");
        // Unescaping runs in a fixed order: quotes first, then a literal backslash-n becomes a
        // real line break, and finally a literal backslash-r is deleted rather than turned into a
        // carriage return. For example, it\'s\nok becomes it's, a line break, then ok.
        String unquoted = decoded.replace("\\'", "'");
        SystemClock.elapsedRealtime();
        getLogTag();
        logSilently("\\n", "\\n");
        getLogTag();
        logSilently("\n", "\n");
        String withNewlines = unquoted.replace("\\n", "\n");
        SystemClock.elapsedRealtime();
        getLogTag();
        Calendar.getInstance();
        getLogTag();
        Executors.defaultThreadFactory();
        String result = withNewlines.replace("\\r", "");
        getLogTag();
        return result;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0, 1 and 2, including 3 from the EditText constructor, takes the
        // default branch.
        switch(this.kind) {
            // Runs the stored action; arg must be an ActionRunner.
            case 0:
                ((ActionRunner)(this.arg)).run();
                getLogTag();
                break;
            case 1:
                MenuHolder e = (MenuHolder)this.host;
                // The menu is forwarded only when the holder has a window callback and has marked
                // its menu ready; otherwise the click is ignored. Feature id 0 is
                // Window.FEATURE_OPTIONS_PANEL.
                if (e.windowCallback != null && e.menuReady) {
                    e.windowCallback.onMenuItemSelected(0, (HomeMenuItem)this.arg);
                }
                getLogTag();
                break;
            case 2:
                Object lock = ResourceHolder.lock;
                ResourceHolder registry = Registry.instance;
                // For this kind, arg must be the URL string and host a WebBrowserActivity, whose
                // buttons are used after the task starts.
                String url = (String)this.arg;
                FileDownloadTask download = new FileDownloadTask(url);
                getLogTag();
                Calendar.getInstance();
                // The save location is a decoded constant treated as a directory, and fileName is
                // set to null.
                download.path = StringDecoder.decode(decodeText("w7xjxIPHmMO8xIF4NVRIbHNTTng1Ykhsc1NETDNOa1kyRnlaQzlRYVdOMGRYSmxjOGVXeDViRWcyTEhsTVNQx5jDvMSBY8WrxIM="));
                download.pathAsDirectory = true;
                download.fileName = null;
                // Both progressInterval and the speed monitor's minimum interval on the task's
                // handler are configured before start is called.
                download.progressInterval = 300;
                download.handler.speedMonitor.minInterval = 400;
                // Progress callbacks go to a DownloadProgressListener built around this handler.
                download.listener = new DownloadProgressListener(this);
                // A task already marked queued is refused with an IllegalStateException carrying a
                // decoded message, so start is reached only for tasks that are not queued.
                if (download.queued) {
                    getLogTag();
                    logSilently("Y2TEhceYw7zEgVlXVEVqOGVXeDViRWcwbG1JSGx2ZFNCemRHRnlkQ0IwYUdVZ2RHRnpheUJ0WVc1MVlXeHNlU3dnYVhRZ2JXVmhibk1nZEdocGN5QjBZWE5ySUdSdlpYTnVYQ2QwSUdKbGJHOXVaeUIwYnlCaElIRjFaWFZsTENCemJ5QjViM1VnYlhWemRDQnViM1FnYVc1MmIydGxJRUpoYzJWRWIzZHViRzloWkZSaGMyc2pjbVZoWkhrb0tTQnZjaUJKYmxGMVpYVmxWR0Z6YXlObGJuRjFaWFZsS0NrZ1ltVm1iM0psSUhsdmRTQnpkR0Z5ZENncElIUm9hWE1nYldWMGFHOWtMaUJHYjNJZ1pHVjBZV2xzT2lCSlppQjBhR2x6SUhSaGMyc2daRzlsYzI1Y0ozUWdZbVZzYjI1bklIUnZJR0VnY1hWbGRXVXNJSGRvWVhRZ2FYTWdhblZ6ZENCaGJpQnBjMjlzWVhSbFpDQjBZWE5yTENCNWIzVWdhblZ6ZENCdVpXVmtJSFJ2SUdsdWRtOXJaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM04wWVhKMEtDa2dkRzhnYzNSaGNuUWdkR2hwY3lCMFlYTnJMQ0IwYUdGMFhDZHpJR0ZzYkM0Z1NXNGdiM1JvWlhJZ2QyOXlaSE1zSUVsbUlIUm9hWE1nZEdGemF5QmtiMlZ6Ymx3bmRDQmlaV3h2Ym1jZ2RHOGdZU0J4ZFdWMVpTd2dlVzkxSUcxMWMzUWdibTkwSUdsdWRtOXJaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM0psWVdSNUtDa2diV1YwYUc5a0lHOXlJRWx1VVhWbGRXVlVZWE5ySTJWdWNYVmxkV1VvS1NCdFpYUm9iMlFnWW1WbWIzSmxJR2x1ZG05clpTQkNZWE5sUkc5M2JteHZZV1JVWVhOckkzTjBZWEowS0Nrc0lFbG1JSGx2ZFNCa2J5QjBhR0YwSUdGdVpDQnBaaUIwYUdWeVpTQnBjeUIwYUdVZ2MyRnRaU0JzYVhOMFpXNWxjaUJ2WW1wbFkzUWdkRzhnYzNSaGNuUWdZU0J4ZFdWMVpTQnBiaUJoYm05MGFHVnlJSFJvY21WaFpDd2dkR2hwY3lCMFlYTnJJRzFoZVNCaVpTQmhjM05sYldKc1pXUWdZbmtnZEdobElIRjFaWFZsTENCcGJpQjBhR0YwSUdOaGMyVXNJSGRvWlc0Z2VXOTFJR2x1ZG05clpTQkNZWE5sUkc5M2JteHZZV1JVWVhOckkzTjBZWEowS0NrZ2JXRnVkV0ZzYkhrZ2RHOGdjM1JoY25RZ2RHaHBjeUIwWVhOcklHOXlJSFJvYVhNZ2RHRnpheUJwY3lCemRHRnlkR1ZrSUdKNUlIUm9aU0J4ZFdWMVpTd2dkR2hsY21VZ2FYTWdZVzRnWlhoalpYQjBhVzl1SUdKMWNtbGxaQ0JwYmlCMGFHVnlaU3dnWW1WallYVnpaU0IwYUdseklIUmhjMnNnYjJKcVpXTjBJR2x6SUhOMFlYSjBaV1FnZEhkdklIUnBiV1Z6SUhkcGRHaHZkWFFnWkdWamJHRnlaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM0psZFhObEtDa2dPaUF4TGlCNWIzVWdhVzUyYjJ0bElFSmhjMlZFYjNkdWJHOWhaRlJoYzJzamMzUmhjblFvS1NCdFlXNTFZV3hzZVRzZ0lESXVJSFJvWlNCeGRXVjFaU0J6ZEdGeWRDQjBhR2x6SUhSaGMyc2dZWFYwYjIxaGRHbGpZV3hzZVM3SGxzZVd4SVB1bjRqSG1NU1LHmMO8xIFlx5zEhQ==",
                            "Y2TEhceYw7zEgVlXVEVqOGVXeDViRWcwbG1JSGx2ZFNCemRHRnlkQ0IwYUdVZ2RHRnpheUJ0WVc1MVlXeHNlU3dnYVhRZ2JXVmhibk1nZEdocGN5QjBZWE5ySUdSdlpYTnVYQ2QwSUdKbGJHOXVaeUIwYnlCaElIRjFaWFZsTENCemJ5QjViM1VnYlhWemRDQnViM1FnYVc1MmIydGxJRUpoYzJWRWIzZHViRzloWkZSaGMyc2pjbVZoWkhrb0tTQnZjaUJKYmxGMVpYVmxWR0Z6YXlObGJuRjFaWFZsS0NrZ1ltVm1iM0psSUhsdmRTQnpkR0Z5ZENncElIUm9hWE1nYldWMGFHOWtMaUJHYjNJZ1pHVjBZV2xzT2lCSlppQjBhR2x6SUhSaGMyc2daRzlsYzI1Y0ozUWdZbVZzYjI1bklIUnZJR0VnY1hWbGRXVXNJSGRvWVhRZ2FYTWdhblZ6ZENCaGJpQnBjMjlzWVhSbFpDQjBZWE5yTENCNWIzVWdhblZ6ZENCdVpXVmtJSFJ2SUdsdWRtOXJaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM04wWVhKMEtDa2dkRzhnYzNSaGNuUWdkR2hwY3lCMFlYTnJMQ0IwYUdGMFhDZHpJR0ZzYkM0Z1NXNGdiM1JvWlhJZ2QyOXlaSE1zSUVsbUlIUm9hWE1nZEdGemF5QmtiMlZ6Ymx3bmRDQmlaV3h2Ym1jZ2RHOGdZU0J4ZFdWMVpTd2dlVzkxSUcxMWMzUWdibTkwSUdsdWRtOXJaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM0psWVdSNUtDa2diV1YwYUc5a0lHOXlJRWx1VVhWbGRXVlVZWE5ySTJWdWNYVmxkV1VvS1NCdFpYUm9iMlFnWW1WbWIzSmxJR2x1ZG05clpTQkNZWE5sUkc5M2JteHZZV1JVWVhOckkzTjBZWEowS0Nrc0lFbG1JSGx2ZFNCa2J5QjBhR0YwSUdGdVpDQnBaaUIwYUdWeVpTQnBjeUIwYUdVZ2MyRnRaU0JzYVhOMFpXNWxjaUJ2WW1wbFkzUWdkRzhnYzNSaGNuUWdZU0J4ZFdWMVpTQnBiaUJoYm05MGFHVnlJSFJvY21WaFpDd2dkR2hwY3lCMFlYTnJJRzFoZVNCaVpTQmhjM05sYldKc1pXUWdZbmtnZEdobElIRjFaWFZsTENCcGJpQjBhR0YwSUdOaGMyVXNJSGRvWlc0Z2VXOTFJR2x1ZG05clpTQkNZWE5sUkc5M2JteHZZV1JVWVhOckkzTjBZWEowS0NrZ2JXRnVkV0ZzYkhrZ2RHOGdjM1JoY25RZ2RHaHBjeUIwWVhOcklHOXlJSFJvYVhNZ2RHRnpheUJwY3lCemRHRnlkR1ZrSUdKNUlIUm9aU0J4ZFdWMVpTd2dkR2hsY21VZ2FYTWdZVzRnWlhoalpYQjBhVzl1SUdKMWNtbGxaQ0JwYmlCMGFHVnlaU3dnWW1WallYVnpaU0IwYUdseklIUmhjMnNnYjJKcVpXTjBJR2x6SUhOMFlYSjBaV1FnZEhkdklIUnBiV1Z6SUhkcGRHaHZkWFFnWkdWamJHRnlaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM0psZFhObEtDa2dPaUF4TGlCNWIzVWdhVzUyYjJ0bElFSmhjMlZFYjNkdWJHOWhaRlJoYzJzamMzUmhjblFvS1NCdFlXNTFZV3hzZVRzZ0lESXVJSFJvWlNCeGRXVjFaU0J6ZEdGeWRDQjBhR2x6SUhSaGMyc2dZWFYwYjIxaGRHbGpZV3hzZVM3SGxzZVd4SVB1bjRqSG1NU1LHmMO8xIFlx5zEhQ==");
                    String errorMessage = StringDecoder.decode(decodeText("Y2TEhceYw7zEgVlXVEVqOGVXeDViRWcwbG1JSGx2ZFNCemRHRnlkQ0IwYUdVZ2RHRnpheUJ0WVc1MVlXeHNlU3dnYVhRZ2JXVmhibk1nZEdocGN5QjBZWE5ySUdSdlpYTnVYQ2QwSUdKbGJHOXVaeUIwYnlCaElIRjFaWFZsTENCemJ5QjViM1VnYlhWemRDQnViM1FnYVc1MmIydGxJRUpoYzJWRWIzZHViRzloWkZSaGMyc2pjbVZoWkhrb0tTQnZjaUJKYmxGMVpYVmxWR0Z6YXlObGJuRjFaWFZsS0NrZ1ltVm1iM0psSUhsdmRTQnpkR0Z5ZENncElIUm9hWE1nYldWMGFHOWtMaUJHYjNJZ1pHVjBZV2xzT2lCSlppQjBhR2x6SUhSaGMyc2daRzlsYzI1Y0ozUWdZbVZzYjI1bklIUnZJR0VnY1hWbGRXVXNJSGRvWVhRZ2FYTWdhblZ6ZENCaGJpQnBjMjlzWVhSbFpDQjBZWE5yTENCNWIzVWdhblZ6ZENCdVpXVmtJSFJ2SUdsdWRtOXJaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM04wWVhKMEtDa2dkRzhnYzNSaGNuUWdkR2hwY3lCMFlYTnJMQ0IwYUdGMFhDZHpJR0ZzYkM0Z1NXNGdiM1JvWlhJZ2QyOXlaSE1zSUVsbUlIUm9hWE1nZEdGemF5QmtiMlZ6Ymx3bmRDQmlaV3h2Ym1jZ2RHOGdZU0J4ZFdWMVpTd2dlVzkxSUcxMWMzUWdibTkwSUdsdWRtOXJaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM0psWVdSNUtDa2diV1YwYUc5a0lHOXlJRWx1VVhWbGRXVlVZWE5ySTJWdWNYVmxkV1VvS1NCdFpYUm9iMlFnWW1WbWIzSmxJR2x1ZG05clpTQkNZWE5sUkc5M2JteHZZV1JVWVhOckkzTjBZWEowS0Nrc0lFbG1JSGx2ZFNCa2J5QjBhR0YwSUdGdVpDQnBaaUIwYUdWeVpTQnBjeUIwYUdVZ2MyRnRaU0JzYVhOMFpXNWxjaUJ2WW1wbFkzUWdkRzhnYzNSaGNuUWdZU0J4ZFdWMVpTQnBiaUJoYm05MGFHVnlJSFJvY21WaFpDd2dkR2hwY3lCMFlYTnJJRzFoZVNCaVpTQmhjM05sYldKc1pXUWdZbmtnZEdobElIRjFaWFZsTENCcGJpQjBhR0YwSUdOaGMyVXNJSGRvWlc0Z2VXOTFJR2x1ZG05clpTQkNZWE5sUkc5M2JteHZZV1JVWVhOckkzTjBZWEowS0NrZ2JXRnVkV0ZzYkhrZ2RHOGdjM1JoY25RZ2RHaHBjeUIwWVhOcklHOXlJSFJvYVhNZ2RHRnpheUJwY3lCemRHRnlkR1ZrSUdKNUlIUm9aU0J4ZFdWMVpTd2dkR2hsY21VZ2FYTWdZVzRnWlhoalpYQjBhVzl1SUdKMWNtbGxaQ0JwYmlCMGFHVnlaU3dnWW1WallYVnpaU0IwYUdseklIUmhjMnNnYjJKcVpXTjBJR2x6SUhOMFlYSjBaV1FnZEhkdklIUnBiV1Z6SUhkcGRHaHZkWFFnWkdWamJHRnlaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM0psZFhObEtDa2dPaUF4TGlCNWIzVWdhVzUyYjJ0bElFSmhjMlZFYjNkdWJHOWhaRlJoYzJzamMzUmhjblFvS1NCdFlXNTFZV3hzZVRzZ0lESXVJSFJvWlNCeGRXVjFaU0J6ZEdGeWRDQjBhR2x6SUhSaGMyc2dZWFYwYjIxaGRHbGpZV3hzZVM3SGxzZVd4SVB1bjRqSG1NU1LHmMO8xIFlx5zEhQ=="));
                    throw new IllegalStateException(errorMessage);
                }
                // The buttons are toggled only after start returns: start is disabled and stop is
                // enabled, so the same button cannot start the task a second time.
                download.start();

                ((WebBrowserActivity)this.host).startButton.setEnabled(false);

                ((WebBrowserActivity)this.host).stopButton.setEnabled(true);
                getLogTag();
                break;
            default:
                // In the default branch, arg is the Activity and host is the EditText.
                Activity activity = (Activity)this.arg;
                getLogTag();
                TimeUnit.values();
                // The clipboard service is looked up by a decoded name and the result is cast to
                // ClipboardManager.
                ClipboardManager clipboard = (ClipboardManager)(activity.getSystemService(StringDecoder.decode(decodeText("xavDvMSHx5jDvMSBWmNlY3hKSEhsc2VXeElOamJHbHdZbTloY21USGxzZVd4SVBIbkdURWt3PT3HmMO8xIFhx5TEhw=="))));
                EditText field = (EditText)this.host;
                // The field's current text serves as both the clip's label and its content.
                ClipData clip = ClipData.newPlainText(field.getText(), field.getText());
                clipboard.setPrimaryClip(clip);
                getLogTag();
                logSilently("w7rHlMSJx5jDvMSBeDVobHhKUEhsc2VXeElQbW5McmxtYWpub0lIbHQ3TG51NC9taTdmb3RKM2xpTERsaWFybGlJZm1uYi9IbHNlV3hJUEhsbVRFbFE9PceYw7zEgcO5x5TEiQ==",
                        "w7rHlMSJx5jDvMSBeDVobHhKUEhsc2VXeElQbW5McmxtYWpub0lIbHQ3TG51NC9taTdmb3RKM2xpTERsaWFybGlJZm1uYi9IbHNlV3hJUEhsbVRFbFE9PceYw7zEgcO5x5TEiQ==");
                // The confirmation text is a decoded constant, shown as a short toast on the
                // activity once the clip is set.
                String message = StringDecoder.decode(decodeText("w7rHlMSJx5jDvMSBeDVobHhKUEhsc2VXeElQbW5McmxtYWpub0lIbHQ3TG51NC9taTdmb3RKM2xpTERsaWFybGlJZm1uYi9IbHNlV3hJUEhsbVRFbFE9PceYw7zEgcO5x5TEiQ=="));

                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                getLogTag();
        }

    }
}
