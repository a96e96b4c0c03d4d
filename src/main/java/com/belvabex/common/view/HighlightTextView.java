/*
 * Sets text with a colour span on each match of a key, matched without regard to case; an empty
 * text clears the view, and an empty key shows the text unstyled.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * Text with every occurrence of the search key shown in the highlight colour.
 */
public class HighlightTextView extends AppCompatTextView {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF6A3C");

    public HighlightTextView(Context context) {
        super(context);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHighlightText(String text, String key) {
        if (TextUtils.isEmpty(text)) {
            setText("");
            return;
        }
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(key)) {
            String lower = text.toLowerCase();
            String lowerKey = key.toLowerCase();
            // Both strings are lowercased and each search restarts after the previous match, so
            // matches never overlap: text "Abcabc" with key "bc" colours 1-3 and 4-6, while "aaa"
            // with key "aa" colours only 0-2.
            int from = lower.indexOf(lowerKey);
            while (from >= 0) {
                span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), from, from + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = lower.indexOf(lowerKey, from + key.length());
            }
        }
        setText(span);
    }
}
