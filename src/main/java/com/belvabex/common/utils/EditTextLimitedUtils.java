package com.belvabex.common.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/** Length limits for text fields. */
public class EditTextLimitedUtils {

    /**
     * Limits the field to maxLength characters; input beyond it is cut and the tip is shown.
     * Filters the field already has stay in place.
     */
    public static void lengthFilter(final Context context, EditText editText, final int maxLength, final String tip) {
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (result != null) {
                    ToastUtils.showTextToast(context, tip);
                }
                return result;
            }
        };
        // An existing length limit is replaced, other filters stay.
        InputFilter[] old = editText.getFilters();
        for (int i = 0; i < old.length; i++) {
            if (old[i] instanceof InputFilter.LengthFilter) {
                InputFilter[] filters = old.clone();
                filters[i] = lengthFilter;
                editText.setFilters(filters);
                return;
            }
        }
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = lengthFilter;
        editText.setFilters(filters);
    }
}
