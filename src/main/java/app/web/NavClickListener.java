/*
 * Handles the panel's history buttons: kind picks back or forward, the active view decides which
 * web view moves, and the activity then refreshes the buttons' enabled state.
 */
package app.web;

import android.view.View;

import app.init.WebBrowserActivity;

// The panel's history buttons: kind 1 goes back, kind 2 goes forward in the visible web view.
public final class NavClickListener implements View.OnClickListener {
    public final WebBrowserActivity activity;
    public final int kind;

    public NavClickListener(WebBrowserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The same identity test that the activity uses to pick the shown view.
        boolean x5 = activity.activeView == activity.x5WebView;
        switch (kind) {
            case 1:
                if (x5) {
                    activity.x5WebView.goBack();
                } else {
                    activity.systemWebView.goBack();
                }
                break;
            case 2:
                if (x5) {
                    activity.x5WebView.goForward();
                } else {
                    activity.systemWebView.goForward();
                }
                break;
        }
        activity.updateNavButtons();
    }
}
