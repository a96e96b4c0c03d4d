package com.selratro.qw.greencitysdk.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.selratro.qw.greencitysdk.http.HttpAccessConstant;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.presenter.SdkManager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Shared helpers of the e-card SDK: money formatting (amounts travel in fen, 分, and are shown in
 * yuan), masking of phone/ID/card numbers, input validation, the pay-password encryption, and the
 * per-card defaults kept in the SDK's SharedPreferences (SEHttpUtil.context).
 */
public class CommonUtils {

    private static final String KEY_SHANDUI_CARD_ID = "shanDuiCardId";
    private static final String KEY_DEFAULT_AID = "defaultAid_";
    private static final String KEY_DEFAULT_CCKS_ID = "defaultCcksId_";
    private static final String KEY_DEFAULT_TYPE = "defaultType_";
    private static final String KEY_RECOMMENDED_BRAND_IDS = "recommendedBrandIds";

    private CommonUtils() {
    }

    // ------------------------------------------------------------------ money

    /**
     * Fen to yuan with two decimals: "1234" gives "12.34". Empty, null or non-numeric gives "0.00".
     */
    public static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            BigDecimal yuan = new BigDecimal(money.trim()).divide(new BigDecimal(100));
            return new DecimalFormat("#0.00").format(yuan);
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * A limit sent by the server in fen, shown in whole yuan when it has no cents: "500000" gives
     * "5000", "12345" gives "123.45".
     */
    public static String formatMaxMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0";
        }
        try {
            BigDecimal yuan = new BigDecimal(money.trim()).divide(new BigDecimal(100));
            return yuan.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Yuan to fen as a whole number string: "12.3" gives "1230".
     */
    public static String getMoneyFen(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return "0";
        }
        return new BigDecimal(yuan.trim()).multiply(new BigDecimal(100))
                .setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Yuan to fen: 12.3 gives "1230".
     */
    public static String Expand100(double yuan) {
        return BigDecimal.valueOf(yuan).multiply(new BigDecimal(100))
                .setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * True when the recharge amount (yuan) is above the single-recharge limit (yuan). No limit
     * means no check.
     */
    public static boolean checkMaxMoney(String maxMoney, String amount) {
        if (TextUtils.isEmpty(maxMoney) || TextUtils.isEmpty(amount)) {
            return false;
        }
        return new BigDecimal(amount.trim()).compareTo(new BigDecimal(maxMoney.trim())) > 0;
    }

    /**
     * True when the balance (fen) plus the recharge amount (yuan) would exceed the card's maximum
     * balance (fen). No maximum means no check.
     */
    public static boolean checkCardMaxMoney(String maxBalance, String balance, String amount) {
        if (TextUtils.isEmpty(maxBalance) || TextUtils.isEmpty(amount)) {
            return false;
        }
        BigDecimal balanceFen = TextUtils.isEmpty(balance) ? BigDecimal.ZERO : new BigDecimal(balance.trim());
        BigDecimal after = balanceFen.add(new BigDecimal(getMoneyFen(amount)));
        return after.compareTo(new BigDecimal(maxBalance.trim())) > 0;
    }

    /**
     * Exact multiplication of two doubles.
     */
    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Division of two doubles, rounded half up to 10 decimals.
     */
    public static double div(double v1, double v2) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // ------------------------------------------------------------------ text

    /**
     * Replaces the placeholders {0}, {1}, ... of a string resource with the given values.
     */
    public static String fillStringByArgs(String str, String[] args) {
        if (str == null || args == null) {
            return str;
        }
        String result = str;
        for (int i = 0; i < args.length; i++) {
            result = result.replace("{" + i + "}", args[i] == null ? "" : args[i]);
        }
        return result;
    }

    /**
     * A random string of the given length made of digits, used to make timestamps unique.
     */
    public static String getFixLenthString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * Time of a millisecond timestamp as "yyyy-MM-dd HH:mm"; today is shown as "HH:mm" only.
     */
    public static String getTime(String timeMillis) {
        long millis = parseMillis(timeMillis);
        if (millis < 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        String pattern = today ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Date of a millisecond timestamp as "yyyy年MM月dd日".
     */
    public static String timedate(String timeMillis) {
        long millis = parseMillis(timeMillis);
        if (millis < 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(millis));
    }

    private static long parseMillis(String timeMillis) {
        if (TextUtils.isEmpty(timeMillis)) {
            return -1;
        }
        try {
            return Long.parseLong(timeMillis.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ------------------------------------------------------------------ masking

    /**
     * "13812345678" gives "138****5678".
     */
    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Keeps the first and last four characters of an ID number: "1101**********1234".
     */
    public static String hideIdNum(String idNum) {
        if (TextUtils.isEmpty(idNum) || idNum.length() < 8) {
            return idNum;
        }
        StringBuilder sb = new StringBuilder(idNum.substring(0, 4));
        for (int i = 4; i < idNum.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idNum.substring(idNum.length() - 4)).toString();
    }

    /**
     * Bank card number with only the last four digits shown: "**** **** **** 1234".
     */
    public static String hideCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo) || cardNo.length() < 4) {
            return cardNo;
        }
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * The last four digits of a card number, shown after the card name.
     */
    public static String subCardId(String cardId) {
        if (TextUtils.isEmpty(cardId) || cardId.length() <= 4) {
            return cardId == null ? "" : cardId;
        }
        return cardId.substring(cardId.length() - 4);
    }

    // ------------------------------------------------------------------ validation

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && Pattern.matches("^1\\d{10}$", mobile.trim());
    }

    /**
     * Bank card number: 12 to 19 digits passing the Luhn check.
     */
    public static boolean isCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return false;
        }
        String no = cardNo.replace(" ", "");
        if (!Pattern.matches("^\\d{12,19}$", no)) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = no.length() - 1; i >= 0; i--) {
            int d = no.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * Checks a resident ID number (15 or 18 characters). Returns "" when it is valid, otherwise
     * the message to show.
     */
    public static String IDCardValidate(String idCard) throws ParseException {
        String[] valCode = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
        int[] wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        if (TextUtils.isEmpty(idCard)) {
            return "身份证号码不能为空";
        }
        String id = idCard.trim().toUpperCase(Locale.US);
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        String ai = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6, 15);
        if (!Pattern.matches("^\\d+$", ai)) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        String birthday = ai.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        Date birth = format.parse(birthday);
        Calendar calendar = Calendar.getInstance();
        int age = calendar.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        if (age > 150 || birth.getTime() > calendar.getTimeInMillis()) {
            return "身份证生日不在有效范围";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (ai.charAt(i) - '0') * wi[i];
        }
        ai = ai + valCode[sum % 11];
        if (id.length() == 18 && !ai.equals(id)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }

    // ------------------------------------------------------------------ pay password

    /**
     * The pay password is sent only encrypted with the user SE under the common server's key
     * (the password endpoints live on that server).
     */
    public static String encryptPwd(String pwd) {
        return SdkManager.encryptString(pwd, HttpAccessConstant.GetCommonCkeysString());
    }

    // ------------------------------------------------------------------ bundles

    /**
     * Puts an array of Serializable objects into the bundle; getObjectArray returns it with its
     * element type (e.g. SoftCardProduce[]).
     */
    public static void sendObjectArray(Bundle bundle, String key, Object[] array) {
        bundle.putSerializable(key, (Serializable) array);
    }

    public static Object[] getObjectArray(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        return (Object[]) bundle.getSerializable(key);
    }

    // ------------------------------------------------------------------ card defaults

    /**
     * Id of the card in use (the virtual "shandui" card opened in the container).
     */
    public static String getShanDuiCardId() {
        return SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, KEY_SHANDUI_CARD_ID, "");
    }

    public static void saveShanDuiCardId(String cardId) {
        SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, KEY_SHANDUI_CARD_ID, cardId);
    }

    public static String getDefaultAid(String cardId) {
        return SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, KEY_DEFAULT_AID + cardId, "");
    }

    public static void saveDefaultAid(String aid, String cardId) {
        SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, KEY_DEFAULT_AID + cardId, aid);
    }

    public static String getDefaultCcksId(String cardId) {
        return SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, KEY_DEFAULT_CCKS_ID + cardId, "");
    }

    public static void saveDefaultCcksId(String ccksId, String cardId) {
        SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, KEY_DEFAULT_CCKS_ID + cardId, ccksId);
    }

    /**
     * Opening type (stdType) of the card.
     */
    public static void saveDefaultType(String stdType, String cardId) {
        SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, KEY_DEFAULT_TYPE + cardId, stdType);
    }

    /**
     * Whether the "card waiting to be claimed" hint was already shown for this brand.
     */
    public static boolean haveRecommended(String brandId) {
        Set<String> ids = SharedPreferencesHelper.getSetByKey(SEHttpUtil.context, KEY_RECOMMENDED_BRAND_IDS);
        return ids != null && ids.contains(brandId);
    }

    public static void saveRecommendedBrandId(String brandId) {
        Set<String> old = SharedPreferencesHelper.getSetByKey(SEHttpUtil.context, KEY_RECOMMENDED_BRAND_IDS);
        Set<String> ids = old == null ? new HashSet<String>() : new HashSet<>(old);
        ids.add(brandId);
        SharedPreferencesHelper.putSetByKey(SEHttpUtil.context, KEY_RECOMMENDED_BRAND_IDS, ids);
    }
}
