/*
 * Hides the owner's bar at the end of the progress animation. It does so only when the owner's
 * progress field, which ProgressUpdateListener writes during the same animation, has reached 100.
 */
package app.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Hides the progress bar once an animation has brought the progress to 100; kind 0 = WebPageView, kind 1 = WebViewSetup.
public final class ProgressAnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public ProgressAnimationListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Any kind other than 0 or 1 does nothing, and owner must match its kind or the cast
        // throws.
        switch (kind) {
            case 0:
                WebPageView page = (WebPageView) owner;
                // An animation that stops below 100 leaves the bar visible.
                if (page.progress >= 100) {
                    page.progressBar.setVisibility(View.GONE);
                }
                break;
            case 1:
                WebViewSetup setup = (WebViewSetup) owner;
                if (setup.progress >= 100) {
                    setup.progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }
}
