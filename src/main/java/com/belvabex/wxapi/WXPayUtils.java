package com.belvabex.wxapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvabex.common.utils.AppUtils;
import com.braberel.domain.WXEntity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a WeChat pay order (as the payment service answered it) to the WeChat app. The result
 * comes back as a {@link WXResultBroadcast}; when the order cannot be handed over (WeChat not
 * installed, order incomplete) a failure result is broadcast at once.
 */
public class WXPayUtils {

    private static final String TAG = "WXPayUtils";

    public static void onWxPay(WXEntity entity, Context context) {
        if (entity == null || context == null) {
            if (context != null) {
                WXResultBroadcast.send(context, BaseResp.ErrCode.ERR_COMM);
            }
            return;
        }
        String appId = TextUtils.isEmpty(entity.getAppid()) ? AppUtils.getInstance().getWxAppId() : entity.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Log.w(TAG, "WeChat is not installed, the order is not paid");
            WXResultBroadcast.send(context, BaseResp.ErrCode.ERR_UNSUPPORT);
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        if (!api.sendReq(req)) {
            Log.w(TAG, "WeChat did not take the pay request");
            WXResultBroadcast.send(context, BaseResp.ErrCode.ERR_COMM);
        }
    }
}
