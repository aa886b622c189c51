/*
 * Holds one WindowInsets.Builder, made with the object, for the subclasses to share.
 */
package compat;

import android.view.WindowInsets;

// Builds window insets.
public class InsetsBuilderBase {
    public final WindowInsets.Builder builder = new WindowInsets.Builder();
}
