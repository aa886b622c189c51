/*
 * Once registered with the Application, tracks the most recently resumed activity. Resume records
 * it and destroy clears it, while the other callbacks do nothing.
 */
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Keeps the activity that was last resumed.
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Null before the first resume and after the tracked activity is destroyed. A paused or
     * stopped activity stays here.
     */
    public Object current;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference check keeps the destruction of an older activity from clearing a newer
        // one.
        if (current == activity) {
            current = null;
        }
    }
}
