package com.braberel.utils;

import android.text.TextUtils;
import android.widget.EditText;

public class EditTextUtils {

    /** True when the box holds nothing but blanks. */
    public static boolean editTextIsEmpty(EditText editText) {
        return editText == null || TextUtils.isEmpty(editText.getText().toString().trim());
    }
}
