package com.wi.share.guangfa.purse.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount field a yuan amount: digits with at most one point and two decimals. A point
 * typed first becomes "0.", and a number may not start with a second 0 ("00").
 */
public class MoneyValueFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inserted = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (".".equals(result) && dstart == 0) {
            return "0" + inserted;
        }
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        int point = result.indexOf('.');
        if (point >= 0 && result.length() - point - 1 > DECIMAL_DIGITS) {
            return "";
        }
        String whole = point >= 0 ? result.substring(0, point) : result;
        if (whole.length() > 1 && whole.startsWith("0")) {
            return "";
        }
        return null;
    }
}
