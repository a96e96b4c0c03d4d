/*
 * Static string helpers for display: null-safe text, honorific suffixes, masking of pass codes,
 * phone numbers and e-mail addresses, number parsing with a zero fallback, money text with the ¥
 * sign, BigDecimal-based double arithmetic, TextView paint flags, and H5 URLs with common query
 * parameters appended. The parse helpers swallow exceptions and return 0 or "0". The masking
 * helpers read fixed positions and expect non-null input of suitable length.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.R;
import com.belvabex.common.net.SignBuilder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * <p>Description: 字符串工具类</p>
 */
public class StringUtils {

    /**
     * Maps null and "" to "". Any other string, including a whitespace-only one, comes back
     * unchanged.
     */
    public static String newString(String str){
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static String getSurName(String ownerName, int sex){
        // Sex 1 appends the "sir" string and sex 2 the "lady" string. Any other value returns the
        // name as given.
        if (sex == 1){
            ownerName = ownerName + AppUtils.getAppContext().getString(R.string.common_sir);
        }else if (sex == 2){
            ownerName = ownerName + AppUtils.getAppContext().getString(R.string.common_lady);
        }
        return ownerName;
    }

    /**
     * Strings longer than 7 characters get two dashes, and the second insert index counts the
     * first dash. Example: "12345678" becomes "123-45678" and then "123-456-78". Shorter strings
     * come back unchanged, and null throws from the StringBuffer constructor.
     */
    public static String getTrimPassCode(String str) {

        StringBuffer strBuffer = new StringBuffer(str);


        if (str.length() > 7) {
            strBuffer.insert(3, "-");
            strBuffer.insert(7, "-");
        }

        return strBuffer.toString();
    }

    /**
     * 字符串转double，解析失败返回0
     *
     * @param value 字符
     * @return double值
     */
    public static double stringToDouble(String value) {
        double result = 0;
        if (TextUtils.isEmpty(value)) {
            return result;
        }

        try {
            // Any parse failure, such as "abc", is swallowed and leaves result at 0.
            result = Double.parseDouble(value);

        } catch (Exception e) {


        }


        return result;
    }

    /**
     * @param phone 可带（86）前缀的手机号码
     * @return
     */
    public static String phoneNumDeal(String phone) {
        // Finds the last ")" so that a "(86)" prefix is skipped. Example: "(86)13812345678" gives
        // index 4, then "138" + "****" + "5678" = "138****5678". The number must have at least
        // index + 7 characters, or substring throws.
        int index = phone.lastIndexOf(")");
        if (index < 0) {
            index = 0;
        } else {
            // 跳过前缀和右括号
            index++;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(phone.substring(index, index + 3));
        sb.append("****");
        sb.append(phone.substring(index + 7));
        return sb.toString();
    }

    public static String doubleToString(Double dou) {
        if (dou == null) {
            return "0.00";
        }


        // Always writes two decimals with no grouping, using DecimalFormat's default half-even
        // rounding. Example: 3.5 gives "3.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(dou);
    }

    /**
     * int和double转成约定的String
     *
     * @param value
     * @return
     */
    public static String stringToIntStr(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }

        try {
            // Rounds to a whole number with half-even rounding: "12.7" gives "13" and "12.5" gives
            // "12". Unparsable text gives "0".
            DecimalFormat df = new DecimalFormat("######0");
            return df.format(Double.parseDouble(value));

        } catch (Exception e) {

        }
        return "0";
    }

    /**
     * 过滤两边空字符串
     *
     * @param edt
     * @return
     */
    public static String getTrimText(EditText edt) {
        return edt.getText().toString().trim();
    }

    //获得人民币字符标致:¥
    public static String getRMBSymbol() {

        return "¥";
    }

    public static String withMoney(String money) {
        // An empty amount yields only the sign, and "12" gives "¥12".
        if (TextUtils.isEmpty(money)) {
            return getRMBSymbol();
        }

        return getRMBSymbol() + money;
    }

    public static String withSpaceMoney(String money) {
        // Same as withMoney but with a space after the sign: "12" gives "¥ 12".
        if (TextUtils.isEmpty(money)) {
            return getRMBSymbol();
        }

        return getRMBSymbol() + " " + money;
    }

    public static double mul(double v1, double v2) {
        // valueOf goes through Double.toString, so 0.1 * 3 yields exactly 0.3 instead of the
        // binary result 0.30000000000000004.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);

        return b1.multiply(b2).doubleValue();
    }

    public static double round(double v1, int scale) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(1);

        // Dividing by 1 at the given scale with HALF_UP rounds in decimal. Example: round(2.345,
        // 2) gives 2.35, because valueOf keeps "2.345" exact.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double subtract(double v1, double v2) {
        // Subtracts in decimal: 0.3 - 0.1 gives 0.2 rather than 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 去掉地址中的分隔符$#$
     *
     * @param address
     * @return
     */
    public static String splitFormatReceiverAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        // The dollar signs are escaped because $ is a regex anchor. Example: "A$#$B" becomes "AB".
        return address.replaceAll("\\$#\\$", "");
    }

    /**
     * 设置中划线
     *
     * @param textView
     */
    public static void setMiddleFlag(TextView textView) {

        // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置下划线
     *
     * @param textView
     */
    public static void setBottomFlag(TextView textView) {
        // Replaces every flag with underline alone, so anti-aliasing is switched off too.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 取消中划线
     *
     * @param textView
     */
    public static void cancelMiddleFlag(TextView textView) {
        // Zero clears strike-through, underline and anti-aliasing alike.
        textView.getPaint().setFlags(0);
    }

    public static String phoneAsterisk(String phone) {
        // Only 11-character strings are masked, so "13812345678" becomes "138****5678". Any other
        // length is returned as is.
        if (phone.length() == 11) {
            StringBuffer sb = new StringBuffer();
            sb.append(phone.substring(0, 3));
            sb.append("****");
            sb.append(phone.substring(7));
            return sb.toString();
        }

        return phone;
    }

    /**
     * @param email
     * @return 脱敏
     */
    public static String settingEmail(String email) {
        email = email.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$4");
        return email;
    }


    /**
     * 字符串转double，解析失败返回0
     *
     * @param value 字符
     * @return double值
     */
    public static double toDouble(String value) {
        // Unlike stringToDouble, there is no empty check. For null or "", parseDouble throws, the
        // exception is caught, and 0 is returned either way.
        double result = 0;

        try {
            result = Double.parseDouble(value);

        } catch (Exception e) {


        }
        return result;
    }


    /**
     * @param str
     * @return Int 类型 ，否则为 0
     */
    public static int String2Int(String str) {
        int i = 0;
        try {
            // Trims first, so " 42 " gives 42. "12.5", null and out-of-range text all fall to 0.
            i = Integer.parseInt(str.trim());
        } catch (Exception e) {

        }
        return i;
    }

    /***
     * 减一，结果小于0或解析失败时为0
     * @param str
     * @return
     */
    public static String minusOne(String str) {
        int i = 0;
        try {
            // Example: "0" gives -1, which is clamped to 0.
            i = Integer.parseInt(str) - 1;
            if (i < 0) {
                i = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(i);
    }

    public static String addOne(String str) {
        int i = 0;
        try {
            // Unparsable text gives "0", not "1". "2147483647" wraps to Integer.MIN_VALUE under
            // int arithmetic.
            i = Integer.parseInt(str) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(i);
    }

    public static boolean isEmpty(EditText edt) {
        // Whitespace-only input counts as empty because the text is trimmed first.
        return TextUtils.isEmpty(getTrimText(edt));
    }

    /**
     * 返回跳转到H5的链接，附加公共参数，可根据otherCommunityId更改小区id
     * @param context
     * @param oUrl
     * @param otherCommunityId
     * @return
     */
    public static String getProtocolUrl(Context context, String oUrl, String otherCommunityId) {
        StringBuffer url = new StringBuffer();
        url.append(oUrl);
        // Uses "&" when the URL already has a query and "?" otherwise. A null oUrl is appended as
        // the text "null" and then gets "?".
        if (oUrl != null && oUrl.indexOf("?") != -1) {
            url.append("&");
        } else {
            url.append("?");
        }
        // The single-argument header is used unless otherCommunityId is non-empty, in which case
        // that id is passed along.
        if (TextUtils.isEmpty(otherCommunityId)) {
            url.append(SignBuilder.h5GetAppendHeader(context));
        } else {
            url.append(SignBuilder.h5GetAppendHeader(context, otherCommunityId));
        }

        return url.toString();
    }
}
