/*
 * Preview variant: start posts work that builds a preview client from the helper's init param,
 * registers the shared callback and starts the preview; stop disarms the stall monitor and stops
 * the native preview if a client exists. Both run on the base class's work thread, so retry's
 * stop-then-start sequence executes in order.
 */
package com.oblatix.sdk.streamctrl.impl;

import com.ez.stream.InitParam;
import com.oblatix.sdk.streamctrl.StreamCtrlNativeApi;
import com.videogo.exception.BaseException;
import com.videogo.util.LogUtil;

/**
 * This implements policy of preview.
 */
public class StreamControlImplForPreview extends StreamControlImplAbstract {

    private static final String TAG = StreamControlImplAbstract.class.getSimpleName();

    public StreamControlImplForPreview(String deviceSerial, int cameraNo) {
        super(BusinessTypeEnum.PREVIEW, deviceSerial, cameraNo);
        LogUtil.i(TAG, "StreamControlImplForPreview");
    }

    @Override
    public void start() {
        startPreview();
    }

    @Override
    public void stop() {
        stopPreview();
    }

    public void startPreview() {
        commitTaskWithCheckThreadStatus(new Runnable() {
            @Override
            public void run() {
                InitParam initParamInfo = null;
                try {
                    // The cast holds because the base constructor builds the helper for PREVIEW; a
                    // helper failure leaves null and the start is abandoned.
                    initParamInfo = ((StreamParamHelperForPreview)mParamHelper).createInitParam();
                } catch (BaseException e) {
                    e.printStackTrace();
                }

                // 2. init stream client
                if (!StreamControlImplForPreview.this.createStreamClient(initParamInfo)) {
                    return;
                }

                // 3. pass parameters, including device sn, stream type: e.g. tcp/udp, etc..., to jni
                StreamCtrlNativeApi.setCallback(mStreamClientHandle, mStreamCallback);
                StreamCtrlNativeApi.startPreview(mStreamClientHandle);
            }
        });
    }

    public void stopPreview() {
        commitTaskWithCheckThreadStatus(new Runnable() {
            @Override
            public void run() {
                mStreamMonitor.setCallback(null);
                mStreamMonitor.stop();

                // A handle of 0 means no client was created or it was already destroyed, so there
                // is nothing to stop.
                if (mStreamClientHandle > 0) {
                    StreamCtrlNativeApi.stopPreview(mStreamClientHandle);
                }
            }
        });
    }
}
