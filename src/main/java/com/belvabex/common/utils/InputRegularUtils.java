package com.belvabex.common.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input rules for text fields: which characters a field keeps, and phone / e-mail checks.
 */
public class InputRegularUtils {

    /** Characters not allowed by each rule name. */
    private static final String NOT_CHINESE_ENGLISH = "[^\u4e00-\u9fa5a-zA-Z]";
    private static final String NOT_CHINESE_NUMBER_ENGLISH = "[^\u4e00-\u9fa5a-zA-Z0-9]";
    private static final String NOT_NUMBER_ENGLISH = "[^a-zA-Z0-9]";

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile(
            "^\\w+((-\\w+)|(\\.\\w+))*@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$");

    /**
     * Keeps only the characters the rule allows ("chinese_english", "chinese_number_english",
     * "number_english"); others are removed as they are typed. The watcher is returned so the
     * caller can remove it when the rule changes.
     */
    public static TextWatcher setFilter(final EditText editText, String type) {
        final String notAllowed;
        if ("chinese_english".equals(type)) {
            notAllowed = NOT_CHINESE_ENGLISH;
        } else if ("chinese_number_english".equals(type)) {
            notAllowed = NOT_CHINESE_NUMBER_ENGLISH;
        } else {
            notAllowed = NOT_NUMBER_ENGLISH;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String kept = text.replaceAll(notAllowed, "");
                if (!kept.equals(text)) {
                    editText.setText(kept);
                    editText.setSelection(kept.length());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        return watcher;
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }
}
