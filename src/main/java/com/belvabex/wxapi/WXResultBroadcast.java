package com.belvabex.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives the WeChat pay result, broadcast as {@link #WXRESULT_ACTION} with the WeChat error
 * code in the int extra "result", and tells the listener success or failure. A cancel only shows
 * a toast.
 */
public class WXResultBroadcast extends BroadcastReceiver {

    public static final String WXRESULT_ACTION = "WXRESULT_ACTION";
    public static final String EXTRA_RESULT = "result";

    private WXResultListener wxResultListener;

    public interface WXResultListener {
        void onSuccessed();

        void onFail();
    }

    public void setWxResultListener(WXResultListener wxResultListener) {
        this.wxResultListener = wxResultListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra counts as a failure.
        int result = intent.getIntExtra(EXTRA_RESULT, BaseResp.ErrCode.ERR_COMM);
        if (result == BaseResp.ErrCode.ERR_OK) {
            if (wxResultListener != null) {
                wxResultListener.onSuccessed();
            }
        } else if (result == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Toast.makeText(context, "您已取消支付", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "支付失败！", Toast.LENGTH_SHORT).show();
            if (wxResultListener != null) {
                wxResultListener.onFail();
            }
        }
    }

    /** Sends a pay result to the receivers registered in this app. */
    public static void send(Context context, int result) {
        Intent intent = new Intent(WXRESULT_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_RESULT, result);
        context.sendBroadcast(intent);
    }
}
