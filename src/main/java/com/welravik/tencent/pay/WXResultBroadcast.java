/*
 * Receives the payment result as an int extra and maps WeChat SDK error codes to outcomes. Success
 * calls the listener's onSuccess, a user cancel only shows a toast, and any other code shows a
 * failure toast and calls onFail.
 */
package com.welravik.tencent.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXResultBroadcast extends BroadcastReceiver {

    public static final String WXRESULT_ACTION = "WXRESULT_ACTION";

    WXResultListener wxResultListener;

    public WXResultListener getWxResultListener() {
        return wxResultListener;
    }

    public interface WXResultListener {
        void onSuccess();

        void onFail();
    }

    public void setWxResultListener(WXResultListener wxResultListener) {
        this.wxResultListener = wxResultListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing extra reads as 1, which matches none of the listed codes and goes to the
            // failure branch.
            int result = intent.getIntExtra("result", 1);
            switch (result) {
                case BaseResp.ErrCode.ERR_OK:
                    if (wxResultListener != null) {
                        wxResultListener.onSuccess();
                    }
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    fail(context);
                    break;
                // Cancel reaches neither listener method, so a listener waiting for an outcome
                // gets no call.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(context, "您已取消支付", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    fail(context);
                    break;
            }
        }
    }

    private void fail(Context context) {
        Toast.makeText(context, "支付失败！", Toast.LENGTH_SHORT).show();
        if (wxResultListener != null) {
            wxResultListener.onFail();
        }
    }
}
