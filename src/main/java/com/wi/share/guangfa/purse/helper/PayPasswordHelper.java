/*
 * Reads two flags from the current user held by DataConstants: whether a payment password is set,
 * and whether the user has a current org with a non-empty id.
 */
package com.wi.share.guangfa.purse.helper;

import android.text.TextUtils;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;

public class PayPasswordHelper {
    /**
     * 是否设置了支付密码
     */
    public static boolean hadPayPassword() {
        return DataConstants.getCurrentUser().isIsSetPaymentPassword();
    }

    /**
     *    是否是经营者
     */
    public static boolean isOrg(){
        CurrentOrgInfo currentOrgInfo = DataConstants.getCurrentUser().getCurrentOrgInfo();
        // TextUtils.isEmpty covers both null and "", so an org object with an empty id still
        // counts as no org.
        if (currentOrgInfo != null && !TextUtils.isEmpty(currentOrgInfo.getOrgId())) {
            return true;
        }else {
            return false;
        }
    }
}
