/*
 * Runs a video call through a native talk engine bound to a local preview view. The constructor
 * sets up camera and encoder settings from VideoCallParams and starts a background handler thread.
 * Call, answer and refuse each build an EvcParam and go through startVideoTalk. That method checks
 * permissions and parameters, fills a native parameter struct (server, token, ids, reason) and
 * starts the engine. Engine events return through MyEZMessageCallBack, which tracks the current
 * remote client id, drops or maps some result codes and forwards the rest to the caller's
 * EvcMsgCallback. The synchronized methods share the object's lock with tasks posted to the
 * handler thread, and release must be the last call.
 */
package com.oblatix.sdk.videotalk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.ui.CameraLivingView;
import com.oblatix.sdk.videotalk.bean.ServerInfo;
import com.oblatix.sdk.videotalk.common.ServerInfoManager;
import com.videogo.stream.StreamTokenManager;
import com.oblatix.sdk.videotalk.exception.InitRuntimeException;
import com.oblatix.sdk.videotalk.sdk.VideoCallParams;
import com.oblatix.videotalk.EZMessageCallBack;
import com.oblatix.videotalk.EZVideoTalk;
import com.oblatix.videotalk.JNAApi;
import com.videogo.util.LogUtil;

import java.util.Arrays;

public class OblatixVideoCall {
    private static final String TAG = OblatixVideoCall.class.getSimpleName();
    /**
     * Kept after construction because setDefaultParams copies bps and maxBps into the native
     * minimum and maximum bitrate fields on every start.
     */
    private VideoCallParams vcParams;

    /**
     * Defaults to on; while true, setDefaultParams writes the external storage directory path into
     * the native file path field on each start.
     */
    private boolean isSaveRtp = true;

    /**
     * Remote client id from the latest onJoinRoom, reset to -1 by onQuitRoom; the no-argument
     * refreshWindow and setDisplay overloads use it as their target.
     */
    private int currentClientId = -1;

    private EZVideoTalk mEZVideoTalk = null;
    private EvcMsgCallback mEvcMsgCallback = null;
    private Context mContext = null;
    private CameraLivingView mView;
    static {
        Log.i("ModuleInfo", "ModuleName:video-talk,ModuleVersion:v1.1.0.20201111.2030");
    }

    /**
     * Private, so every instance passes the view and callback null checks of the public
     * constructors.
     */
    private OblatixVideoCall(){
    }

    /**
     * Background thread and handler on which hasFilteredBySDK posts permission-error follow-ups;
     * release quits the thread.
     */
    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;

    public OblatixVideoCall(EvcLocalWindowView view, EvcMsgCallback callback) throws InitRuntimeException {
        // Delegates with VideoCallParams(15) as the default parameter set.
        this(view, new VideoCallParams(15), callback);
    }

    /**
     * 构造函数
     *
     * 创建并且初始化视频通话类对象 <br>
     *
     * @param  [in] view 依附的视频View
     * @param  [in] vcParams 视频通话参数
     * @param  [in] callback 回调函数接口
     * @throws InitRuntimeException
     */
    public OblatixVideoCall(EvcLocalWindowView view, VideoCallParams vcParams, EvcMsgCallback callback) throws InitRuntimeException {
        // Stored before the null checks, but the object is discarded anyway if either check
        // throws.
        this.vcParams = vcParams;
        if (view == null) {
            throw InitRuntimeException.create(EvcErrorMessage.FAILED_TO_INIT_VIDEO_CALL_OBJECT.code, "EvcLocalWindowView can not be null!");
        }
        if (callback == null) {
            throw InitRuntimeException.create(EvcErrorMessage.FAILED_TO_INIT_VIDEO_CALL_OBJECT.code, "EvcMsgCallback can not be null!");
        }
        mView=view;
        mContext = view.getContext();
        // The engine is bound to the view here; camera and encoder configuration below must be set
        // before any start.
        mEZVideoTalk = new EZVideoTalk(view,mContext);
        mEvcMsgCallback = callback;
        CameraConfiguration.Builder cameraCfgBld = new CameraConfiguration.Builder();
        cameraCfgBld.setFps(vcParams.fps);
        cameraCfgBld.setPreview(vcParams.cameraHeight, vcParams.cameraWidth);
        cameraCfgBld.setOrientation(CameraConfiguration.Orientation.PORTRAIT);
        mEZVideoTalk.setCameraConfiguration(cameraCfgBld.build());

        VideoConfiguration.Builder encoderCfgBld = new VideoConfiguration.Builder();
        encoderCfgBld.setMime(vcParams.mime);
        encoderCfgBld.setSize(vcParams.encoderWidth, vcParams.encoderHeight);
        encoderCfgBld.setBps(vcParams.bps, vcParams.maxBps);
        encoderCfgBld.setFps(vcParams.fps);
        encoderCfgBld.setIfi(vcParams.IFI);
        mEZVideoTalk.setVideoConfiguration(encoderCfgBld.build());

        // Installed now so the engine has a listener from the start; stopVideoTalkNoLock clears
        // it, which is why startVideoTalkNoLock installs a fresh one each time.
        mEZVideoTalk.setOnTalkStatusChangeListener(new MyEZMessageCallBack());

        //开启线程
        mHandlerThread = new HandlerThread("video talk thread!");
        // The thread must be started before getLooper(), which waits for the looper only on a live
        // thread.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * 视频通话开关麦
     *
     * @param [in] isMute  是否静音 true 是 , false否
     * @param [in] clientId 麦克风关闭的用户ID
     */
    public void mute(boolean isMute, int clientId) {
        mEZVideoTalk.mute(isMute, clientId);
    }

    /**
     * 切换摄像头
     *
     */
    public void switchCamera() {
        mEZVideoTalk.switchCamera();
    }

    /**
     * 刷新视频通话预览窗口
     *
     * @param  [in] clientId 视频显示的窗口ID
     */
    public void refreshWindow(int clientId) {
        mEZVideoTalk.refreshWindow(clientId);
    }

    /**
     * Before any onJoinRoom, or after onQuitRoom, this passes -1 to the engine.
     */
    public void refreshWindow() {
        LogUtil.d(TAG, "refreshWindow currentClientId:" + currentClientId);

        mEZVideoTalk.refreshWindow(currentClientId);
    }

    /**
     * 重新设置显示的surface
     *
     * @param [in] surface  窗口
     * @param [in] clientId 视频显示的窗口ID
     */
    public void setDisplay(Surface surface, int clientId) {
        mEZVideoTalk.setDisplay(surface, clientId);
    }

    public void setDisplay(Surface surface) {
        // Does nothing until a remote client with a positive id has joined; -1 after onQuitRoom
        // also skips it.
        if(currentClientId > 0) {
            LogUtil.d(TAG, "setDisplay currentClientId:" + currentClientId);
            setDisplay(surface, currentClientId);
        }
    }

    /**
     * 设置是否打印日志
     *
     * @param [in] enable  false: 不打印日志  true: 打印日志
     */
    public void setLogPrintEnable(boolean enable) {
        mEZVideoTalk.setLogPrintEnable(enable);
    }

    /**
     * 发起视频通话，非阻塞，通过 EvcMsgCallback 回调异步获取通话信息
     *
     * @param  [in] deviceSerial 设备序列号
     * @param  [in] selfId 自己id
     */
    public void callVideoTalk(String deviceSerial, String selfId){
        // CALL carries no roomId, since isValidParam checks roomId only for other operations. With
        // a child-watch peer, startVideoTalkNoLock later replaces this server with one looked up
        // by deviceSerial.
        EvcParam evcParam = new EvcParam();
        evcParam.operation = EvcParamValueEnum.EvcOperationEnum.CALL;
        evcParam.serverIp = "vtm.ys7.com";
        evcParam.serverPort = 8554;
        evcParam.selfClientType = EvcParamValueEnum.EvcClientType.ANDROID_PHONE;
        evcParam.otherClientType = EvcParamValueEnum.EvcClientType.CHILD_WATCH;
        evcParam.streamType = EvcParamValueEnum.EvcStreamType.VIDEO_TALK;
        evcParam.otherId = deviceSerial;
        evcParam.selfId = selfId;
        startVideoTalk(evcParam);
    }

    /**
     * 接听视频通话，非阻塞，通过 EvcMsgCallback 回调异步获取通话信息
     *
     * @param  [in] deviceSerial 设备序列号
     * @param  [in] selfId 自己id
     * @param [in] roomId 通话ID
     */
    public void answerVideoTalk(String deviceSerial, String selfId, int roomId){
        // roomId must be greater than 0, or isValidParam reports INVALID_VIDEO_CALL_PARAM and
        // nothing starts.
        EvcParam evcParam = new EvcParam();
        evcParam.operation = EvcParamValueEnum.EvcOperationEnum.ANSWER;
        evcParam.roomId = roomId;
        evcParam.serverIp = "vtm.ys7.com";
        evcParam.serverPort = 8554;
        evcParam.selfClientType = EvcParamValueEnum.EvcClientType.ANDROID_PHONE;
        evcParam.otherClientType = EvcParamValueEnum.EvcClientType.CHILD_WATCH;
        evcParam.streamType = EvcParamValueEnum.EvcStreamType.VIDEO_TALK;
        evcParam.otherId = deviceSerial;
        evcParam.selfId = selfId;
        startVideoTalk(evcParam);
    }

    /**
     * 拒绝视频通话，非阻塞，通过 EvcMsgCallback 回调异步获取通话信息
     *
     * @param  [in] deviceSerial 设备序列号
     * @param  [in] selfId 自己id
     * @param  [in] roomId 通话ID
     */
    public void refuseVideoTalk(String deviceSerial, String selfId, int roomId){
        // Refusing also goes through startVideoTalk; startVideoTalkNoLock adds a reason value to
        // the struct for REFUSE.
        EvcParam evcParam = new EvcParam();
        evcParam.operation = EvcParamValueEnum.EvcOperationEnum.REFUSE;
        evcParam.roomId = roomId;
        evcParam.serverIp = "vtm.ys7.com";
        evcParam.serverPort = 8554;
        evcParam.selfClientType = EvcParamValueEnum.EvcClientType.ANDROID_PHONE;
        evcParam.otherClientType = EvcParamValueEnum.EvcClientType.CHILD_WATCH;
        evcParam.streamType = EvcParamValueEnum.EvcStreamType.VIDEO_TALK;
        evcParam.otherId = deviceSerial;
        evcParam.selfId = selfId;
        startVideoTalk(evcParam);
    }

    /**
     * 发起/接听视频通话，非阻塞，通过 EvcMsgCallback 回调异步获取通话信息 <br>
     *
     * @param [in]  evcParam 视频通话参数
     * @see EvcParam
     */
    public synchronized void startVideoTalk(EvcParam evcParam) {
        // Holds the same lock as stopVideoTalk, release and the posted permission tasks, so a
        // start cannot interleave with them.
        startVideoTalkNoLock(evcParam);
    }

    /**
     * 结束视频通话 <br>
     */
    public synchronized void stopVideoTalk() {
        stopVideoTalkNoLock();
    }

    /**
     * 关闭本地麦克风 <br>
     */
    public synchronized void stopAudio() {
        // Mutes only the local microphone, unlike mute(boolean, int), which takes a client id.
        mEZVideoTalk.muteLocal(true);
    }

    /**
     * 打开本地麦克风 <br>
     */
    public synchronized void startAudio() {
        mEZVideoTalk.muteLocal(false);
    }


    /**
     * 开启本地视频 <br>
     */
    public synchronized void startVideo() {
        // The view becomes visible first; the engine's startVideo runs about 300 ms later from the
        // view's message queue, after this method has released the lock.
        mView.setVisibility(View.VISIBLE);
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEZVideoTalk.startVideo();
            }
        }, 300);

    }

    /**
     * 关闭本地视频 <br>
     */
    public synchronized void stopVideo() {
        // The reverse of startVideo's order: the engine stops first, then the view is hidden.
        mEZVideoTalk.stopVideo();
        mView.setVisibility(View.INVISIBLE);
    }

    /**
     * 释放底层资源，释放之后不能继续使用该对象 <br>
     * @see #startVideoTalk(EvcParam evcParam)
     * @see #stopVideoTalk
     */
    public synchronized void release() {
        // The listener is removed before the engine is released, so no user callback fires during
        // teardown. Posted tasks check mEvcMsgCallback for null under this lock and skip their
        // work afterwards. mView is nulled, so the object must not be used again.
        mEZVideoTalk.setOnTalkStatusChangeListener(null);
        mEZVideoTalk.release();
        mEvcMsgCallback = null;
        mHandlerThread.quit();
        mView = null;
    }

    /**
     * 开始一个视频通话，非阻塞，通过 EvcMsgCallback 回调异步获取通话信息
     *
     * @param evcParam 视频通话参数
     */
    private void startVideoTalkNoLock(EvcParam evcParam) {
        // Each check reports its own error through the callback and returns before anything
        // reaches the engine.
        if (!hasEnoughPermission()) {
            return;
        }
        if (!isValidParam(evcParam)) {
            return;
        }
        // Fields set on this struct reach native memory only when write() is called below.
        JNAApi.EZ_TALK_PARAM.ByReference params = new JNAApi.EZ_TALK_PARAM.ByReference();
        // 配置基本参数
        params.m_iCltRole = evcParam.operation.code;
        params.m_iRoomId = evcParam.roomId;
        params.m_iOtherCltType = evcParam.otherClientType.code;
        params.m_iCltType = evcParam.selfClientType.code;
        params.m_iStreamType = evcParam.streamType.code;
        // Optional; when null, the device stream type field is not assigned here.
        if (evcParam.devStreamType != null) {
            params.m_iDevStreamType = evcParam.devStreamType.code;
        }

        // 配置 server 信息
        setServerInfo(params, evcParam.serverIp, evcParam.serverPort);
        // 默认参数
        setDefaultParams(params);
        // 配置 token
        if (evcParam.needToken == false) {
            String token = "test_token";
            System.arraycopy(token.getBytes(), 0, params.m_szAuthToken, 0, token.getBytes().length);
        } else {
            if(!setStreamToken(params))
            {
                mEvcMsgCallback.onMessage(EvcErrorMessage.FAILED_TO_GET_INFO_FROM_PLATFORM.code, "failed to get token");
                return;
            }
        }

        // 配置 other id
        if (!TextUtils.isEmpty(evcParam.otherId)) {
            switch (evcParam.otherClientType) {
                // 会议终端
                case MEETING_DEVICE:
                case CHILD_WATCH: {
                    params.m_iChanel = evcParam.otherChannelId;
                    String otherId = evcParam.otherId;
                    System.arraycopy(otherId.getBytes(), 0, params.m_szOterId, 0, otherId.getBytes().length);
                    break;
                }
                default:
                    break;

            }
        }
        // 配置 self id
        if (!TextUtils.isEmpty(evcParam.selfId)) {
            String selfId = evcParam.selfId;
            System.arraycopy(selfId.getBytes(), 0, params.m_szSelfId, 0, selfId.getBytes().length);
        }

        // 根据操作配置不同的参数
        switch (evcParam.operation) {
            case CALL:
                // 儿童手表
                if (evcParam.otherClientType == EvcParamValueEnum.EvcClientType.CHILD_WATCH) {
                    // The server found for this device serial overwrites the one set from
                    // evcParam; a failed lookup aborts the start with
                    // FAILED_TO_GET_INFO_FROM_PLATFORM.
                    if (!setServerInfoForChildWatch(params, evcParam.otherId)) {
                        mEvcMsgCallback.onMessage(EvcErrorMessage.FAILED_TO_GET_INFO_FROM_PLATFORM.code, "failed to get video call server info");
                        return;
                    }
                }
                break;
            case ANSWER:
                break;
            case REFUSE:
                // The same value, when received as a result, is mapped by onResult to
                // onOtherRefused; likewise 50102 maps to onOtherNoneAnswered.
                params.m_iReason = 50101;
                break;
            case NONE_ANSWER:
                params.m_iReason = 50102;
                break;
            default:
                break;
        }
        // Must follow every field assignment and come before start, or the engine would read stale
        // native memory.
        params.write();
        // Visibility is changed on the view's thread through post, so it may run after configAV
        // and start below.
        final View view = mView;
        view.post(new Runnable() {
            @Override
            public void run() {
                if(evcParam.enableVideo){
                    view.setVisibility(View.VISIBLE);
                }else{
                    view.setVisibility(View.INVISIBLE);
                }

            }
        });

        mEZVideoTalk.configAV(evcParam.enableAudio,evcParam.enableVideo);
        // A fresh listener is needed because stopVideoTalkNoLock sets it to null.
        mEZVideoTalk.setOnTalkStatusChangeListener(new MyEZMessageCallBack());
        mEZVideoTalk.start(params);
    }

    public boolean isSaveRtp() {
        return isSaveRtp;
    }

    /**
     * 是否保存rtp包
     */
    public void setSaveRtp(boolean saveRtp) {
        isSaveRtp = saveRtp;
    }

    /**
     * 停止一个视频通话
     */
    private void stopVideoTalkNoLock() {
        // The listener is cleared before stop, so events from the ending call are not forwarded to
        // the user.
        mEZVideoTalk.setOnTalkStatusChangeListener(null);
        mEZVideoTalk.stop();
    }

    /**
     * 判断参数是否合法
     *
     * @param evcParam 视频通话参数
     * @return true 合法参数 false 非法参数
     */
    private boolean isValidParam(EvcParam evcParam) {
        boolean ret = true;

        // Every operation except CALL needs roomId > 0; for example, answerVideoTalk with roomId 0
        // reports "invalid roomId: 0" and returns false.
        if (EvcParamValueEnum.EvcOperationEnum.CALL != evcParam.operation) {
            if (evcParam.roomId <= 0) {
                mEvcMsgCallback.onMessage(EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code, "invalid roomId: " + evcParam.roomId);
                return false;
            }
        }

        // A CALL to a child watch only needs a non-null otherId, because its server comes from the
        // later lookup. Every other case needs a non-null serverIp and a positive port. An empty
        // serverIp passes this check but is then skipped by setServerInfo.
        if ((evcParam.operation == EvcParamValueEnum.EvcOperationEnum.CALL)
                && (evcParam.otherClientType == EvcParamValueEnum.EvcClientType.CHILD_WATCH)) {

            if (evcParam.otherId == null) {
                mEvcMsgCallback.onMessage(EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code, "otherId can not be null, when call a child watch.");
                return false;
            }
        } else {
            if (evcParam.serverIp == null) {
                mEvcMsgCallback.onMessage(EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code, "empty serverIp");
                return false;
            }

            if (evcParam.serverPort <= 0) {
                mEvcMsgCallback.onMessage(EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code, "invalid serverPort: " + evcParam.serverPort);
                return false;
            }
        }

        // ret is never changed, because every failure returns early.
        return ret;
    }

    /**
     * 是否拥有足够视频通话权限
     *
     * @return true 权限足够 false 权限不够
     */
    private boolean hasEnoughPermission() {

        boolean ret = true;
        // Runtime checks run only from API 23; below that this returns true. Audio is checked
        // before camera, so only the first missing permission is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // audio
            if (mContext.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // 已经被禁止
                mEvcMsgCallback.onMessage(EvcErrorMessage.LACK_OF_RECORD_AUDIO_PERMISSION.code, "lack of record permission");
                return false;
            }
            // camera
            if (mContext.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 已经被禁止
                mEvcMsgCallback.onMessage(EvcErrorMessage.LACK_OF_CAMERA_PERMISSION.code, "lack of camera permission");
                return false;
            }
        }

        return ret;
    }

    private void setDefaultParams(JNAApi.EZ_TALK_PARAM.ByReference params) {

        // Fixed native flags; the audio and video flags are always 1, and the actual on/off choice
        // is passed separately through configAV.
        params.m_szIsNpq = 1;
        params.m_iType = 31;
        params.m_iAudio = 1;
        params.m_iVideo = 1;
        // The maximum comes from maxBps and the minimum from bps in VideoCallParams.
        params.m_iMaxBitrate = vcParams.maxBps;
        params.m_iMinBitrate = vcParams.bps;
        if (isSaveRtp) {
            // The directory path is copied as bytes with no clearing of the array first.
            String logPath = Environment.getExternalStorageDirectory().getPath();
            Log.w(TAG, "open npq log,  log path is " + logPath);
            byte logPathBytes[] = logPath.getBytes();
            System.arraycopy(logPathBytes, 0, params.m_szFilePath, 0, logPathBytes.length);

        }
    }

    /**
     * A lookup exception is printed and treated like a null result, so this returns false; it is
     * also false when the returned domain is empty or its port is not positive.
     */
    private boolean setServerInfoForChildWatch(JNAApi.EZ_TALK_PARAM.ByReference params, String deviceSerial) {

        ServerInfo serverInfo = null;
        try {
            serverInfo = ServerInfoManager.getInstance().getServerInfo(deviceSerial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (serverInfo != null) {
            // 配置 server 信息
            return setServerInfo(params, serverInfo.domain, serverInfo.port);
        }


        return false;
    }

    private boolean setServerInfo(JNAApi.EZ_TALK_PARAM.ByReference params, String domain, int port) {
        if (!TextUtils.isEmpty(domain) && port > 0) {
            byte serverInfoBytes[] = domain.getBytes();
            // 先清除value
            Arrays.fill(params.m_szStsAddr, (byte) 0);

            System.arraycopy(serverInfoBytes, 0, params.m_szStsAddr, 0, serverInfoBytes.length);
            params.m_iStsPort = port;
            return true;
        }
        return false;
    }

    private boolean setStreamToken(JNAApi.EZ_TALK_PARAM.ByReference params) {
        String token = null;
        try {
            // A thrown exception leaves token null, so the method returns false.
            token = StreamTokenManager.getInstance().getToken();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (token != null) {
            System.arraycopy(token.getBytes(), 0, params.m_szAuthToken, 0, token.getBytes().length);
            return true;
        }
        return false;
    }

    /**
     * Returns true when a result code is consumed here, so onResult neither maps nor forwards it.
     * The two permission codes are handled asynchronously on the handler thread. That task reports
     * the permission error and stops the call under the object lock, and it does nothing if
     * release already cleared the callback.
     */
    private boolean hasFilteredBySDK(final int code) {
        boolean hasFiltered = true;
        switch (code) {
            case 10151:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (OblatixVideoCall.this) {
                            if (mEvcMsgCallback == null) {
                                return;
                            }
                            mEvcMsgCallback.onMessage(EvcErrorMessage.LACK_OF_RECORD_AUDIO_PERMISSION.code,
                                    EvcErrorMessage.LACK_OF_RECORD_AUDIO_PERMISSION.desc);
                            // 主动停止通话
                            stopVideoTalkNoLock();
                        }
                    }
                });
                break;
            case 20150:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (OblatixVideoCall.this) {
                            if (mEvcMsgCallback == null) {
                                return;
                            }
                            mEvcMsgCallback.onMessage(EvcErrorMessage.LACK_OF_CAMERA_PERMISSION.code,
                                    EvcErrorMessage.LACK_OF_CAMERA_PERMISSION.desc);
                            // 主动停止通话
                            stopVideoTalkNoLock();
                        }
                    }
                });
                break;

            // These codes are only logged and dropped.
            case 60032:
            case 60001:
            case 1001:
                hasFiltered = true;
                LogUtil.i(TAG, "filtered message code " + code);
                break;

            case 30251:
                hasFiltered = true;
                LogUtil.i(TAG, "filtered message code " + code);
                break;

            default:
                // Any other code returns false and continues into onResult's mapping.
                hasFiltered = false;
                break;
        }

        return hasFiltered;
    }

    /**
     * Events arrive on whatever thread the engine uses. Most methods log and forward one-to-one;
     * onJoinRoom and onQuitRoom also update currentClientId. release removes this listener before
     * nulling the user callback.
     */
    private class MyEZMessageCallBack implements EZMessageCallBack{

        /**
         * SDK创建房间成功后回调
         *
         * @param [in] roomId  房间id
         */
        @Override
        public void onRoomCreated(int roomId) {
            LogUtil.d(TAG, "onRoomCreated: " + roomId);
            mEvcMsgCallback.onRoomCreated(roomId);
        }

        /**
         * 有用户加入房间回调
         *
         * @param [in] roomId  房间id
         * @param [in] clientId 用户id
         * @param [in] username 用户用户名
         */
        @Override
        public void onJoinRoom(int roomId, int clientId, String username) {
            LogUtil.d(TAG, "onJoinRoom: " + roomId + " clientId: " + clientId + " username: " + username);
            // Later refreshWindow() and setDisplay(Surface) calls target this client.
            currentClientId = clientId;
            mEvcMsgCallback.onJoinRoom(roomId, clientId, username);
        }

        /**
         * 有用户离开房间回调
         *
         * @param [in] roomId  房间id
         * @param [in] clientId 用户ID
         */
        @Override
        public void onQuitRoom(int roomId, int clientId) {
            LogUtil.d(TAG, "onQuitRoom: " + roomId + " clientId: " + clientId);
            // -1 turns setDisplay(Surface) into a no-op until another client joins.
            currentClientId = -1;
            mEvcMsgCallback.onQuitRoom(roomId, clientId);
        }

        /**
         * 首帧图像显示回调
         *
         * @param [in] width 图像宽
         * @param [in] height 图像高
         * @param [in] clientId 用户id
         */
        @Override
        public void onFirstFrameDisplayed(int width, int height, int clientId) {
            LogUtil.d(TAG, "onFirstFrameDisplayed width:" + width + " height:" + height + " clientId: " + clientId);
            // The first displayed frame is what the user sees as the call being established.
            mEvcMsgCallback.onCallEstablished(width, height, clientId);
        }

        /**
         * 对端拒绝通话回调
         */
        @Override
        public void onOtherRefused() {
            LogUtil.d(TAG, "onOtherRefused");
            mEvcMsgCallback.onOtherRefused();
        }

        /**
         * 对端挂断回调
         */
        @Override
        public void onOtherHangedUp() {
            LogUtil.d(TAG, "onOtherHangedUp");
            mEvcMsgCallback.onOtherHangedUp();
        }

        /**
         * 对端无应答回调
         */
        @Override
        public void onOtherNoneAnswered() {
            LogUtil.d(TAG, "onOtherNoneAnswered");
            mEvcMsgCallback.onOtherNoneAnswered();
        }

        /**
         * 收到指令消息回调
         *
         *  @param  [in] lucidMsg 消息内容
         */
        @Override
        public void onRcvLucidMsg(String lucidMsg) {
            LogUtil.d(TAG, "onRcvLucidMsg" + lucidMsg);
            mEvcMsgCallback.onRcvLucidMsg(lucidMsg);
        }

        @Override
        public void onBadNet(int delayTimeMs) {
            LogUtil.d(TAG, "onBadNet " + delayTimeMs);
            mEvcMsgCallback.onBadNet(delayTimeMs);
        }

        @Override
        public void onBadNetStatistics( double delayRate){
            LogUtil.d(TAG, "onBadNetStatistics" + delayRate);
            mEvcMsgCallback.onBadNetStatistics(delayRate);
        }

        /**
         * 视频通话结果状态回调
         *
         * @param [in] result 回调状态
         */
        @Override
        public void onResult(int result) {
            LogUtil.d(TAG, "onResult: " + result);

            // 过滤掉一部分SDK固定的内部错误
            if (hasFilteredBySDK(result)) {
                return;
            }

            // Some codes also raise a specific event. For example, 50101 calls onOtherRefused, and
            // onMessage then still reports 50101, so the user gets two callbacks for mapped codes.
            switch (result) {
                case 50021:
                case 50201:
                    mEvcMsgCallback.onOtherHangedUp();
                    break;
                case 50016:
                case 50102:
                    mEvcMsgCallback.onOtherNoneAnswered();
                    break;
                case 50101:
                    mEvcMsgCallback.onOtherRefused();
                    break;
                default:
                    break;
            }

            // Every unfiltered code, whether mapped or not, is forwarded with the description
            // looked up for it.
            mEvcMsgCallback.onMessage(result, EvcErrorMessage.getMessage(result).desc);
        }
    }
}
