/*
 * Maps numeric notice type codes to a display label and an icon resource. getTypeValue and
 * getTypeIcon check the same eight codes in the same order, so a new type code needs a branch in
 * both. Any other code falls back to an empty string in one and to 0 in the other.
 */
package com.belvabex.xflc.message.notice;

import com.braberel.R;
import com.belvabex.common.utils.AppUtils;

public class NoticeConstant {

    public final static int NOTICE_TYPE_SYSTEM = 1;//1：系统通知
    public final static int NOTICE_TYPE_ORDER = 2;//2：订单
    public final static int NOTICE_TYPE_DEPOSIT = 3;//3：保证金
    public final static int NOTICE_TYPE_EXPRESS = 4;//4：物流
    public final static int NOTICE_TYPE_ACTIVITY = 5;//5：活动通知
    public final static int NOTICE_TYPE_HOUSER_KEEPER = 6;
    /**
     * The codes jump from 6 to 11 and then 21, so they cannot serve as array indexes.
     */
    public final static int NOTICE_TYPE_PARTY = 11;
    public final static int NOTICE_TYPE_GRID_REPORT = 21;//21:网格上报

    /**
     * Reads the label from string resources through the application context, so the text follows
     * the app's locale; for example type 4 returns the notice_type_express string.
     */
    public static String getTypeValue(int noticeType) {
        if (NOTICE_TYPE_SYSTEM == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_system);
        } else if (NOTICE_TYPE_ORDER == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_order);
        } else if (NOTICE_TYPE_DEPOSIT == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_deposit);
        } else if (NOTICE_TYPE_EXPRESS == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_express);
        } else if (NOTICE_TYPE_ACTIVITY == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_activity);
        } else if (NOTICE_TYPE_HOUSER_KEEPER == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_house_keeper);
        } else if (NOTICE_TYPE_PARTY == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_party);
        } else if (NOTICE_TYPE_GRID_REPORT == noticeType) {
            return AppUtils.getAppContext().getString(R.string.notice_type_grid_report);
        }
        // Unknown codes, including 0 and negative values, give an empty label rather than an
        // exception.
        return "";
    }

    private int[] iconId = {R.drawable.message_notice_type_system, R.drawable.message_notice_type_order, R.drawable.message_notice_type_deposit, R.drawable.message_notice_type_express,
            R.drawable.message_notice_type_activity, R.drawable.message_notice_type_housekeeper};

    public static int getTypeIcon(int noticeType) {
        if (NOTICE_TYPE_SYSTEM == noticeType) {
            return R.drawable.message_notice_type_system;
        } else if (NOTICE_TYPE_ORDER == noticeType) {
            return R.drawable.message_notice_type_order;
        } else if (NOTICE_TYPE_DEPOSIT == noticeType) {
            return R.drawable.message_notice_type_deposit;
        } else if (NOTICE_TYPE_EXPRESS == noticeType) {
            return R.drawable.message_notice_type_express;
        } else if (NOTICE_TYPE_ACTIVITY == noticeType) {
            return R.drawable.message_notice_type_activity;
        } else if (NOTICE_TYPE_HOUSER_KEEPER == noticeType) {
            return R.drawable.message_notice_type_housekeeper;
        } else if (NOTICE_TYPE_PARTY == noticeType) {
            return R.drawable.message_notice_type_party;
        } else if (NOTICE_TYPE_GRID_REPORT == noticeType) {
            return R.drawable.message_notice_type_grid_report;
        }
        // Android never assigns 0 as a resource id, so this value for an unknown type cannot match
        // a real icon.
        return 0;
    }

}
