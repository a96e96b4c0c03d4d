package com.braberel.utils;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

/** The common length limits, and one that may cut the input without a tip. */
public class EditTextLimitedUtils extends com.belvabex.common.utils.EditTextLimitedUtils {

    /** Limits the field to maxLength characters; with showTip false input beyond it is cut silently. */
    public static void lengthFilter(Context context, EditText editText, int maxLength, boolean showTip) {
        if (showTip) {
            lengthFilter(context, editText, maxLength, String.valueOf(maxLength));
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }
}
