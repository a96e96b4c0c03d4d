/*
 * Collects a six-digit numeric password through a hidden EditText and mirrors its length as dots
 * in a row of six boxes. Typing changes the input, and its TextWatcher redraws the boxes and
 * reports to the single listener. Tapping the row focuses the input and raises the keyboard. The
 * input and the box row share one FrameLayout, with the row added second so it sits on top.
 */
package com.belvabex.common.view.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit payment password shown as six boxes with a dot for each digit typed. The digits go
 * into a hidden input under the boxes; every change is reported, and the sixth digit reports the
 * input finished.
 */
public class GridPasswordView extends FrameLayout {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    /**
     * LENGTH drives the length filter, the number of boxes and the finish check, so changing it
     * changes all three together.
     */
    private static final int LENGTH = 6;
    private final EditText input;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps the text at LENGTH characters, so the finish check with == sees exactly
        // six and never more.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setCursorVisible(false);
        // Transparent text, no cursor and no background keep the input invisible, so only the
        // boxes show what was typed.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        // The input is added first, so the box row drawn over it hides it; the input still holds
        // focus and receives key events.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Util.dp2px(context, 1), Color.LTGRAY);
        frame.setColor(Color.WHITE);
        row.setBackground(frame);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            GradientDrawable cell = new GradientDrawable();
            // The cell stroke is half the 1dp border plus one pixel, using integer division; for
            // example, at density 3 dp2px returns 3, and 3 / 2 + 1 gives 2px.
            cell.setStroke(Util.dp2px(context, 1) / 2 + 1, Color.LTGRAY);
            box.setBackground(cell);
            boxes[i] = box;
            // Width 0 with weight 1 splits the row evenly into six cells, each 48dp tall.
            row.addView(box, new LinearLayout.LayoutParams(0, Util.dp2px(context, 48), 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The row sits on top and takes the taps, so its click has to hand focus to the hidden
        // input.
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    // Each box whose index is below the text length shows a dot; for "123", boxes
                    // 0 to 2 get dots and 3 to 5 are cleared, so deleting a digit blanks its box.
                    boxes[i].setText(i < psw.length() ? "●" : "");
                }
                if (listener != null) {
                    listener.onTextChanged(psw);
                    // Finish is reported on every change that leaves six characters, not only the
                    // first time. Without a listener, nothing is reported at all.
                    if (psw.length() == LENGTH) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    /** Focuses the input and opens the keyboard. */
    public void forceInputViewGetFocus() {
        // The input is made focusable in touch mode first, because requestFocus does not take
        // focus in touch mode otherwise.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Takes the focus from the input and closes the keyboard. */
    public void forceInputViewCancelFocus() {
        input.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden by the input's window token, with no flags.
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }
}
