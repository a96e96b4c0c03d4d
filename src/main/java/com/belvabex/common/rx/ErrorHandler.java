/*
 * Error consumer that shows a fixed toast message on any error response, or does nothing when it
 * was built without a message.
 */
package com.belvabex.common.rx;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.AppUtils;

/**
 * 错误处理过滤器： 记录日志，提示用户等
 *
 */
public class ErrorHandler extends ErrorConsumer {

    private String message;

    public ErrorHandler() {
    }

    public ErrorHandler(final String message) {
        this.message = message;
    }

    @Override
    public void onError(BaseResp baseResp) {
        // A null or empty message means errors pass silently; the response itself is never read.
        if (message != null && message.length() > 0) {
            ToastUtil.show(AppUtils.getAppContext(), message);
        }
    }
}
