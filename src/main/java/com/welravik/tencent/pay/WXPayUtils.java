/*
 * Copies a WXEntity field by field into a WeChat SDK PayReq and sends it through an IWXAPI
 * registered under the given app id; a null entity returns without sending or broadcasting.
 */
package com.welravik.tencent.pay;

import android.content.Context;
import android.content.Intent;

import com.braberel.domain.WXEntity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 调起微信支付: 用服务端下发(已解密)的支付参数组 PayReq 发给微信. 支付结果由微信回调页以
 * WXRESULT_ACTION 广播("result")送给 WXResultBroadcast; 请求发不出去时在这里直接广播失败.
 */
public class WXPayUtils {

    public static void onWxPay(Context context, WXEntity wxEntity, String weiXinAppId) {
        if (wxEntity == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, weiXinAppId);
        api.registerApp(weiXinAppId);
        PayReq req = new PayReq();
        req.appId = wxEntity.getAppid();
        req.partnerId = wxEntity.getPartnerid();
        req.prepayId = wxEntity.getPrepayid();
        req.packageValue = wxEntity.getPackageValue();
        req.nonceStr = wxEntity.getNoncestr();
        req.timeStamp = wxEntity.getTimestamp();
        req.sign = wxEntity.getSign();
        // A false return means the request was not handed over; the ERR_COMM broadcast under the
        // same action and extra lets the receiver end the payment as failed.
        if (!api.sendReq(req)) {
            Intent intent = new Intent(WXResultBroadcast.WXRESULT_ACTION);
            intent.putExtra("result", BaseResp.ErrCode.ERR_COMM);
            context.sendBroadcast(intent);
        }
    }
}
