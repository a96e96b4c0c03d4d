/*
 * Keeps one of two options chosen, stored as 1 or 2, with both options built by option as tappable
 * labels placed left to right. A tap on the unchosen option of an enabled view goes through
 * setChoose, which clamps the value and repaints both labels in update, and then reaches every
 * added listener. Calling setChoose directly repaints but tells no listener.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DimenRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two options side by side (男/女 unless set otherwise), one of them chosen: 1 the first, 2 the
 * second. Tapping an option chooses it and tells the listeners.
 */
public class ChooseTwoView extends LinearLayout {

    public interface ChosenChangeListener {
        void change(int choose);
    }

    private static final int CHOSEN_COLOR = Color.parseColor("#FF6A3C");
    private final TextView first;
    private final TextView second;
    private int choose = 1;
    /**
     * Listeners are never removed, and one added twice is called twice per change.
     */
    private final List<ChosenChangeListener> listeners = new ArrayList<>();

    public ChooseTwoView(Context context) {
        this(context, null);
    }

    public ChooseTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        first = option(context, "男", 1);
        second = option(context, "女", 2);
        // Runs only after both labels exist, since update touches both; it paints the default
        // choice 1.
        update();
    }

    private TextView option(Context context, String text, final int value) {
        TextView option = new TextView(context);
        option.setText(text);
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding / 2, padding, padding / 2);
        option.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEnabled is the enclosing view's state, so disabling the whole view blocks
                // taps. A tap on the option already chosen changes nothing and notifies no one.
                if (!isEnabled() || choose == value) {
                    return;
                }
                // The choice is stored before listeners run, so getChoose inside change already
                // returns the new value.
                setChoose(value);
                for (ChosenChangeListener listener : listeners) {
                    listener.change(value);
                }
            }
        });
        addView(option, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return option;
    }

    private void update() {
        first.setTextColor(choose == 1 ? CHOSEN_COLOR : Color.GRAY);
        second.setTextColor(choose == 2 ? CHOSEN_COLOR : Color.GRAY);
        first.setSelected(choose == 1);
        second.setSelected(choose == 2);
    }

    public void addChosenChangeListener(ChosenChangeListener listener) {
        listeners.add(listener);
    }

    /** 1 the first option, 2 the second. */
    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        // Any value other than 2, such as 0 or 3, becomes 1.
        this.choose = choose == 2 ? 2 : 1;
        update();
    }

    public void setChooseText(String firstText, String secondText) {
        first.setText(firstText);
        second.setText(secondText);
    }

    /** The sex code of the choice: "1" man (first option), "2" woman (second option). */
    public String getSexStr() {
        return String.valueOf(choose);
    }

    /** Text size of both options, from a dimension resource. */
    public void setTextSize(@DimenRes int sizeRes) {
        // getDimension returns pixels, so the size is applied in px units rather than scaled again
        // as sp.
        float size = getResources().getDimension(sizeRes);
        first.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        second.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
