/*
 * Two NumberPicker wheels inflated from the datedialog layout: one shows the strings in dateList,
 * the other shows time strings. The time wheel shows timeZeroList while the date wheel is at index
 * 0, and timeNormalList at any other index. Its displayed values and range are swapped in the date
 * listener. Every change on either wheel reports the selected date string and the time string from
 * the matching list to the OnDateTimeChangedListener.
 */
package com.braberel.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.braberel.R;

import java.util.List;

public class DateTimePicker extends FrameLayout {
    private final NumberPicker mDateSpinner;
    private final NumberPicker mHourSpinner;
    /**
     * Wheel values are indexes into these lists; the wheels store no strings of their own.
     */
    List<String> dateList;
    List<String> timeZeroList;
    List<String> timeNormalList;
    private OnDateTimeChangedListener mOnDateTimeChangedListener;
    private NumberPicker.OnValueChangeListener mOnDateChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Only the first date uses timeZeroList; every later date index uses timeNormalList.
            // The range is reset from 0 to size - 1, and NumberPicker pulls the current hour index
            // into that range, so the index is valid in the new list.
            if (newVal != 0) {
                mHourSpinner.setDisplayedValues(timeNormalList.toArray(new String[timeNormalList.size()]));
                mHourSpinner.setMaxValue(timeNormalList.size() - 1);
                mHourSpinner.setMinValue(0);
            } else {
                mHourSpinner.setMaxValue(timeZeroList.size() - 1);
                mHourSpinner.setMinValue(0);
                mHourSpinner.setDisplayedValues(timeZeroList.toArray(new String[timeZeroList.size()]));

            }

            onDateTimeChanged();
        }


    };
    /**
     * Hour changes need no range work and go straight to the callback.
     */
    private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            onDateTimeChanged();
        }
    };

    public DateTimePicker(Context context, List<String> dateList, List<String> timeZeroList,
                          List<String> timeNormalList) {
        super(context);
        this.dateList = dateList;
        this.timeZeroList = timeZeroList;
        this.timeNormalList = timeNormalList;
        inflate(context, R.layout.datedialog, this);

        mDateSpinner = (NumberPicker) findViewById(R.id.np_date);
        mDateSpinner.setFocusable(true);
        mDateSpinner.setFocusableInTouchMode(true);
        mDateSpinner.setMinValue(0);
        // The date wheel's value is an index from 0 to dateList.size() - 1. An empty dateList
        // gives a max of -1, which NumberPicker rejects.
        mDateSpinner.setMaxValue(dateList.size() - 1);
        mDateSpinner.setDisplayedValues(dateList.toArray(new String[dateList.size()]));
        mDateSpinner.setOnValueChangedListener(mOnDateChangedListener);
        EditText dataInput = findInput(mDateSpinner);

        dataInput.setFocusable(false);


        mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        mHourSpinner.setFocusable(true);
        mHourSpinner.setFocusableInTouchMode(true);
        // The date wheel starts at index 0, so the time wheel starts with timeZeroList to match.
        mHourSpinner.setMaxValue(timeZeroList.size() - 1);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setDisplayedValues(timeZeroList.toArray(new String[timeZeroList.size()]));
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);
        dataInput = findInput(mHourSpinner);
        dataInput.setFocusable(false);
    }


    /**
     * Returns the first direct child of np that is an EditText, or null if the loop finds none.
     */
    private EditText findInput(ViewGroup np) {
        int count = np.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = np.getChildAt(i);
            if (child instanceof ViewGroup) {
                findInput((ViewGroup) child);
            } else if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener callback) {
        mOnDateTimeChangedListener = callback;
    }

    /**
     * Picks the time list by the same rule as the date listener, so the hour index is read from
     * the list the wheel is showing.
     */
    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            if (mDateSpinner.getValue() == 0) {
                mOnDateTimeChangedListener.onDateTimeChanged(this, dateList.get(mDateSpinner.getValue()),
                        timeZeroList.get(mHourSpinner.getValue()));
            } else {
                mOnDateTimeChangedListener.onDateTimeChanged(this, dateList.get(mDateSpinner.getValue()),
                        timeNormalList.get(mHourSpinner.getValue()));

            }
        }
    }

    public interface OnDateTimeChangedListener {
        /**
         * date and time are the list entries at the two wheels' current indexes, not parsed
         * values.
         */
        void onDateTimeChanged(DateTimePicker view, String date, String time);
    }

}
