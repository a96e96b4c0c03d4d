/*
 * Wraps BirthdayDateTimePicker in an AlertDialog whose title shows the selected birthday. Positive
 * constructor arguments overwrite the static DayUtils start date, which the picker then reads.
 * Every wheel change updates the stored year, month and day and rewrites the title. Confirm
 * reports the stored values to the OnBirthDateTimeSetListener.
 */
package com.belvabex.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belvabex.common.R;
import com.belvabex.common.utils.DayUtils;

public class BirthdayDateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener
{

     private BirthdayDateTimePicker mDateTimePicker;
     private OnBirthDateTimeSetListener mOnDateTimeSetListener;
     /**
      * Last date recorded by setDate; onClick reports these values.
      */
     int day;
     int month;
     int year;

     public BirthdayDateTimePickerDialog(Context context,boolean isMyself, int year, int month, int day)
     {
          super(context);
          // Zero or negative arguments keep whatever DayUtils already holds, so an earlier
          // dialog's date can become the starting value.
          if (year>0) {
        	  DayUtils.setYear = year;  
		}
          if (month>0) {
        	  DayUtils.setMonth = month;
		}
          if (day>0) {
        	  DayUtils.setDay = day;
		}
         
         
          mDateTimePicker = new BirthdayDateTimePicker(context,isMyself,DayUtils.setYear, DayUtils.setMonth, DayUtils.setDay);
          setView(mDateTimePicker);
          mDateTimePicker.setOnYearChangedListener(new BirthdayDateTimePicker.OnYearChangedListener()
          {
                @Override
                public void onDateTimeChanged(BirthdayDateTimePicker view, int year, int month, int day)
                {
                      setDate(context, year, month, day);
                }
          });

          // Only the confirm button routes to onClick; cancel has no listener and just closes the
          // dialog.
          setButton(context.getString(R.string.common_confirm), this);
          setButton2(context.getString(R.string.common_cancel), (OnClickListener) null);
          setTitle(context.getString(R.string.common_birthday));
          // Sets the stored date and title before the user moves any wheel, so confirming right
          // away reports the starting date.
          setDate(context, DayUtils.setYear, DayUtils.setMonth, DayUtils.setDay);
          
          
        
     }

     private void setDate(Context context, int year, int month, int day)
     {
    	 this.month= month;
    	 this.day= day;
    	 this.year=year;
          setTitle(context.getString(R.string.common_birthday) + ": " + DayUtils.getBirthdayEntime(year, month, day));
     }

     public void setOnDateTimeSetListener(OnBirthDateTimeSetListener callBack)
     {
          mOnDateTimeSetListener = callBack;
     }
     public interface OnBirthDateTimeSetListener
     {
          void OnDateTimeSet(AlertDialog dialog, int year, int month, int day);
     }

     public void onClick(DialogInterface arg0, int arg1)
     {
          if (mOnDateTimeSetListener != null)
          {
                mOnDateTimeSetListener.OnDateTimeSet(this, year, month, day);
          }
     }
}
