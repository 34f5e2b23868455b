package app.text;

import android.widget.TextView;

/** Holds the TextView a dispatcher works on. */
public class TextViewWrapper {
    public final TextView textView;

    public TextViewWrapper(TextView textView) {
        this.textView = textView;
    }
}
