package com.belvabex.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braberel.R;
import com.braberel.view.DateTimePicker;

import java.util.List;

/**
 * Dialog wrapping a DateTimePicker; it keeps the last date and hours the picker reported and hands
 * them to the listener when the confirm button is pressed.
 */
public class DateTimePickerDialog extends AlertDialog implements
        android.content.DialogInterface.OnClickListener {

    private DateTimePicker mDateTimePicker;
    private OnDateTimeSetListener mOnDateTimeSetListener;
    String date;
    String hours;

    public DateTimePickerDialog(Context context, List<String> reserveList,
                                List<String> zeroList, List<String> nomalList) {

        super(context);

        mDateTimePicker = new DateTimePicker(context, reserveList, zeroList,
                nomalList);
        setView(mDateTimePicker);
        mDateTimePicker
                .setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
                    @Override
                    public void onDateTimeChanged(DateTimePicker view,
                                                  String date, String hours) {
                        setDate(date, hours);
                    }
                });
        // Only the confirm button reports a value, because the dialog itself is its click
        // listener; cancel has no listener, so it just closes.
        setButton(context.getString(R.string.common_confirm), this);
        setButton2(context.getString(R.string.common_cancel),
                (OnClickListener) null);
        setTitle(context.getString(R.string.common_choose_server_time));
        // Seeds the result with the first entries so that confirming without touching the picker
        // still reports a value; both lists must be non-empty or this throws.
        setDate(reserveList.get(0), zeroList.get(0));
    }

    private void setDate(String date, String hours) {
        this.date = date;
        this.hours = hours;
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
        mOnDateTimeSetListener = callBack;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        if (mOnDateTimeSetListener != null) {
            mOnDateTimeSetListener.OnDateTimeSet(this, date, hours);
        }
    }

    public interface OnDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, String date, String hours);
    }
}
