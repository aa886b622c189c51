/*
 * Starts the browser screen for each test and drives the web views' download listeners through
 * their shadows. await polls for work that runs on other threads, and the panel's file lands under
 * filesDir. The last test builds a Reed-Solomon codeword with a local encoder and checks the app's
 * decoder on it.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.init.WebBrowserActivity;
import app.wrapper.MultiRoleWrapper;
import ecc.DecodeException;
import ecc.GaloisField;

// Downloads: the web views' download listeners, the download panel, and the Reed-Solomon decoder.
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private WebBrowserActivity activity;

    @Before
    public void startScreen() {
        activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
    }

    /**
     * Polls up to 200 times, 25 ms apart, for about 5 seconds in all. The main looper runs each
     * time so posted callbacks happen, and the final assert fails if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void downloadListenersHandAddressToAnotherApp() throws Exception {
        WebView x5Page = (WebView) activity.x5WebView.getChildAt(0);
        Shadows.shadowOf(x5Page).getDownloadListener()
                .onDownloadStart("https://files.test/a.zip", "agent", "", "application/zip", 10);
        Intent[] started = new Intent[1];
        // The new activity is started from another thread, so the test waits for it rather than
        // checking at once.
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        started[0] = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("https://files.test/a.zip", started[0].getDataString());

        Shadows.shadowOf(activity.systemWebView).getDownloadListener()
                .onDownloadStart("https://files.test/b.zip", "agent", "", "application/zip", 10);
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        started[0] = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("https://files.test/b.zip", started[0].getDataString());
        assertEquals(View.GONE, activity.errorView.getVisibility());
    }

    @Test
    public void unopenedDownloadIsFetchedFromThePanel() throws Exception {
        File source = new File(activity.getCacheDir(), "source.bin");
        Files.write(source.toPath(), new byte[]{1, 2, 3, 4});
        String url = source.toURI().toString();
        // Robolectric now throws when an activity is started that no installed app handles. So a
        // file URL with no MIME type cannot be handed off, and the app shows its own download
        // panel instead.
        Shadows.shadowOf(activity.getApplication()).checkActivities(true);

        WebView x5Page = (WebView) activity.x5WebView.getChildAt(0);
        Shadows.shadowOf(x5Page).getDownloadListener().onDownloadStart(url, "agent", "", "", 4);
        await(() -> activity.errorView.getVisibility() == View.VISIBLE);
        // While the panel downloads, start is off and stop is on. After the file is complete the
        // two swap back.
        assertFalse(activity.startButton.isEnabled());
        assertTrue(activity.stopButton.isEnabled());

        File[] saved = new File[1];
        // The saved file is searched for anywhere below filesDir, and the wait lasts until all 4
        // bytes are there.
        await(() -> (saved[0] = find(activity.getFilesDir(), "source.bin")) != null && saved[0].length() == 4);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(saved[0].toPath()));
        await(() -> activity.startButton.isEnabled() && !activity.stopButton.isEnabled());
    }

    private static File find(File dir, String name) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            // Recurses into subdirectories and returns the first file whose name matches, going in
            // listFiles order.
            File found = file.isDirectory() ? find(file, name) : name.equals(file.getName()) ? file : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // A systematic Reed-Solomon codeword: the message followed by the remainder modulo the generator.
    private static int[] encode(GaloisField field, int[] message, int checkCount) {
        // The generator is the product of (x + α^(i + generatorBase)) for each check symbol, with
        // coefficients highest degree first. Each step multiplies by one more factor; in this
        // field adding and subtracting are both XOR.
        int[] generator = {1};
        for (int i = 0; i < checkCount; i++) {
            int root = field.expTable[i + field.generatorBase];
            int[] next = new int[generator.length + 1];
            for (int j = 0; j < generator.length; j++) {
                next[j] ^= generator[j];
                next[j + 1] ^= field.multiply(generator[j], root);
            }
            generator = next;
        }
        int[] codeword = new int[message.length + checkCount];
        System.arraycopy(message, 0, codeword, 0, message.length);
        int[] work = codeword.clone();
        // Long division: since generator[0] is 1, each step clears work[i]. After all message
        // positions are done, the last checkCount entries hold the remainder, which is copied into
        // the codeword as its check symbols.
        for (int i = 0; i < message.length; i++) {
            int lead = work[i];
            if (lead != 0) {
                for (int j = 0; j < generator.length; j++) {
                    work[i + j] ^= field.multiply(generator[j], lead);
                }
            }
        }
        System.arraycopy(work, message.length, codeword, message.length, checkCount);
        return codeword;
    }

    @Test
    public void reedSolomonCorrectsUpToHalfTheCheckSymbolsAndRefusesMore() throws Exception {
        GaloisField field = GaloisField.DEFAULT_FIELD;
        MultiRoleWrapper decoder = new MultiRoleWrapper(0, field);
        int[] message = {32, 91, 11, 120, 209, 114, 220, 77, 67, 64, 236, 17, 236, 17, 236, 17};
        // 16 message symbols plus 10 check symbols give a 26-symbol codeword, so at most 10 / 2 =
        // 5 wrong symbols can be corrected.
        int[] codeword = encode(field, message, 10);

        int[] intact = codeword.clone();
        decoder.decodeReedSolomon(intact, 10);
        assertArrayEquals(codeword, intact);

        int[] received = codeword.clone();
        // Five changed symbols, exactly the limit; position 20 falls among the check symbols,
        // which begin at 16.
        int[] positions = {0, 3, 7, 12, 20};
        for (int position : positions) {
            received[position] ^= 0x5A;
        }
        decoder.decodeReedSolomon(received, 10);
        assertArrayEquals(codeword, received);

        int[] tooMany = codeword.clone();
        // Eight symbols, at 0, 3, … 21, are each changed by a nonzero XOR of 1 to 8. That is more
        // than the 5 that can be corrected, so decoding must fail.
        for (int position = 0; position < 8; position++) {
            tooMany[position * 3] ^= position + 1;
        }
        assertThrows(DecodeException.class, () -> decoder.decodeReedSolomon(tooMany, 10));
    }
}
