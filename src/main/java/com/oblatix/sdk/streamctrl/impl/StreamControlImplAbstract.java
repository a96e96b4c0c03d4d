/*
 * Runs one device channel's stream session on its own handler thread: init prepares stream
 * parameters and refreshes the token, and the subclasses' start and stop post work that builds a
 * native client through createStreamClient and starts or stops it. Native data and message
 * callbacks arrive in mStreamCallback, which feeds StreamMonitor, forwards data to the data
 * callback and turns message codes into token refreshes, retries or reported error codes. For
 * preview, retry changes the proxy and inhibit settings that the next createStreamClient applies,
 * then restarts the stream. unInit tears down the client and ends the thread, after which posted
 * tasks are rejected.
 */
package com.oblatix.sdk.streamctrl.impl;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.ez.stream.InitParam;
import com.oblatix.sdk.streamctrl.EscDataCallback;
import com.oblatix.sdk.streamctrl.EscMessageCallback;
import com.oblatix.sdk.streamctrl.StreamCallbackEx;
import com.oblatix.sdk.streamctrl.StreamCtrlNativeApi;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.errorlayer.ErrorLayer;
import com.videogo.exception.BaseException;
import com.videogo.stream.EZStreamParamHelp;
import com.videogo.stream.StreamTokenManager;
import com.videogo.util.LogUtil;

/**
 * Define a abstract class, and any class which implements this abstract class
 * has the ability to  start, stop.
 */
public abstract class StreamControlImplAbstract {

    private static final String TAG = StreamControlImplAbstract.class.getSimpleName();
    /**
     * Serialises init, start, stop and teardown; tasks are posted only while it is alive, see
     * commitTaskWithCheckThreadStatus.
     */
    private HandlerThread mWorkThread;
    protected Handler mWorkHandler;
    protected EZStreamParamHelp mParamHelper;
    /**
     * Native client handle; 0 means no client, and it is replaced each time createStreamClient
     * runs.
     */
    protected long mStreamClientHandle;
    private EscDataCallback mDataCB;
    private EscMessageCallback mMessageCB;
    private BusinessTypeEnum mBusinessType;
    protected StreamMonitor mStreamMonitor;
    /**
     * Retries made since data last arrived; reset to 0 by each data callback, and the message path
     * retries only while it is below 2.
     */
    private int mRetryCnt;
    /**
     * Client type passed to the native client as iStreamInhibit; set by retry and applied only on
     * the next createStreamClient.
     */
    private int mStreamInHabit;

    // default mode to be proxy
    private int mNeedProxy = 1;

    /**
     * Registered on the native client after it is created; data refreshes the monitor and resets
     * the retry count, and messages are dispatched by code.
     */
    protected StreamCallbackEx mStreamCallback = new StreamCallbackEx() {

        @Override
        public void onDataCallBack(int dataType, byte[] data, int dataSize) {
            LogUtil.d(TAG, "onDataCallBack...");
            // Any arriving data ends the failure streak, so a later failure may again be retried
            // twice.
            mRetryCnt = 0;
            mStreamMonitor.refresh();
            if (mDataCB != null) {
                mDataCB.onData(dataType, data, dataSize);
            }
        }

        @Override
        public void onMessageCallBack(int messageType, int messageCodeNum) {
            LogUtil.d(TAG, "onMessageCallBack..." + messageCodeNum);
            switch (messageCodeNum) {
                case 0:
                    // Code 0 arms the stall monitor; its start resets the timestamp so the
                    // 5-second window begins now.
                    mStreamMonitor.setCallback(mStreamTimeoutCallback);
                    mStreamMonitor.start();
                    break;
                case 7:
                case 8:
                    // token needs to be refreshed
                    try {
                        StreamTokenManager.getInstance().refreshTokenInEZStreamClient();
                    } catch (BaseException e) {
                        e.printStackTrace();
                        reportMessage(e.getErrorCode());
                    }
                    break;
                default:
                    // Preview retries on any code except 3 and the listed ones, at most twice in a
                    // row: with mRetryCnt at 0 or 1 an unlisted code retries, while a third
                    // failure with no data in between is mapped through ErrorLayer and reported
                    // instead. Playback always reports, and a code with no ErrorInfo mapping is
                    // dropped without a report.
                    if (mBusinessType == BusinessTypeEnum.PREVIEW && isNeedRetry(messageCodeNum) && mRetryCnt < 2) {
                        retry();
                    } else {
                        ErrorInfo error = ErrorLayer.getErrorLayer(31, messageCodeNum);
                        if (error != null){
                            reportMessage(error.errorCode);
                        }
                    }
                    break;
            }
        }

        private boolean isNeedRetry(int messageCodeNum) {
            return messageCodeNum != 3 && !isNotNeedRetryErrorCode(messageCodeNum);
        }

        private boolean isNotNeedRetryErrorCode(int errorCode) {
            // Codes for which preview skips the retry and reports the error at once.
            int[] mNotNeedRetryErrorCodeArrays = { 5400, 5402, 5404, 5407,
                    5409, 5415, 5451, 5452, 5454, 5500, 5503, 5544, 5545, 5546,
                    5600, 5601, 5602, 5530, 5701, 5416, 5411, 5504, 6520 };
            for (int notNeedRetryError : mNotNeedRetryErrorCodeArrays) {
                if (errorCode == notNeedRetryError) {
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Set on the monitor when code 0 arrives; the monitor's own thread calls it, so the reaction
     * is handed to the work thread before acting.
     */
    private StreamMonitor.TimeOutCallback mStreamTimeoutCallback = new StreamMonitor.TimeOutCallback() {
        @Override
        public void onTimeOut() {
            commitTaskWithCheckThreadStatus(new Runnable() {
                @Override
                public void run() {
                    commitTaskWithCheckThreadStatus(new Runnable() {
                        @Override
                        public void run() {
                            // This path does not check mRetryCnt, so preview retries on each
                            // stall; other business types stop and report the timeout error.
                            if (mBusinessType == BusinessTypeEnum.PREVIEW) {
                                LogUtil.i(TAG, "stream timeout, retry");
                                retry();
                            } else {
                                stop();
                                // 拖动时间超过了5s，如果取流没有负责的回调，需要上报超时异常
                                ErrorInfo errorInfo = ErrorLayer.getErrorLayer(2, 400906);
                                if (errorInfo != null) {
                                    reportMessage(errorInfo.errorCode);
                                }
                            }
                        }
                    });
                }
            });
        }
    };

    /**
     * Builds the business-specific parameter helper and starts a dedicated worker thread named
     * after the device and channel; the stream monitor is created idle.
     */
    public StreamControlImplAbstract(BusinessTypeEnum businessType, String deviceSerial, int channelNo) {
        mBusinessType = businessType;
        mParamHelper = StreamParamHelperFactory.createBy(mBusinessType, deviceSerial, channelNo);

        mWorkThread = new HandlerThread("handler thread for " + deviceSerial + "(" + channelNo + ")");
        mWorkThread.start();

        mWorkHandler = new Handler(mWorkThread.getLooper());

        mStreamMonitor = new StreamMonitor();
    }

    public abstract void start();
    public abstract void stop();

    /**
     * Runs on the work thread: parameter preparation must succeed before the token refresh is
     * tried, and each failure reports its exception's error code to the message callback.
     */
    public void init() {
        commitTaskWithCheckThreadStatus(new Runnable() {
            @Override
            public void run() {
                boolean bResP0 = false;
                try {
                    // 1.1 get client session cached param info(if cached param fail, get detail device info)
                    mParamHelper.readyParamInfo();

                    // 1.3 assemble play url, proxy info
                    mParamHelper.updateCameraInfoEx();

                    bResP0 = true;
                } catch (BaseException e) {
                    e.printStackTrace();
                    reportMessage(e.getErrorCode());
                }

                if (!bResP0) {
                    LogUtil.e(TAG, "failed to prepare param!");
                    return;
                }

                boolean bResT0 = false;
                try {
                    // 2. 刷新token
                    StreamTokenManager.getInstance().refreshTokenInEZStreamClient();

                    bResT0 = true;
                } catch (BaseException e) {
                    e.printStackTrace();
                    reportMessage(e.getErrorCode());
                }

                // A token failure is reported above but only logged here; nothing blocks a later
                // start.
                if (!bResT0) {
                    LogUtil.e(TAG, "failed to prepare token!");
                }
            }
        });
    }

    /**
     * Posts the teardown, then ends the work thread; once the thread has exited,
     * commitTaskWithCheckThreadStatus drops every new task.
     */
    public void unInit() {
        commitTaskWithCheckThreadStatus(new Runnable() {
            @Override
            public void run() {
                stop();

                if (mStreamClientHandle != 0) {
                    try {
                        StreamCtrlNativeApi.destroyClient(mStreamClientHandle);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "StreamCtrlNativeApi.destroyClient failed!", e);
                    }
                    // Zeroing the handle keeps later stop calls, which check for a positive
                    // handle, away from the destroyed client.
                    mStreamClientHandle = 0;
                }
            }
        });

        // quitSafely, available from API 18, lets tasks already queued, including the teardown
        // above, run before the looper stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mWorkThread.quitSafely();
        } else {
            mWorkThread.quit();
        }
    }

    public void setDataCallback(EscDataCallback dataCallback) {
        mDataCB = dataCallback;
    }

    public void setMessageCallback(EscMessageCallback messageCallback) {
        mMessageCB = messageCallback;
    }

    /**
     * Returns false when the param is null because the helper threw, or when the native call
     * yields 0; callers then skip starting the stream.
     */
    protected boolean createStreamClient(InitParam initParamInfo) {
        if (initParamInfo == null) {
            LogUtil.e(TAG, "failed to create init param!");
            return false;
        }

        // Applies the settings chosen by retry, so they take effect only when a client is
        // recreated; before any retry they are 0 for inhibit and 1 for proxy.
        initParamInfo.iStreamInhibit = mStreamInHabit;
        LogUtil.i(TAG, "mStreamInHabit " + mStreamInHabit);

        initParamInfo.iNeedProxy = mNeedProxy;
        LogUtil.i(TAG, "mNeedProxy " + mNeedProxy);


        // The previous client is destroyed before its handle is overwritten, so each restart holds
        // only one client at a time.
        if(mStreamClientHandle > 0){
            StreamCtrlNativeApi.destroyClient(mStreamClientHandle);
        }

        mStreamClientHandle = StreamCtrlNativeApi.createClient(initParamInfo);
        if (mStreamClientHandle == 0) {
            LogUtil.e(TAG, "failed to create stream client!");
            return false;
        }

        return true;
    }

    /**
     * Passes the code with a null second argument; nothing is reported when no message callback is
     * set.
     */
    private void reportMessage(int errorCode) {
        if (mMessageCB != null) {
            mMessageCB.onMessage(errorCode, null);
        }
    }

    /**
     * Adjust the stream parameters according to the retry count, then restart the stream.
     */
    private void retry() {
        mRetryCnt++;
        LogUtil.i(TAG, "error occurred, retry " + mRetryCnt + "th");

        int lastClientType = StreamCtrlNativeApi.getClientType(mStreamClientHandle);
        LogUtil.e(TAG, "error occurred, lastClientType " + lastClientType);

        // Example: a first retry after a private-stream client (type 0) sets mNeedProxy to 0,
        // while after a P2P client (type 1) it inhibits type 1 instead. The second retry inhibits
        // type 7, replacing any earlier inhibit; later retries keep the settings unchanged.
        switch (mRetryCnt) {
            case 1:
                // first retry: disable proxy after private stream, otherwise inhibit the last client type
                if (lastClientType == StreamClientType.CLIENT_TYPE_PRIVATE_STREAM) {
                    mNeedProxy = 0;
                } else {
                    mStreamInHabit = lastClientType;
                }
                break;
            case 2:
                // second retry: inhibit HCNetSDK
                mStreamInHabit = StreamClientType.CLIENT_TYPE_HCNETSDK;
                break;
            default:
                break;
        }

        // Both calls only post tasks, so the stop runs on the work thread before the new start
        // creates a client with the adjusted settings.
        stop();
        start();
    }


    /**
     * Every stream operation goes through here so it runs in order on one thread; a task submitted
     * after the thread exits is dropped with a log line and never runs.
     */
    protected void commitTaskWithCheckThreadStatus(Runnable run) {
        if (mWorkThread.isAlive()) {
            mWorkHandler.post(run);
        } else {
            LogUtil.i(TAG, "work thread exited, so reject the task");
        }
    }
}
