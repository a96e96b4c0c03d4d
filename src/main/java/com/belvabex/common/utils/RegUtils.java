/*
 * Validates user text input against regular expressions and reports failures as toasts. match is a
 * null-safe full-string regex check. The checkInputIsValid methods test the length window first,
 * then the pattern. On either failure they pass a result tag and an input type key to showTips,
 * which maps the key to an index and the index to a pair of string resources. Unknown keys map to
 * -1 and show nothing.
 */
package com.belvabex.common.utils;

import android.content.Context;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;

/**
 * 工具类，为校验用户输入，如昵称，用户名，真实姓名，身份证，手机
 */
public class RegUtils {

    /**
     * 1 to 10 characters, each a CJK ideograph in U+4E00–U+9FA5 or an ASCII letter or digit.
     */
    public static final String PASS_CHECK_NICK_EXAM = "^([\u4E00-\u9FA5]|[A-Za-z0-9]){1,10}$";
    /**
     * 2~10位汉字、字母、数字、@或_
     */
    public static final String REG_USERNAME = "^([\u4E00-\u9FA5]|[A-Za-z0-9]|@|_){2,10}$";
    //只限2~10位大小写字母、汉字或数字
    public static final String NICK_EXAM = "^([\u4E00-\u9FA5]|[A-Za-z0-9]){2,10}$";
    /**
     * 6 to 12 characters of ASCII letters, digits, '@' or '_'.
     */
    public static final String REG_PWD = "^([A-Za-z0-9]|@|_){6,12}$";
    /**
     * A letter followed by 7 or 8 letters or digits, so 8 or 9 characters in all.
     */
    public static final String PASS_CARD = "^[A-Za-z][A-Za-z0-9]{7,8}$";
    /**
     * Accepts 15 digits, 18 digits, or 17 digits ending in 'X' or 'x'; ID_EXAM_NEW drops the
     * 15-digit form.
     */
    public static final String ID_EXAM = "(^[0-9]{15}$)|(^[0-9]{18}$)|(^[0-9]{17}(X|x)$)";
    public static final String ID_EXAM_NEW = "(^[0-9]{18}$)|(^[0-9]{17}(X|x)$)";
    /**
     * '1' followed by ten digits, 11 characters in total.
     */
    public static final String PHONE_EXAM = "^[1][0-9]{10}$";
    /**
     * With String.matches these patterns must cover the whole input: REG_INT all digits,
     * WORD_SPACE only CJK ideographs, and REG_SPACE no whitespace at all.
     */
    public static final String REG_INT = "\\d+";
    public static final String WORD_SPACE = "[\u4E00-\u9FA5]+";
    public static final String REG_SPACE = "\\S+";

    /**
     * Result tags passed to showTips and compared there with equals, so their exact text matters.
     */
    public static final String IS_UN_VALID_LENGTH = "IS_UN_VALID_LENGTH";
    public static final String IS_UN_VALlD = "IS_UN_VALlD";
    public static final String IS_VALlD = "IS_VALlD";


    public static boolean match(String val, String reg) {
        if (val != null) {
            // matches anchors the pattern to the whole string, so "ab1" fails REG_INT even though
            // it contains a digit.
            return val.matches(reg);
        }
        return false;
    }

    public static boolean checkInputIsValid(Context context, String val, String regExam, String type) {
        // Length counts UTF-16 units, so an emoji counts as two. The 2 to 10 window applies
        // whatever pattern is passed, so a 12-character string fails here before REG_PWD is even
        // tried.
        if (val == null || val.isEmpty()||val.length() < 2 || val.length() > 10) {
            showTips(context, IS_UN_VALID_LENGTH, type);
            return false;
        } else if(!val.matches(regExam)){
            showTips(context, IS_UN_VALlD, type);
            return false;
        }else{
            return true;
        }
    }

    //只校验长度，不校验字符
    public static boolean checkInputIsValidIncludeFace(Context context, String val, String regExam, String type) {
        // Uses the same 2 to 10 window as checkInputIsValid, so a one-character entry still gets
        // the length tip.
        if (val == null || val.isEmpty()||val.length() < 2 || val.length() > 10) {
            showTips(context, IS_UN_VALID_LENGTH, type);
            return false;
        }else{  //选择的表情也是合法的
            return true;
        }
    }

    public static boolean checkInputIsValid(Context context, int min,String val, String regExam, String type) {
        // The lower bound comes from min but the upper bound stays 10, so min 1 accepts a single
        // character.
        if (val == null || val.isEmpty()||val.length() < min || val.length() > 10) {
            showTips(context, IS_UN_VALID_LENGTH, type);
            return false;
        } else if(!val.matches(regExam)){
            showTips(context, IS_UN_VALlD, type);
            return false;
        }else{
            return true;
        }
    }

    private static void showTips(Context context, String result, String type) {
        int loginItemType = -1;
        // Switching on a String throws NullPointerException when type is null, so callers must
        // pass a key. Keys match exactly, and the pass-check key maps to 4 while the car-owner key
        // maps to 5.
        switch (type){
            case "Input_Type_Name":
                loginItemType = 0;
                break;
            case "Input_Type_Nick_Name":
                loginItemType = 1;
                break;
            case "Input_Type_Real_Name":
                loginItemType = 2;
                break;
            case "Input_Type_Apply_Name":
                loginItemType = 3;
                break;
            case "Input_Type_Car_Owner_Name":
                loginItemType = 5;
                break;
            case "Input_Type_Pass_Check_Name":
                loginItemType = 4;
                break;
        }
        // A result other than the two failure tags, such as IS_VALlD, shows no toast in any case.
        switch (loginItemType){
            case 0 : //用户名
                if(result.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.name_fomat_wrong));
                }else if(result.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.name_style_un_valid));
                }
                break;
            case 1 : //昵称
                if(result.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.nick_fomat_wrong));
                }else if(result.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.nick_name_style_un_valid));
                }
                break;
            case 2 : //真实姓名
                if(result.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.real_fomat_wrong));
                }else if(result.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.real_name_style_un_valid));
                }
                break;
            case 3 : //业主申请认证
                if(result.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.apply_name_fomat_wrong));
                }else if(result.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.apply_name_style_un_valid));
                }
                break;
            case 4 : //门禁审核信息
                // Both failure tags show the same message for this input type.
                if(result.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.check_pass_name_fomat_wrong));
                }else if(result.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.check_pass_name_fomat_wrong));
                }
                break;
            case 5 : //车主名字
                if(result.equals(IS_UN_VALID_LENGTH)){
                    ToastUtil.show(context,context.getString(R.string.check_car_owener_name_fomat_wrong));
                }else if(result.equals(IS_UN_VALlD)){
                    ToastUtil.show(context,context.getString(R.string.check_carowener_name_style_un_valid));
                }
                break;
        }
    }

}
