/*
 * Builds a year, month and day picker from three NumberPickers in an inflated layout. A year
 * scroll recomputes the month and day maximums through DayUtils, and a month scroll recomputes the
 * day maximum. Each scroll reports the three values to the OnYearChangedListener. With from equal
 * to 1, it starts at the current year and month, allows years from 2013 and hides the day picker.
 * Otherwise it starts from DayUtils.setYear, setMonth and setDay and allows years from 1935.
 */
package com.braberel.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.braberel.R;
import com.braberel.utils.DayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Prototype of birthday picker
 */
public class BirthdayDateTimePicker extends FrameLayout {

	private final NumberPicker mDaySpinner;
	private final NumberPicker mMonthSpinner;
	private final NumberPicker mYearSpinner;

	/**
	 * Receives each change the user makes; while it is null, changes are not reported.
	 */
	private OnYearChangedListener onYearChangedListener;

	/**
	 * The callback used to indicate the user changed the date.
	 */
	public interface OnYearChangedListener {

		/**
		 * Called upon a date or time change.
		 * 
		 * @param view
		 *            The view associated with this listener.
		 * @param year
		 *            The selected year.
		 * @param month
		 *            The selected month.
		 * @param day
		 *            The selected day.
		 */
		void onDateTimeChanged(BirthdayDateTimePicker view, int year,
				int month, int day);
	}

	private NumberPicker.OnValueChangeListener mOnMonthTimeChangedListener = new NumberPicker.OnValueChangeListener() {

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// If the new maximum is below the current day, the picker pulls the day down to it.
			// setValue and these range setters do not fire value-change listeners, so only user
			// scrolls reach this code.
			mDaySpinner.setMaxValue(DayUtils.getMaxDay(mYearSpinner.getValue(),
					mMonthSpinner.getValue()));
			// 设置日期最小值
			mDaySpinner.setMinValue(1);
			onDateTimeChanged();
		}
	};

	private NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener() {

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			onDateTimeChanged();
		}
	};
	private NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener() {

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// The month maximum is set first because the day maximum below reads the month value,
			// which this call may have just lowered.
			mMonthSpinner.setMaxValue(DayUtils.getMaxMonth(mYearSpinner.getValue()));
			mDaySpinner.setMaxValue(DayUtils.getMaxDay(mYearSpinner.getValue(),
					mMonthSpinner.getValue()));
			// 设置日期最小值
			mDaySpinner.setMinValue(1);
			onDateTimeChanged();
		}
	};

	public BirthdayDateTimePicker(Context context, int from, int year, int month, int day) {
		super(context);

		String currentYearMonth = getCurrentDate();
		inflate(context, R.layout.birthdaydatedialog, this);
		// month
		mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
		mMonthSpinner.setFocusable(true);
		mMonthSpinner.setFocusableInTouchMode(true);
		mMonthSpinner.setMinValue(1);
		mMonthSpinner.setMaxValue(12);
		mMonthSpinner.setOnValueChangedListener(mOnMonthTimeChangedListener);
		// The picker's inner text field is made unfocusable, so the value cannot be typed and
		// changes only by scrolling.
		EditText input = (EditText) findInput(mMonthSpinner);
		input.setFocusable(false);

		// day
		mDaySpinner = (NumberPicker) findViewById(R.id.np_day);
		mDaySpinner.setFocusable(true);
		mDaySpinner.setFocusableInTouchMode(true);
		// The year and month arguments are used only here, to size the day range; the starting day
		// comes from DayUtils.setDay.
		mDaySpinner.setMaxValue(DayUtils.getDay(year, month + ""));
		mDaySpinner.setMinValue(1);
		mDaySpinner.setValue(
				DayUtils.setDay);
		mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);
		input = (EditText) findInput(mDaySpinner);
		input.setFocusable(false);
		// year
		mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
		mYearSpinner.setFocusable(true);
		mYearSpinner.setFocusableInTouchMode(true);
		mYearSpinner.setMaxValue(DayUtils.year);
		input = (EditText) findInput(mYearSpinner);
		input.setFocusable(false);
		if(from == 1){
			// Splitting the "yyyy-MM" text on "-" gives the year at index 0 and the month at index
			// 1; Integer.valueOf turns "05" into 5.
			mYearSpinner.setValue(Integer.valueOf(currentYearMonth.split("-")[0]));
			mYearSpinner.setMinValue(2013);
			mMonthSpinner.setValue(Integer.valueOf(currentYearMonth.split("-")[1]));
			
		}else{
			mYearSpinner.setValue(DayUtils.setYear);
			mYearSpinner.setMinValue(1935);
			mMonthSpinner.setValue(DayUtils.setMonth);
			
		}
		mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);
		input = (EditText) findInput(mDaySpinner);
		input.setFocusable(false);
			
		// The day picker is hidden in month mode, but onDateTimeChanged still reports its value.
		if(from == 1){
			mDaySpinner.setVisibility(View.GONE);
		}
		
	}
	
	public String getCurrentDate(){  
        Date date=new Date();  
        // Uses the device's default time zone and locale.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");  
        return sdf.format(date);  
    }  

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

	/**
	 * Set the callback that indicates the date is changed.
	 * 
	 * @param callback
	 *            the callback that indicates the date is changed
	 */
	public void setOnYearChangedListener(OnYearChangedListener callback) {
		onYearChangedListener = callback;
	}

	private void onDateTimeChanged() {
		if (onYearChangedListener != null) {
			onYearChangedListener.onDateTimeChanged(this,
					mYearSpinner.getValue(), mMonthSpinner.getValue(),
					mDaySpinner.getValue());
		}
	}

}
