/*
 * Wraps a CommonDateTimePicker in an AlertDialog with confirm and cancel buttons. Callers set the
 * allowed range with setRange, setMinData or setMaxData, then call createChooseView with the
 * starting calendar. That call builds the picker, so range changes made afterwards do not reach
 * it. The picker's change callback copies each new value into the year-to-minute fields, and
 * pressing confirm hands the latest values to the registered OnDateTimeSetListener.
 */
package com.wi.share.guangfa.purse.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.wi.share.guangfa.purse.R;

import java.util.Calendar;

public class TimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private Context context;
    private CommonDateTimePicker mDateTimePicker;
    /**
     * The range bounds are read only when createChooseView builds the picker, and they stay null
     * unless a setter runs first.
     */
    private Calendar maxCalendar;
    private Calendar minCalendar;
    private Calendar calendar;
    /**
     * Holds the last values reported by the picker or seeded by createChooseView, delivered
     * unchanged on confirm.
     */
    int year;
    int month;
    int day;
    int hours;
    int minute;

    public TimePickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void createChooseView(Calendar calendar) {
        this.calendar = calendar;
        mDateTimePicker = new CommonDateTimePicker(context, minCalendar, maxCalendar, this.calendar);
        setView(mDateTimePicker);
        mDateTimePicker.setOnMonthChangedListener(new CommonDateTimePicker.OnMonthChangedListener() {
            @Override
            public void onDateTimeChanged(CommonDateTimePicker view, int year, int month, int day, int hours, int minute) {
                setDate(year, month, day, hours, minute);
            }
        });

        // The dialog is its own listener for the positive button only. The negative button has no
        // listener and just dismisses, so onClick runs only on confirm.
        setButton(context.getString(R.string.common_confirm), this);
        setButton2(context.getString(R.string.common_cancel), (OnClickListener) null);
        setTitle("请选择卡号的有效期");
        // The fields start from the calendar so that confirming without touching the picker still
        // reports it, in the picker's own form: a one-based month with day and time left at zero.
        setDate(
                this.calendar.get(Calendar.YEAR),
                this.calendar.get(Calendar.MONTH) + 1,
                0,
                0,
                0);

    }

    private void setDate(int year, int month, int day, int hours, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hours = hours;
        this.minute = minute;
    }

    public void setMaxData(Calendar calendar) {
        maxCalendar = calendar;
    }

    public void setMinData(Calendar calendar) {
        minCalendar = calendar;
    }


    /**
     * Sets both bounds at once; like the single setters, it affects only a picker built after the
     * call.
     */
    public void setRange(Calendar calendar_min, Calendar calendar_max) {
        this.minCalendar = calendar_min;
        this.maxCalendar = calendar_max;
    }


    private OnDateTimeSetListener mOnDateTimeSetListener;

    /**
     * Without a listener, confirming closes the dialog and reports nothing.
     */
    public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
        mOnDateTimeSetListener = callBack;
    }

    public static interface OnDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, int year, int month, int day, int hours, int minute);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mOnDateTimeSetListener != null) {
            // Passes this dialog along with the stored values. For example, a starting calendar
            // whose MONTH field is 2, left untouched, reports month 3 with day, hours and minute
            // at 0.
            mOnDateTimeSetListener.OnDateTimeSet(this, year, month, day, hours, minute);
        }
    }


}
