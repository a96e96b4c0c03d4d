/*
 * Holds the relative server paths the HTTP layer requests, a Beijing-time timestamp builder and
 * two fixed key strings behind getters. The paths carry no host, so each must be joined to a base
 * address before use. GetNowTimeStamp gives the time part of the authentication timestamp that
 * AuthHeader extends with a random suffix. Nothing here keeps state between calls except the two
 * private key fields, which only this class can reach.
 */
package com.selratro.qw.greencitysdk.http;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class HttpAccessConstant {
    /**
     * Unlike the other entries, this one contains a '#' fragment marker and neither a .do suffix
     * nor a versioned apps path.
     */
    public static final String URL_ABOUT = "ngxlocal#/about";
    public static final String URL_BILL_DETAIL = "personal/bill/detail.do";
    public static final String URL_BILL_LIST = "personal/bill/list.do";
    public static final String URL_CARDS_NUM = "personal/cards/accountNum.do";
    public static final String URL_CHECK_VALIDCODE = "sms/checkValidCode.do";
    public static final String URL_CONFIRM_USER_INFO = "personal/identity/confirm.do";
    public static final String URL_CONTAINER_GETBACK_CARD = "personal/container/card/getBack.do";
    /**
     * Endpoints come in two styles: legacy paths ending in .do and newer
     * apps/o/c/<area>/v1/<action> paths with no suffix.
     */
    public static final String URL_CONTAINER_OPEN_CARD = "apps/o/c/container/v1/open";
    public static final String URL_CONTAINER_RESTORE = "personal/container/restore.do";
    public static final String URL_IDENTIDY_INFORMATION = "personal/identity/information.do";
    public static final String URL_PAY_MODE = "personal/tat/paymentMode/list.do";
    public static final String URL_PERSONAL_AUTH = "personal/oneCardReal/auth.do";
    public static final String URL_PERSONAL_BANK_ADD = "personal/bank/addReform.do";
    public static final String URL_PERSONAL_BANK_LIST = "personal/bank/list.do";
    public static final String URL_PERSONAL_BANK_MOBILE = "personal/bank/mobileReform.do";
    public static final String URL_PERSONAL_BANK_VERIFY = "personal/bank/detailReform.do";
    public static final String URL_PERSONAL_CARD_DETAIL = "personal/tat/newCards/detail.do";
    public static final String URL_PERSONAL_CARD_LIST = "apps/o/c/card/v1/list";
    public static final String URL_PERSONAL_CARD_TYPES = "apps/o/c/card/v1/noAddlt";
    public static final String URL_PERSONAL_GET_BACK_CARD = "personal/card/getBack.do";
    public static final String URL_PERSONAL_NEW_BIND_CARD = "personal/newBind/card.do";
    public static final String URL_PERSONAL_RECHANGE_FLASHPAY = "personal/tat/recharge/flashPayReform.do";
    public static final String URL_PERSONAL_RECHANGE_FLASHPAY2 = "personal/tat/recharge/flashPay2Reform.do";
    public static final String URL_PERSONAL_REFUND_QRCODE_CREATE = "personal/scancode/refundCodeCreate.do";
    public static final String URL_PERSONAL_SOFT_PAYMENT = "personal/softCard/payment.do";
    public static final String URL_PERSONAL_TRANS_FREELIST = "personal/trans/freelist.do ";
    public static final String URL_REMOVE_CARD = "personal/bank/remove.do";
    public static final String URL_SCAN_CODE_PAY = "personal/scan/code/pay.do";
    public static final String URL_SEND_VALIDCODE = "sms/sendValidCode.do";
    public static final String URL_SEND_VALIDCODE_BYNAME = "sms/sendValidCodeByUserName.do";
    public static final String URL_SEND_VALIDCODE_BYUSER = "user/sendValidCodeByUser.do";
    public static final String URL_SERVICE_REGISTER_AND_LOGIN = "apps/o/c/user/v1/getBusinessParam";
    public static final String URL_SET_DEFAULT_BANK_CARD = "personal/default/bank/cardNo.do";
    public static final String URL_SWEEP_PAY = "personal/sweepPayment/pay.do";
    public static final String URL_SWEEP_PAYMENT_CHECK = "personal/sweepPayment/passCheck.do";
    public static final String URL_SWEEP_PAYMENT_DETAIL = "personal/sweepPayment/detail.do";
    public static final String URL_SWEEP_PAYMENT_WAY = "personal/sweepPayment/way.do";
    public static final String URL_USER_GET_INFO = "user/getUserInfo.do";
    public static final String URL_USER_GET_PARAMS = "user/getUserParams.do";
    public static final String URL_USER_RESET_PAYPWD = "user/resetPayPwd.do";
    public static final String URL_USER_RESET_PAYPWDMORE = "user/resetPayPwdMore.do";
    public static final String URL_USER_SET_PAYPWD = "user/setPayPwd.do";
    public static final String URL_USER_UPDATE_PARAMS = "user/updateUserParams.do";
    public static final String URL_USER_V1_UPDATE_PAYPWD = "user/v1/updatePayPwd.do";
    public static final String URL_USER_VALID_PAYPWD = "user/validPayPwd.do";
    public static final String URL_V2_PAYMENT_MODE = "personal/v2/newPaymentMode/list.do";
    public static final String URL_WITHDRAWALS_CASH = "personal/withdrawals/cash.do";
    public static final String URL_WITHDRAWALS_GET = "personal/withdrawals/withdrawals.do";

    /**
     * Returned unchanged by GetCommonCkeysString and GetFpsCkeysString; being private and
     * non-final, they can change only through code in this class.
     */
    private static String CommCkeys = "20160802000009";
    private static String FpsCkeys = "201608020000010";

    //当前时间戳（北京时间），精确到毫秒位
    public static String GetNowTimeStamp() {
        // Formats in the Asia/Shanghai time zone without changing the JVM-wide default time zone.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The pattern gives 17 digits: four for the year, two each for month, day, 24-hour hour,
        // minute and second, then three for milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The calendar's locale does not change the output: only the instant from getTime is
        // formatted, and this zone alone decides the clock fields.
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared
        // between threads.
        return format.format(calendar.getTime());
    }

    public static String GetCommonCkeysString() {
        return CommCkeys;
    }

    public static String GetFpsCkeysString() {
        return FpsCkeys;
    }

}
