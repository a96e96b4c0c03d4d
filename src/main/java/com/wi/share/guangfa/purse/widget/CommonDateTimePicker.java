/*
 * Shows a year-and-month picker built from two NumberPicker wheels inflated from a layout, bounded
 * by the given calendars and opened on a chosen or default date. Both wheels share one
 * value-change listener, so turning either wheel reports the current values of both wheels to the
 * single registered OnMonthChangedListener.
 */
package com.wi.share.guangfa.purse.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.belvabex.common.utils.DayUtils;
import com.wi.share.guangfa.purse.R;

import java.util.Calendar;

public class CommonDateTimePicker extends FrameLayout{

    private NumberPicker mYearSpinner;
    private NumberPicker mMonthSpinner;
    private NumberPicker mDaySpinner;
    private NumberPicker mHourSpinner;
    private NumberPicker mMinuteSpinner;
    private OnMonthChangedListener mOnMonthChangedListener;

    private Calendar maxCalendar;
    private Calendar minCalendar;
    private Calendar chooseCalendar;

    public interface OnMonthChangedListener{
        void onDateTimeChanged(CommonDateTimePicker picker, int year, int month, int dayOfMonth, int hourOfDay, int minute);
    }

    /**
     * The old and new values are ignored and both wheels are read afresh, so the report is the
     * same whichever wheel moved.
     */
    private NumberPicker.OnValueChangeListener mOnTimeChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            onDateTimeChanged();
        }
    };

    /**
     * minCalendar must be non-null because its year is read unconditionally; maxCalendar and
     * chooseCalendar may be null and then fall back as below.
     */
    public CommonDateTimePicker(Context context, Calendar minCalendar, Calendar maxCalendar, Calendar chooseCalendar) {
        super(context);
        this.minCalendar=minCalendar;
        this.maxCalendar=maxCalendar;
        this.chooseCalendar=chooseCalendar;
        inflate(context, R.layout.common_date_dialog, this);

        //年选择
        mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
        mYearSpinner.setFocusable(true);
        mYearSpinner.setFocusableInTouchMode(true);
        // The year range starts at the year of minCalendar and ends at the year of maxCalendar;
        // with no maxCalendar it spans 21 years, e.g. 2020 gives 2020 to 2040.
        mYearSpinner.setMinValue(minCalendar.get(Calendar.YEAR));
        mYearSpinner.setMaxValue(maxCalendar!=null?maxCalendar.get(Calendar.YEAR):minCalendar.get(Calendar.YEAR)+20);
        if(chooseCalendar!=null){
            mYearSpinner.setValue(chooseCalendar.get(Calendar.YEAR));
        }else{
            mYearSpinner.setValue(DayUtils.year);
        }
        mYearSpinner.setOnValueChangedListener(mOnTimeChangedListener);
        // findInput digs out the wheel's inner text field; making it unfocusable stops the year
        // being typed in, while the wheel itself stays focusable.
        EditText yearInput = findInput((ViewGroup) findViewById(R.id.np_year));
        yearInput.setFocusable(false);

        //月选择
        mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
        mMonthSpinner.setFocusable(true);
        mMonthSpinner.setFocusableInTouchMode(true);
        mMonthSpinner.setMinValue(1);
        mMonthSpinner.setMaxValue(12);
        // The month opens on the month of chooseCalendar, or on DayUtils.month when none is given.
        if(chooseCalendar!=null){
            // Calendar.MONTH counts from 0 while this wheel runs 1 to 12, hence the +1: a
            // chooseCalendar in March has MONTH 2 and opens the wheel on 3.
            mMonthSpinner.setValue(chooseCalendar.get(Calendar.MONTH)+1);
        }else{
            mMonthSpinner.setValue(DayUtils.month);
        }
        mMonthSpinner.setOnValueChangedListener(mOnTimeChangedListener);
        EditText dataInput = findInput((ViewGroup) findViewById(R.id.np_month));
        dataInput.setFocusable(false);
    }

    /**
     * Depth-first search: nested groups are searched before later siblings, the first EditText
     * found is returned, and null comes back when the tree holds none.
     */
    private EditText findInput(ViewGroup np){
        EditText editText;
        int count = np.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = np.getChildAt(i);
            if (child instanceof ViewGroup) {
                editText=findInput((ViewGroup) child);
                if (editText != null) {
                    return editText;
                }
            } else if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    /**
     * Holds one listener; a later call replaces the earlier one, and null stops the reports.
     */
    public void setOnMonthChangedListener(OnMonthChangedListener callback) {
        mOnMonthChangedListener = callback;
    }

    private void onDateTimeChanged() {
        if (mOnMonthChangedListener != null) {
            // The month passed on is the wheel's 1-based value, not a Calendar.MONTH index; day,
            // hour and minute are always sent as 0.
            mOnMonthChangedListener.onDateTimeChanged(this, mYearSpinner.getValue(),mMonthSpinner.getValue(),0,0,0);
        }
    }

}
