/*
 * Shows a BirthdayDateTimePicker in an AlertDialog and keeps the last picked year, month and day
 * in fields. Each picker change updates those fields; in birthday mode it also rewrites the title.
 * The confirm button passes the stored values to the OnBirthDateTimeSetListener, and cancel only
 * closes the dialog. The three-argument constructor opens a year-and-month picker, and the
 * four-argument one opens a birthday picker seeded from DayUtils.
 */
package com.braberel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braberel.R;
import com.braberel.utils.DayUtils;

/**
 * A dialog that prompts the user for the birthday
 */
public class BirthdayDateTimePickerDialog extends AlertDialog implements  DialogInterface.OnClickListener{
	private OnBirthDateTimeSetListener mOnDateTimeSetListener;

	private BirthdayDateTimePicker mDateTimePicker;
	/**
	 * onClick reports these stored values, not the current spinner values.
	 */
	int year,month,day ;

	/**
	 * The callback used to indicate the user is done filling in the date.
	 */
	public interface OnBirthDateTimeSetListener {

		/**
		 * @param dialog
		 *            the dialog that was set
		 * @param year
		 *            the year that was set
		 * @param month
		 *            the month that was set
		 * @param day
		 *            the day of the month that was set
		 */
		void OnDateTimeSet(AlertDialog dialog, int year, int month, int day);
	}

	public  BirthdayDateTimePickerDialog(Context context, int years, int months) {
		super(context);
		// from = 1 selects month mode; the zero arguments only size its hidden day range.
		mDateTimePicker = new BirthdayDateTimePicker(context, 1, 0, 0, 0);
		setView(mDateTimePicker);

		mDateTimePicker
				.setOnYearChangedListener(new BirthdayDateTimePicker.OnYearChangedListener() {

					@Override
					public void onDateTimeChanged(
							BirthdayDateTimePicker view, int year,
							int month, int day) {
						setDateWithoutTitle(year, month, day);
					}
				});
		setButton(context.getString(R.string.common_confirm),
				(OnClickListener) this);
		setButton2(context.getString(R.string.common_cancel),
				(OnClickListener) null);

		setTitle(context.getString(R.string.please_choose));
		// Seeds the fields with day 0, so confirming without scrolling reports years and months as
		// passed, with a day of 0.
		setDateWithoutTitle(years, months,0);
	}
	
	/**
	 * @param context
	 * @param year
	 *            setYear
	 * @param month
	 *            setMonth
	 * @param day
	 *            setDay
	 */
	public BirthdayDateTimePickerDialog(final Context context, int year,
			int month, int day) {
		super(context);
		
		// Only positive values overwrite the shared static DayUtils fields, so a 0 keeps what they
		// already hold. The picker and the title below both read these fields.
		if(year > 0){
			DayUtils.setYear = year;
		}
		if(month > 0){
			DayUtils.setMonth = month;
		}
		if(day > 0){
			DayUtils.setDay = day;
		}
		
		mDateTimePicker = new BirthdayDateTimePicker(context, 0, 
				DayUtils.setYear,
				DayUtils.setMonth, DayUtils.setDay);
		setView(mDateTimePicker);
		mDateTimePicker
				.setOnYearChangedListener(new BirthdayDateTimePicker.OnYearChangedListener() {

					@Override
					public void onDateTimeChanged(
							BirthdayDateTimePicker view, int year,
							int month, int day) {
						// Each scroll rewrites the title as the common_birthday text, then ": ",
						// then DayUtils.getBirthdayEntime's string for the new values.
						setDate(context, year, month, day);
					}
				});
		setButton(context.getString(R.string.common_confirm),
				(OnClickListener) this);
		setButton2(context.getString(R.string.common_cancel),
				(OnClickListener) null);

		setTitle(context.getString(R.string.common_birthday));
		setDate(context, 
				DayUtils.setYear,
				DayUtils.setMonth, DayUtils.setDay);
	}

	private void setDateWithoutTitle(int year, int month,int day) {
		this.month = month;
		this.day = day;
		this.year = year;
		
	}
	private void setDate(Context context, int year, int month, int day) {
		this.month = month;
		this.day = day;
		this.year = year;
		String birthday = DayUtils.getBirthdayEntime(year,month, day);
		setTitle(context.getString(R.string.common_birthday)+": "+birthday);
	}

	public void setOnDateTimeSetListener(OnBirthDateTimeSetListener callBack) {
		mOnDateTimeSetListener = callBack;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if (mOnDateTimeSetListener != null) {
			mOnDateTimeSetListener.OnDateTimeSet(this, year,
					month, day);
		}
	}
}
