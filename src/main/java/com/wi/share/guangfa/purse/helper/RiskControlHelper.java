/*
 * Builds a JSONObject of device details from PhoneUtils for the keys listed in the Javadoc below,
 * using "0" where SIM or IMEI data is absent.
 */
package com.wi.share.guangfa.purse.helper;

import com.selsatra.common.lang.Strings;
import com.selsatra.common.utlis.CollectionVerify;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskControlHelper {

    /**
     * <p>
     * {@code
     * "deviceId":"设备Id",
     * "simCardNumber":"sim卡号",
     * "simCardNum":"sim卡使用个数",
     * "deviceType":"1-安卓，2-ios",
     * "deviceName":"设备品牌",
     * "deviceBankId":"银行卡ID(ios) imei(安卓)",
     * "mac":"设备Mac地址"
     * }
     * </p>
     */
    public static JSONObject getRiskControl() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", PhoneUtils.getUniquePsuedoID());
            List<PhoneUtils.SimInfo> simMultiInfo = PhoneUtils.getSimMultiInfo();
            // Only the first SIM's number is sent; when isEffective rejects the list, "0" is sent
            // instead.
            if (CollectionVerify.isEffective(simMultiInfo)) {
                jsonObject.put("simCardNumber", simMultiInfo.get(0).mNumber);
            } else {
                jsonObject.put("simCardNumber", "0");
            }
            jsonObject.put("simCardNum", PhoneUtils.getSimUsedCount());
            // Fixed at 1, which the Javadoc above lists as Android.
            jsonObject.put("deviceType", 1);
            jsonObject.put("deviceName", PhoneUtils.getModel());
            jsonObject.put("deviceBankId", Strings.isBlank(PhoneUtils.getIMEI()) ? "0" : PhoneUtils.getIMEI());
            jsonObject.put("mac", PhoneUtils.getMacAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
