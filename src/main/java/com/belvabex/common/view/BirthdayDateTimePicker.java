/*
 * Shows a birthday picker made of three NumberPicker wheels for year, month and day, with the
 * starting values read from the static fields setYear, setMonth and setDay in DayUtils. The
 * constructor inflates the layout, sets each wheel's range, and caps month and day with DayUtils
 * limits for the chosen year. Each wheel's change listener tightens the dependent ranges and then
 * calls onDateTimeChanged. That method passes the current year, month and day to the single
 * registered OnYearChangedListener.
 */
package com.belvabex.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.belvabex.common.R;
import com.belvabex.common.utils.DayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BirthdayDateTimePicker extends FrameLayout {

	private final NumberPicker mMonthSpinner;
	private final NumberPicker mDaySpinner;
	private final NumberPicker mYearSpinner;
	private OnYearChangedListener onYearChangedListener;

	public BirthdayDateTimePicker(Context context,boolean isMyself,int year,int month,int day) {
        super(context);
        getCurrentDate();
		
        inflate(context, R.layout.birthdaydatedialog, this);
       

        mMonthSpinner = (NumberPicker) this.findViewById(R.id.np_month);
        mMonthSpinner.setFocusable(true);
        mMonthSpinner.setFocusableInTouchMode(true);
        mMonthSpinner.setMinValue(1);
        mMonthSpinner.setMaxValue(12);
        mMonthSpinner.setOnValueChangedListener(mOnMonthTimeChangedListener);

        EditText input_mon = findInput(mMonthSpinner);
        input_mon.setFocusable(false);
        
        mDaySpinner = (NumberPicker) this.findViewById(R.id.np_day);
        mDaySpinner.setFocusable(true);
        mDaySpinner.setFocusableInTouchMode(true);
        mDaySpinner.setMaxValue(DayUtils.getDay(year,month+""));
        mDaySpinner.setMinValue(1);
        mDaySpinner.setValue(DayUtils.setDay);
        mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);

        EditText input_day = findInput(mDaySpinner);
        input_day.setFocusable(false);
        
        	mYearSpinner = (NumberPicker) this.findViewById(R.id.np_year);
            mYearSpinner.setFocusable(true);
            mYearSpinner.setFocusableInTouchMode(true);
            mYearSpinner.setMaxValue(DayUtils.year);
            EditText input_year= findInput(mYearSpinner);
            input_year.setFocusable(false);
           
            // Both branches select the same year and month and differ only in the lowest allowed
            // year. Because setMinValue raises a value that is below the new minimum, a stored
            // year of 1920 shows as 1935 when isMyself is true.
            if(isMyself){
	            mYearSpinner.setValue(DayUtils.setYear);
	            mYearSpinner.setMinValue(1935);
	            mMonthSpinner.setValue(DayUtils.setMonth);
            }else{
            	mYearSpinner.setValue(DayUtils.setYear);
	            mYearSpinner.setMinValue(1900);
	            mMonthSpinner.setValue(DayUtils.setMonth);
            }
			mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);
			// Capping runs after the year and month are chosen so the limits fit the real
			// selection. NumberPicker.setMaxValue lowers a value that is above the new maximum, so
			// month 12 becomes 6 if getMaxMonth returns 6.
			mMonthSpinner.setMaxValue(DayUtils.getMaxMonth(mYearSpinner.getValue()));
			mDaySpinner.setMaxValue(DayUtils.getMaxDay(mYearSpinner.getValue(), mMonthSpinner.getValue()));
			
	       
	        
	     
      
        EditText input_hour = findInput(mDaySpinner);
        input_hour.setFocusable(false);
       
    }
	 @SuppressLint("SimpleDateFormat")
		public String getCurrentDate() {

			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			return sdf.format(d);
		}
	 /**
	  * Field initializers run before the constructor body, so this listener and the two below are
	  * already assigned when the constructor registers them.
	  */
	 private NumberPicker.OnValueChangeListener mOnMonthTimeChangedListener = new NumberPicker.OnValueChangeListener()
	    {

	          @Override
	          public void onValueChange(NumberPicker picker, int oldVal,
	                    int newVal) {
	        	  
	                // The day maximum is recomputed from the current year and month, and
	                // NumberPicker lowers an out-of-range day to that maximum.
	                mDaySpinner.setMaxValue(DayUtils.getMaxDay(mYearSpinner.getValue(), mMonthSpinner.getValue()));
	    			mDaySpinner.setMinValue(1);
	    			onDateTimeChanged();
	          }
	    };
    private NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener()
    {

          @Override
          public void onValueChange(NumberPicker picker, int oldVal,
                    int newVal) {
        	  onDateTimeChanged();
          }
    };
    /**
     * The month cap is applied first so the day cap below reads the month after any lowering.
     */
    private NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener()
    {

          @Override
          public void onValueChange(NumberPicker picker, int oldVal,
                    int newVal) {
        	  mMonthSpinner.setMaxValue(DayUtils.getMaxMonth(mYearSpinner.getValue()));
        	  mDaySpinner.setMaxValue(DayUtils.getMaxDay(mYearSpinner.getValue(), mMonthSpinner.getValue()));
        	  mDaySpinner.setMinValue(1);
        	  onDateTimeChanged();
          }
    };

    // Returns the first EditText that is a direct child of the given group
    private EditText findInput(ViewGroup np)
    {
          int count = np.getChildCount();
          for (int i = 0; i < count; i++)
          {
                final View child = np.getChildAt(i);
                if (child instanceof ViewGroup)
                {
                      findInput((ViewGroup) child);
                
                }
                else if (child instanceof EditText)
                {
                      return (EditText) child;
                
                }
          }
          return null;
          
    }

    
    /**
     * Holds one callback and replaces any earlier one; passing null stops notifications.
     */
    public void setOnYearChangedListener(OnYearChangedListener callback)
    {
          onYearChangedListener = callback;
    }
    public interface OnYearChangedListener
    {
          void onDateTimeChanged(BirthdayDateTimePicker view, int year, int month, int day);
    }
   
    /**
     * Does nothing when no callback is registered.
     */
    private void onDateTimeChanged()
    {
          if (onYearChangedListener != null)
                onYearChangedListener.onDateTimeChanged(this, mYearSpinner.getValue(), mMonthSpinner.getValue(),mDaySpinner.getValue());
    }
	
}
