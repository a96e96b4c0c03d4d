/*
 * The setters only store values; build turns them into the picker range, the starting position and
 * the listeners, and show displays the dialog, so build has to run before show. Each wheel change
 * rebuilds a date from the three columns, clamps it between now and the maximum and writes it
 * back, so the columns do not stay on a date outside the range or a day past the month's end.
 */
package com.braberel.activity.server.fitment.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 二维码有效期选择: 底部弹出的 年/月/日 三列滚轮, 可选范围从今天到最大日期, 点确定回调选中的日期.
 */
public class ValidDateWheelPickerDialog {

    public interface OnSelectDateListener {
        void onSelectDate(Calendar selectDate);
    }

    /** 弹出前让调用方定制各列颜色和确定按钮 */
    public interface CustomDialogListener {
        void customValidDialog(ViewHolder viewHolder);
    }

    private final Context context;
    private Calendar maxDate;
    /**
     * Starting date; null starts on today.
     */
    private Calendar selectDate;
    private OnSelectDateListener onSelectDateListener;
    private CustomDialogListener customDialogListener;
    private Dialog dialog;

    public ValidDateWheelPickerDialog(Context context) {
        this.context = context;
    }

    public ValidDateWheelPickerDialog setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    public ValidDateWheelPickerDialog setSelectDate(Calendar selectDate) {
        this.selectDate = selectDate;
        return this;
    }

    public ValidDateWheelPickerDialog setOnSelectDateListener(OnSelectDateListener listener) {
        this.onSelectDateListener = listener;
        return this;
    }

    public ValidDateWheelPickerDialog setCustomDialogListener(CustomDialogListener listener) {
        this.customDialogListener = listener;
        return this;
    }

    public ValidDateWheelPickerDialog build() {
        final Calendar min = Calendar.getInstance();
        // A null maximum, or one not after now, makes now the maximum, so the range shrinks to
        // today.
        final Calendar max = maxDate != null && maxDate.after(min) ? maxDate : min;
        final ViewHolder holder = new ViewHolder(context);
        // Only the year column is bounded by the range; month and day keep their full spans, and
        // out-of-range picks are pulled back by clamp.
        holder.pickers[0].setMinValue(min.get(Calendar.YEAR));
        holder.pickers[0].setMaxValue(max.get(Calendar.YEAR));
        holder.pickers[1].setMinValue(1);
        holder.pickers[1].setMaxValue(12);
        holder.pickers[2].setMinValue(1);
        holder.pickers[2].setMaxValue(31);
        holder.show(clamp(selectDate != null ? selectDate : min, min, max));
        // E.g. with a maximum of 15 March next year, scrolling the month to June in that year
        // gives a date after the maximum, so the wheels snap to 15 March.
        NumberPicker.OnValueChangeListener change = (picker, oldVal, newVal) -> holder.show(clamp(holder.date(), min, max));
        for (NumberPicker p : holder.pickers) {
            p.setOnValueChangedListener(change);
        }
        // The dialog is dismissed first, then the listener gets the clamped picked date.
        holder.submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (onSelectDateListener != null) {
                onSelectDateListener.onSelectDate(clamp(holder.date(), min, max));
            }
        });
        // Runs after the listeners are set and before the dialog exists, so it can recolor columns
        // or restyle the submit view.
        if (customDialogListener != null) {
            customDialogListener.customValidDialog(holder);
        }
        dialog = new Dialog(context);
        dialog.setContentView(holder.root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    /**
     * Does nothing until build has created the dialog.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Returns a copy of the bound when out of range and the same object otherwise. Because min
     * holds the current time of day while date() yields midnight, picking today comes back as the
     * copy of min with the current time.
     */
    private static Calendar clamp(Calendar date, Calendar min, Calendar max) {
        if (date.before(min)) {
            return (Calendar) min.clone();
        }
        if (date.after(max)) {
            return (Calendar) max.clone();
        }
        return date;
    }

    public static class ViewHolder {
        private final LinearLayout root;
        private final NumberPicker[] pickers = new NumberPicker[3];
        /**
         * Marks columns given a focus color so a later unfocused color does not overwrite it.
         */
        private final boolean[] focusSet = new boolean[3];
        private final TextView submit;

        ViewHolder(Context context) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            submit = new TextView(context);
            submit.setText("确定");
            submit.setGravity(Gravity.END);
            root.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < pickers.length; i++) {
                pickers[i] = new NumberPicker(context);
                row.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(row);
        }

        Calendar date() {
            Calendar c = Calendar.getInstance();
            c.clear();
            // clear drops the time fields, so the date is at midnight; day 1 is set first so
            // getActualMaximum reads the chosen month.
            c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
            // E.g. 2024, month 2, day 31 gives 29, the last day of February 2024.
            c.set(Calendar.DATE, Math.min(pickers[2].getValue(), c.getActualMaximum(Calendar.DATE)));
            return c;
        }

        void show(Calendar c) {
            pickers[0].setValue(c.get(Calendar.YEAR));
            pickers[1].setValue(c.get(Calendar.MONTH) + 1);
            // setValue on the pickers does not fire the change listener, so writing back does not
            // loop.
            pickers[2].setValue(c.get(Calendar.DATE));
        }

        /** 第 column 列(0 年, 1 月, 2 日)选中项的颜色 */
        public void setFocusColor(int column, int color) {
            pickers[column].setTextColor(color);
            focusSet[column] = true;
        }

        /** 第 column 列未选中项的颜色: 滚轮只有一种字色, 仅在该列未设过选中色时使用 */
        public void setAfocalColor(int column, int color) {
            if (!focusSet[column]) {
                pickers[column].setTextColor(color);
            }
        }

        public TextView getSubmitView() {
            return submit;
        }
    }
}
