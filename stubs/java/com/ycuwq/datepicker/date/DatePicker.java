// Stand-in for the ycuwq DatePicker (not served by any registry): three wheels for year, month
// (1-12) and day that keep the day inside the chosen month.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * This stub builds its three wheels from the platform's NumberPicker, so their look and scrolling
 * follow NumberPicker rather than the library's own wheel views. Of the library's styling setters,
 * only the two at the end of this class exist here.
 */
public class DatePicker extends LinearLayout {

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private boolean textGradual = true;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addWheel(MIN_YEAR, MAX_YEAR, "年");
        monthPicker = addWheel(1, 12, "月");
        dayPicker = addWheel(1, 31, "日");
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(fixDays);
        monthPicker.setOnValueChangedListener(fixDays);
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addWheel(int min, int max, String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setRange(picker, min, max, unit);
        addView(picker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void setRange(NumberPicker picker, int min, int max, String unit) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (min + i) + unit;
        }
        picker.setDisplayedValues(labels);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(dayPicker.getValue(), max);
        setRange(dayPicker, 1, max, "日");
        dayPicker.setValue(day);
    }

    /** month counts from 1. */
    public void setDate(int year, int month, int day) {
        yearPicker.setValue(Math.max(MIN_YEAR, Math.min(MAX_YEAR, year)));
        monthPicker.setValue(Math.max(1, Math.min(12, month)));
        dayPicker.setValue(Math.max(1, Math.min(31, day)));
        updateDays();
        dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), day)));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    /** 1 to 12. */
    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    public String getDate(DateFormat dateFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(), getMonth() - 1, getDay());
        return dateFormat.format(calendar.getTime());
    }

    public void setSelectedItemTextColor(int color) {
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            for (int i = 0; i < picker.getChildCount(); i++) {
                View child = picker.getChildAt(i);
                if (child instanceof EditText) {
                    ((EditText) child).setTextColor(color);
                }
            }
        }
    }

    /** Whether the items away from the middle fade out; NumberPicker always fades them a little. */
    public void setTextGradual(boolean textGradual) {
        this.textGradual = textGradual;
        // In the library, gradual text shades each item's colour by its distance from the middle.
        // Here it only switches NumberPicker's vertical fading edge. When on, the edge is 0.9 × 30
        // = 27 dp long; at density 2 that is 54 px.
        float edge = textGradual ? 0.9f : 0f;
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            picker.setVerticalFadingEdgeEnabled(textGradual);
            picker.setFadingEdgeLength(textGradual ? (int) (edge * 30 * getResources().getDisplayMetrics().density) : 0);
        }
    }
}
