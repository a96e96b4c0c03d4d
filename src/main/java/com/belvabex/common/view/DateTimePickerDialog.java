package com.belvabex.common.view;

import android.content.Context;

import java.util.List;

/** The date and time picker dialog of com.braberel.view, under the name the butler screens import. */
public class DateTimePickerDialog extends com.braberel.view.DateTimePickerDialog {

    public DateTimePickerDialog(Context context, List<String> reserveList,
                                List<String> zeroList, List<String> nomalList) {
        super(context, reserveList, zeroList, nomalList);
    }
}
