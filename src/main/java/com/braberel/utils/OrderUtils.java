/*
 * Turns numeric payment codes from bills and orders into display labels, most of them read from
 * string resources through the app context. Bill type 5 is checked before the pay style is looked
 * at, and order labels get a company or personal prefix.
 */
package com.braberel.utils;

import com.braberel.R;
import com.belvabex.common.utils.AppUtils;

public class OrderUtils {
    /**
     * For bill type 5 the pay style is ignored: special type 50 gives the offline-withdraw label,
     * and anything else gives the wallet label. Every other bill type goes to getPayStyle.
     */
    public static String getBillPayStyle(int payCategory, int payStyle, int billType, int specialType){
        if (billType == 5) {
            if (specialType == 50) {
                return AppUtils.getAppContext().getString(R.string.offline_withdreaw);
            }
            return AppUtils.getAppContext().getString(R.string.pay_style_wallet);
        }else{
            return getPayStyle(payCategory, payStyle, billType);
        }
    }

    /**
     * Category 1 means company payment and any other value means personal, joined with " | ". For
     * example, category 1 with style 1 gives the company label, " | ", then the Alipay label.
     */
    public static String getOrderPayStyle(int payCategory, int payStyle, int billType) {
        StringBuilder payStyleString = new StringBuilder();
        if (payCategory == 1) {
            payStyleString.append(AppUtils.getAppContext().getString(R.string.company_payment)+" | ");
        }else {
            payStyleString.append(AppUtils.getAppContext().getString(R.string.person_payment)+" | ");
        }

        payStyleString.append(getPayStyle(payCategory, payStyle, billType));
        return payStyleString.toString();
    }


    /**
     * Bill type 5 wins over any pay style and gives the offline-withdraw label. Style 5 depends on
     * category: 1 gives the group account label, anything else the wallet label. Styles 3, 12, 13
     * and 14 share the WeChat label, and codes not listed, such as 4 or 8, give the unknown label.
     */
    public static String getPayStyle(int payCategory, int payStyle, int billType){
        if (billType == 5) {
            return AppUtils.getAppContext().getString(R.string.offline_withdreaw);
        } else  if (payStyle == 0) {
            return AppUtils.getAppContext().getString(R.string.pay_offline);
        } else if (payStyle == 1) {
            return AppUtils.getAppContext().getString(R.string.pay_style_alipay);
        } else if (payStyle == 2) {
            return AppUtils.getAppContext().getString(R.string.pay_style_uni);
        } else if (payStyle == 3) {
            return AppUtils.getAppContext().getString(R.string.pay_style_weixin);
        } else if (payStyle == 5) {
            if (payCategory == 1) {
                return AppUtils.getAppContext().getString(R.string.pay_style_group_account);
            } else {
                return AppUtils.getAppContext().getString(R.string.pay_style_wallet);
            }
        } else if (payStyle == 6) {
            return AppUtils.getAppContext().getString(R.string.pay_style_tonglian);
        }else if (payStyle == 7) {
            return AppUtils.getAppContext().getString(R.string.pay_style_abc);
        }else if (payStyle == 9) {
            return AppUtils.getAppContext().getString(R.string.pay_online);
        }else if (payStyle == 10) {
            return AppUtils.getAppContext().getString(R.string.recharge_card);
        }else if (payStyle == 11) {
            return AppUtils.getAppContext().getString(R.string.pay_style_pos);
        }else if (payStyle == 12) {
            return AppUtils.getAppContext().getString(R.string.pay_style_weixin);
        }else if (payStyle == 13) {
            return AppUtils.getAppContext().getString(R.string.pay_style_weixin);
        }else if (payStyle == 14) {
            return AppUtils.getAppContext().getString(R.string.pay_style_weixin);
        }else if (payStyle == 15) {
            return AppUtils.getAppContext().getString(R.string.pay_style_public_transfer);
        }else if (payStyle == 22) {
            // These two labels are literals rather than resources, so they do not change with the
            // app's language.
            return "\u5e7f\u53d1\u652f\u4ed8";
        }else if (payStyle == 23) {
            return "\u6167\u652f\u4ed8";
        } else {
            return AppUtils.getAppContext().getString(R.string.unknown_pay_style);
        }
    }
}
