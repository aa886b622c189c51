/*
 * Copies each animated value into the owner's progress field and its bar, so
 * ProgressAnimationListener can later check that field to decide whether to hide the bar.
 */
package app.webview;

import android.animation.ValueAnimator;

// Moves the page's progress value and bar along with the animator; kind 0 = WebPageView, kind 1 = WebViewSetup.
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object owner;

    public ProgressUpdateListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // fails.
        int value = (Integer) animation.getAnimatedValue();
        switch (kind) {
            case 0:
                WebPageView page = (WebPageView) owner;
                // Field and bar get the same value on each frame. Kinds other than 0 and 1 are
                // ignored.
                page.progress = value;
                page.progressBar.setProgress(value);
                break;
            case 1:
                WebViewSetup setup = (WebViewSetup) owner;
                setup.progress = value;
                setup.progressBar.setProgress(value);
                break;
        }
    }
}
