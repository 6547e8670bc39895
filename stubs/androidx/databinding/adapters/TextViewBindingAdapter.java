// A small working replacement for the data binding runtime (androidx.databinding), which is not served
// here: the android:text binding adapter.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Sets the text only when it differs from what the view shows; a null text shows as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        boolean unchanged = text == null ? oldText.length() == 0
                : (text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText));
        if (!unchanged) {
            view.setText(text);
        }
    }
}
