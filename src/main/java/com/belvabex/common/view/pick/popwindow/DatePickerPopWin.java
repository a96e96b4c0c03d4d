/*
 * Builds its whole layout in code, a button bar above three NumberPickers side by side. The
 * Builder collects the listener, year range and start date, and the constructor reads it once: it
 * parses and clamps the start date, then creates the wheels from it. One value-change listener on
 * the year and month wheels keeps the day wheel's maximum equal to the month's length, so confirm
 * reads a date that exists. showPopWin and dismissPopWin wrap PopupWindow's own show and dismiss
 * with guards.
 */
package com.belvabex.common.view.pick.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Popup at the bottom of the screen with year, month and day wheels. "确定" hands the chosen date to
 * the listener as numbers and as a "yyyy-MM-dd" string; "取消" or a tap outside closes it. The year
 * wheel runs from minYear to maxYear; the wheels start on dateChose ("yyyy-MM-dd"), or today.
 */
public class DatePickerPopWin extends PopupWindow {

    /**
     * Lowest year on the year wheel unless Builder.minYear sets another.
     */
    private static final int DEFAULT_MIN_YEAR = 1900;

    private final OnDatePickedListener mListener;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public DatePickerPopWin(Builder builder) {
        super(builder.context);
        this.mListener = builder.listener;
        Context context = builder.context;

        // the chosen date: a "yyyy-MM-dd" string when given and readable, today otherwise
        Calendar chosen = Calendar.getInstance();
        // A null result, for an empty or unreadable string, leaves chosen at today's date.
        int[] date = parseDate(builder.dateChose);
        if (date != null) {
            // The day is set to 1 first so that getActualMaximum measures the requested month: on
            // the 31st, with "2023-02-15", keeping day 31 would let the lenient calendar roll into
            // March and report 31.
            chosen.set(date[0], date[1] - 1, 1);
            // Caps the day at the month's length, so "2023-02-30" becomes 28 February 2023.
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(date[2], chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        int minYear = builder.minYear;
        // A maxYear below minYear is raised to it, so the year range is never inverted.
        int maxYear = Math.max(builder.maxYear, minYear);
        // The start year is clamped into the range: with 1900 to 2025 and a start date in 2030 the
        // wheel starts on 2025, while month and day still come from the start date.
        int year = Math.max(minYear, Math.min(maxYear, chosen.get(Calendar.YEAR)));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton(context, "取消", Color.parseColor("#999999"));
        TextView confirm = makeButton(context, "确定", Color.parseColor("#2196F3"));
        View space = new View(context);
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes the free width, pushing confirm to the right
        // edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = makePicker(context, minYear, maxYear, year);
        monthPicker = makePicker(context, 1, 12, chosen.get(Calendar.MONTH) + 1);
        // The day wheel's maximum uses the clamped year, so February shows 29 only when that year
        // is a leap year.
        dayPicker = makePicker(context, 1, daysOf(year, chosen.get(Calendar.MONTH) + 1), chosen.get(Calendar.DAY_OF_MONTH));
        // Equal weights on zero-width views give each wheel a third of the row.
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(monthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // the day wheel follows the length of the chosen month
        NumberPicker.OnValueChangeListener monthChange = (picker, oldVal, newVal) -> {
            // Leap years are counted: with year 2024 and month 2 this gives 29, with 2023 it gives
            // 28, so a chosen 29 drops to 28.
            int days = daysOf(yearPicker.getValue(), monthPicker.getValue());
            if (dayPicker.getValue() > days) {
                dayPicker.setValue(days);
            }
            dayPicker.setMaxValue(days);
        };
        // The same listener serves both wheels, since either one changes the month's length; the
        // day wheel has no listener of its own.
        yearPicker.setOnValueChangedListener(monthChange);
        monthPicker.setOnValueChangedListener(monthChange);

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // Values are read when the button is pressed, after the listener has fitted the day to
            // the month.
            int y = yearPicker.getValue();
            int m = monthPicker.getValue();
            int d = dayPicker.getValue();
            if (mListener != null) {
                // The pattern zero-pads, so 2024, 3 and 5 become "2024-03-05"; with no listener
                // the popup still closes.
                mListener.onDatePickCompleted(y, m, d, String.format(Locale.CHINA, "%04d-%02d-%02d", y, m, d));
            }
            dismiss();
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside touchable lets a tap outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showPopWin(Activity activity) {
        // Showing is skipped for a null activity or one that is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Anchored to the activity's decor view at the bottom with no offset, across the full
        // width.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** Closes the popup if it is showing. */
    public void dismissPopWin() {
        if (isShowing()) {
            dismiss();
        }
    }

    private static TextView makeButton(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        // 15 dp turned into pixels by the screen density, so a density of 2.0 gives 30 px; the
        // text size of 16 is in sp.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 15);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static NumberPicker makePicker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The start value is clamped into the range before being set.
        picker.setValue(Math.max(min, Math.min(max, value)));
        // Without wrapping, the wheel stops at its ends: December doesn't roll over to January.
        picker.setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so touching a wheel doesn't bring
        // up a keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time's fields, above all the day of month, which could
        // otherwise push the date into the next month before its length is read.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * "yyyy-MM-dd" (or "yyyy-M-d") into {year, month, day}; null when it can't be read.
     */
    private static int[] parseDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        // "2024-3-5" splits into three parts; anything after the third part is ignored, while
        // "2024-03-05 10:00" fails on its third part and yields null.
        String[] parts = dateStr.trim().split("-");
        if (parts.length < 3) {
            return null;
        }
        try {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            // Only a lower bound is checked for the day; the constructor caps it at the month's
            // length, and the year is not checked here but clamped later.
            if (month < 1 || month > 12 || day < 1) {
                return null;
            }
            return new int[]{year, month, day};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Defaults: years from 1900 to next year, and no start date, which means today.
     */
    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private int minYear = DEFAULT_MIN_YEAR;
        /**
         * Next year is worked out when the Builder is created, not when build is called.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        /**
         * Each call creates a new popup from the Builder's current values.
         */
        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        /**
         * @param month 1 to 12
         * @param dateDesc the same date as "yyyy-MM-dd"
         */
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }
}
