package com.braberel.view;

import android.content.Context;

/**
 * The date and time picker dialog of com.wi.share.guangfa.purse.widget.TimePickerDialog, under the
 * name the neighbour screens import.
 */
public class TimePickerDialog extends com.wi.share.guangfa.purse.widget.TimePickerDialog {

    public TimePickerDialog(Context context) {
        super(context);
    }
}
