package text;

import android.widget.TextView;

// The text view that MultiRoleWrapper works on.
public class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
