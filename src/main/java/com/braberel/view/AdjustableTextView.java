package com.braberel.view;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Folds the text of a TextView to a number of lines, ending it with an ellipsis when it is longer.
 */
public class AdjustableTextView {

    private final TextView textView;
    private final int maxLines;

    public AdjustableTextView(TextView textView, int maxLines) {
        this.textView = textView;
        this.maxLines = maxLines;
    }

    /** Shows at most maxLines lines; the rest is cut with "…". */
    public void hiddenText() {
        textView.setMaxLines(maxLines);
        if (maxLines == 1) {
            textView.setSingleLine(true);
        }
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Shows the whole text again. */
    public void showText() {
        textView.setSingleLine(false);
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);
    }
}
