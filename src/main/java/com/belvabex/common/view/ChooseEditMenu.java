package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row that is either filled in or read only. The edit group holds a text input
 * ({@link #editTextWithDel}, set with setEditTextStr) or a chosen value with an arrow (set with
 * setTextStr, the row's click picks it); showEditGroup(false) shows the title value
 * (setTitleValue) read only instead.
 */
public class ChooseEditMenu extends LinearLayout {

    public EditTextWithDel editTextWithDel;
    private final TextView titleValue;
    private final LinearLayout editGroup;
    private final TextView chooseText;

    public ChooseEditMenu(Context context) {
        this(context, null);
    }

    public ChooseEditMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        titleValue = new TextView(context);
        titleValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleValue.setGravity(Gravity.END);
        titleValue.setVisibility(GONE);
        addView(titleValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        editGroup = new LinearLayout(context);
        editGroup.setOrientation(HORIZONTAL);
        editGroup.setGravity(Gravity.CENTER_VERTICAL);
        editTextWithDel = new EditTextWithDel(context);
        editTextWithDel.setBackground(null);
        editTextWithDel.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        editTextWithDel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editGroup.addView(editTextWithDel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        chooseText = new TextView(context);
        chooseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        chooseText.setGravity(Gravity.END);
        chooseText.setCompoundDrawablePadding(padding / 3);
        chooseText.setTextColor(Color.DKGRAY);
        chooseText.setVisibility(GONE);
        editGroup.addView(chooseText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(editGroup, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** true: the edit group (input or choice); false: the title value, read only. */
    public void showEditGroup(boolean show) {
        editGroup.setVisibility(show ? VISIBLE : GONE);
        titleValue.setVisibility(show ? GONE : VISIBLE);
    }

    public void setTitleValue(String value) {
        titleValue.setText(value);
    }

    /** Makes the row a text input holding text. */
    public void setEditTextStr(String text) {
        editTextWithDel.setVisibility(VISIBLE);
        chooseText.setVisibility(GONE);
        editTextWithDel.setText(text);
        if (text != null) {
            editTextWithDel.setSelection(editTextWithDel.length());
        }
    }

    public String getEditTextStr() {
        return editTextWithDel.getText().toString().trim();
    }

    /** Makes the row a choice showing text. */
    public void setTextStr(String text) {
        chooseText.setVisibility(VISIBLE);
        editTextWithDel.setVisibility(GONE);
        chooseText.setText(text);
    }

    public String getTextStr() {
        return chooseText.getText().toString().trim();
    }

    /** A row the screen listens on is a choice (its click picks the value): no input takes its touches. */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        if (l != null) {
            setTextStr(getTextStr());
        }
    }
}
