/*
 * Builds a horizontal row in code with a label and an input that has a clear button. The label
 * keeps its own width, and the input takes the remaining width with its text right-aligned.
 * Callers read and write the input only through getEditText and setEditText.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row with a label on the left and a free-text input filling the rest.
 */
public class EditMenuItem extends LinearLayout {

    private final TextView title;
    private final EditTextWithDel editText;

    public EditMenuItem(Context context) {
        this(context, null);
    }

    public EditMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp is turned into pixels by hand, e.g. 45 px at density 3; the vertical padding is
        // left at zero.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText = new EditTextWithDel(context);
        editText.setBackground(null);
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getEditText() {
        // Leading and trailing spaces are dropped from the value returned.
        return editText.getText().toString().trim();
    }

    public void setEditText(String text) {
        editText.setText(text);
        // Puts the cursor after the last character, so typing continues the text that was set.
        if (text != null) {
            editText.setSelection(editText.length());
        }
    }
}
