/*
 * Keeps a clear icon in the right compound-drawable slot. updateDeleteIcon runs at construction,
 * on every text change and on each focus change, and shows the icon only while the field is
 * focused, enabled and non-empty. onTouchEvent empties the field on a release over that icon.
 * Left, top and bottom compound drawables set by callers are kept.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Input field with a clear button at its right end, shown while it has focus and text; tapping
 * the button empties the field.
 */
public class EditTextWithDel extends AppCompatEditText {

    private Drawable deleteIcon;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        // Passing the platform edit-text style keeps the usual input look for views created in
        // code or from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (deleteIcon != null) {
            // The icon is 18 dp square, e.g. 36 px at density 2; the bounds must be set because
            // setCompoundDrawables uses them as given.
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            deleteIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        updateDeleteIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        if (deleteIcon == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0 && isEnabled();
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the icon's left edge to the view's right edge: width 300,
            // right padding 10 and a 36 px icon give x from 254 to 300. Only the release is
            // checked, and the event is consumed without reaching super.
            int left = getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
