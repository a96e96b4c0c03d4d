/*
 * Runs one video talk session on top of EZVideoTalk for a local camera view and a caller-supplied
 * EvcMsgCallback. The constructor checks the view and callback, applies camera and encoder
 * settings from VideoCallParams and starts a private HandlerThread. startVideoTalk checks
 * permissions, fills a native EZ_TALK_PARAM struct from an EvcParam (server address, token or room
 * password, peer and self IDs, call operation) and passes it to EZVideoTalk.start; stopVideoTalk
 * and release detach the event listener before tearing down. Engine events reach
 * MyEZMessageCallBack, which forwards them after hasFilteredBySDK drops or reroutes some result
 * codes. After release the view and callback are null and the handler thread has quit.
 */
package com.oblatix.sdk.videotalk.sdk;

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
import com.oblatix.sdk.videotalk.EvcErrorMessage;
import com.oblatix.sdk.videotalk.EvcLocalWindowView;
import com.oblatix.sdk.videotalk.EvcMsgCallback;
import com.oblatix.sdk.videotalk.EvcParam;
import com.oblatix.sdk.videotalk.EvcParamValueEnum;
import com.oblatix.sdk.videotalk.bean.ServerInfo;
import com.oblatix.sdk.videotalk.common.ServerInfoManager;
import com.videogo.stream.StreamTokenManager;
import com.oblatix.sdk.videotalk.exception.InitRuntimeException;
import com.oblatix.videotalk.EZMessageCallBack;
import com.oblatix.videotalk.EZVideoTalk;
import com.oblatix.videotalk.JNAApi;
import com.videogo.util.LogUtil;

import java.util.Arrays;

public class EZBaseCall {

	static {
		Log.i("ModuleInfo", "ModuleName:video-talk,ModuleVersion:v1.1.0.20201111.2030");
	}

	private static final String TAG = EZBaseCall.class.getSimpleName();
	/**
	 * Read only inside startVideoTalk via setDefaultParams, so a change affects the next call, not
	 * one already running.
	 */
	private boolean isSaveRtp = false;

	/**
	 * Created in the constructor; every media and call operation below delegates to it.
	 */
	protected EZVideoTalk mEZVideoTalk = null;
	private EvcMsgCallback mEvcMsgCallback = null;
	private Context mContext = null;
	/**
	 * Looper thread behind mHandler, which runs the delayed video toggles and the permission-error
	 * handling posted from hasFilteredBySDK; release quits it.
	 */
	protected HandlerThread mHandlerThread = null;
	protected Handler mHandler = null;
	private CameraLivingView mView;


	/**
	 * Stored so setDefaultParams can bound each call's bitrate by params.bps and params.maxBps.
	 */
	private VideoCallParams vcParams;

	/**
	 * Private so each instance goes through the checking constructor with view, params and
	 * callback.
	 */
	@SuppressWarnings("unused")
	private EZBaseCall() {

	}

	/**
	 * params must not be null, since its fields feed the camera and encoder configuration; view
	 * and callback are checked explicitly below.
	 */
	public EZBaseCall(EvcLocalWindowView view, VideoCallParams params, EvcMsgCallback msgCallback) throws InitRuntimeException{

		// vtm参数
		vcParams = params;

		// Both checks throw before any engine or thread exists, so a failed construction leaves
		// nothing to release.
		if (null == view) {
			throw InitRuntimeException.create(
					EvcErrorMessage.FAILED_TO_INIT_VIDEO_CALL_OBJECT.code,
					"EvcLocalWindowView can not be null!");
		}

		if (null == msgCallback) {
			throw InitRuntimeException.create(
					EvcErrorMessage.FAILED_TO_INIT_VIDEO_CALL_OBJECT.code,
					"EvcMsgCallback can not be null!");
		}

		// 设置本地窗口不可见
		mView = view;
		// Posted so the change runs on the view's UI thread; the view stays hidden until
		// startVideoTalk with enableVideo, or startVideo, shows it.
		mView.post(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(View.INVISIBLE);
			}
		});

		mContext = view.getContext();

		mEZVideoTalk = new EZVideoTalk(view, mContext);

		this.mEvcMsgCallback = msgCallback;

		// camera 设置
		CameraConfiguration cameraConfiguration = new CameraConfiguration.
				Builder()
				.setFps(params.fps).setPreview(params.cameraHeight, params
						.cameraWidth).setOrientation(CameraConfiguration.
						Orientation.PORTRAIT)
				.build();
		// 采集设置
		this.mEZVideoTalk.setCameraConfiguration(cameraConfiguration);
		// Encoder size, bitrate range, frame rate and IFI all come from params; the same bps and
		// maxBps later set the call's minimum and maximum bitrate in setDefaultParams.
		VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setMime(params.mime).setSize(params.encoderWidth, params
				.encoderHeight).setBps(params.bps, params.maxBps).setFps(params.fps)
		.setIfi(params.IFI)
		.build();

		// 码流设置
		this.mEZVideoTalk.setVideoConfiguration(videoConfiguration);

		// 回调设置
		mEZVideoTalk.setOnTalkStatusChangeListener(
				new MyEZMessageCallBack());

		// Started here and kept until release, so delayed and posted work runs off the caller's
		// thread.
		mHandlerThread = new HandlerThread("video talk thread!");
		mHandlerThread.start();
		mHandler = new Handler(mHandlerThread.getLooper());
	}


	/**
	 * 静音或取消静音
	 * @param on true 静音  false 取消静音
	 */
	public void mute(boolean on, int clientId) {
		LogUtil.d(TAG, "mute: " + on + " clientId: " + clientId);
		this.mEZVideoTalk.mute(on, clientId);
	}


	public void switchCamera() {
		this.mEZVideoTalk.switchCamera();
	}

	/**
	 * 刷新
	 */
	public void refreshWindow(int clientId) {
		this.mEZVideoTalk.refreshWindow(clientId);
	}

	/**
	 * 刷新
	 */
	public void refreshWindow() {
		// Same as refreshWindow(-1); setDisplay(Surface) passes the same -1 clientId.
		this.mEZVideoTalk.refreshWindow(-1);
	}

	/**
	 * 远端显示窗口设置
	 */
	public void setDisplay(Surface displaySurface, int clientId) {
		this.mEZVideoTalk.setDisplay(displaySurface, clientId);
	}

	/**
	 * 远端显示窗口设置
	 */
	public void setDisplay(Surface displaySurface) {
		this.setDisplay(displaySurface, -1);
	}


	public void setLogPrintEnable(boolean enable) {
		this.mEZVideoTalk.setLogPrintEnable(enable);
	}
	/**
	 * 开始通话
	 */
	public synchronized void startVideoTalk(EvcParam evcParam) {
		// The instance lock orders start against stop, release and the audio and video toggles;
		// the stop posted from hasFilteredBySDK calls stopVideoTalkNoLock on the handler thread
		// without taking it.
		this.startVideoTalkNoLock(evcParam);
	}


	/**
	 * 停止视频通话
	 */
	public synchronized void stopVideoTalk() {
		this.stopVideoTalkNoLock();
	}

	/**
	 * 视频通话中: 双方都调用 设置音频开关为关闭
	 */
	public synchronized void stopAudio() {
		// Mutes only the local side through muteLocal, unlike mute, which takes a clientId.
		mEZVideoTalk.muteLocal(true);
	}

	/**
	 * 视频通话中: 双方都调用  设置音频开关为打开
	 */
	public synchronized void startAudio() {
		mEZVideoTalk.muteLocal(false);
	}

	/**
	 * 视频通话中: 双方都调用 设置视频开关为打开
	 */
	public synchronized void startVideo() {
		// Returns early after release, which sets the view to null.
		if (mView == null){
			return;
		}
		// The view is shown at once, but the engine starts video on the handler thread 300 ms
		// later; stopVideo hides first and stops after 200 ms.
		mView.setVisibility(View.VISIBLE);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mEZVideoTalk.startVideo();
			}
		}, 300);
	}

	/**
	 * 视频通话中: 双方都调用 设置视频开关为关闭
	 */
	public synchronized void stopVideo() {
		if (mView == null){
			return;
		}
		mView.setVisibility(View.INVISIBLE);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mEZVideoTalk.stopVideo();
			}
		}, 200);
	}

	/**
	 * 系统销毁就回收：一旦调用该方法，释放的资源至少*需要发起视频通话进行重新设置*
	 */
	public synchronized void release() {
		// Detaching the listener first keeps engine events from reaching the caller while it is
		// released; quitting the looper drops video toggles still queued on mHandler.
		mEZVideoTalk.setOnTalkStatusChangeListener(null);
		mEZVideoTalk.release();
		mEvcMsgCallback = null;
		mHandlerThread.quit();
		mView = null;
	}


	/**
	 * Every failure path reports through mEvcMsgCallback.onMessage and returns without starting,
	 * so the caller learns of a failed start only through the callback.
	 */
	private void startVideoTalkNoLock(final EvcParam evcParam) {
		// 1. 检查权限
		if(!hasEnoughPermission()){
			return ;
		}

		// Fields are set on the Java side and copied to native memory only by write() further
		// down.
		JNAApi.EZ_TALK_PARAM.ByReference bf = new JNAApi.EZ_TALK_PARAM.ByReference();

		bf.m_iCltRole = evcParam.operation.code;
		bf.m_iRoomId = evcParam.roomId;
		bf.m_iOtherCltType = evcParam.otherClientType.code;
		bf.m_iCltType = evcParam.selfClientType.code;

		bf.m_iStreamType = evcParam.streamType.code;

		if (null != evcParam.devStreamType) {
			bf.m_iDevStreamType = evcParam.devStreamType.code;
		}

		// An empty serverIp or a port of 0 or less leaves the address fields as they are; for a
		// CALL to a CHILD_WATCH they are replaced by the platform lookup below.
		this.setServerInfo(bf, evcParam.serverIp, evcParam.serverPort);

		this.setDefaultParams(bf);

		if (!evcParam.needToken) {
			// 不需要sdk自己获取token时，使用固定的测试token
			String authTokenString = "test_token";
			// getBytes uses the platform default charset; a string longer than the target array
			// makes arraycopy throw IndexOutOfBoundsException, and the same holds for each copy
			// below.
			System.arraycopy(authTokenString.getBytes(), 0, bf
					.m_szAuthToken, 0,
					authTokenString.getBytes().length);
		} else {
			bf.m_iAuthType = evcParam.authType.code;

			if (evcParam.authType == EvcParamValueEnum.EvcAuthType.ROOM_PASSWORD) {
				// For example roomId 123 with password "abc" gives "roomId=123&password=abc"; a
				// null or empty password leaves the value after "password=" empty.
				String authTokenString = "roomId=" + evcParam.roomId
						+ "&password="
						+ (TextUtils.isEmpty(evcParam.password) ? "" : evcParam.password);

				System.arraycopy(authTokenString.getBytes(), 0, bf
						.m_szAuthToken, 0,
						authTokenString.getBytes().length);
			} else if (!this.setStreamToken(bf)) {
				mEvcMsgCallback
						.onMessage(
								EvcErrorMessage.FAILED_TO_GET_INFO_FROM_PLATFORM.code,
								"failed to get token");
				return;
			}
		}



		// otherId and the channel are copied only for CHILD_WATCH and MEETING_DEVICE peers; for
		// other peer types otherId is ignored.
		if (!TextUtils.isEmpty(evcParam.otherId)) {
			switch (evcParam.otherClientType) {
				case CHILD_WATCH:
				case MEETING_DEVICE:
					bf.m_iChanel = evcParam.otherChannelId;
					String otherId = evcParam.otherId;
					System.arraycopy(otherId.getBytes(), 0, bf.m_szOterId, 0, otherId.getBytes().length);
					break;
				default:
					break;
			}

		}
		if (!TextUtils.isEmpty(evcParam.selfId)) {
			String selfId = evcParam.selfId;
			System.arraycopy(selfId.getBytes(), 0, bf.m_szSelfId, 0, selfId.getBytes().length);
		}

		// 拨号
		if (evcParam.operation == EvcParamValueEnum.EvcOperationEnum.CALL) {

			// Only a CALL to a CHILD_WATCH resolves the server from the platform using otherId,
			// replacing the address taken from evcParam.
			if(evcParam.otherClientType == EvcParamValueEnum.EvcClientType.CHILD_WATCH){
				if (!this.setServerInfoForChildWatch(bf, evcParam.otherId)) {
					mEvcMsgCallback
							.onMessage(
									EvcErrorMessage.FAILED_TO_GET_INFO_FROM_PLATFORM.code,
									"failed to get video call server info");
					return;
				}
			}
		} else if (evcParam.operation == EvcParamValueEnum.EvcOperationEnum.REFUSE) {
			// 拒绝
			bf.m_iReason = 50101;
		} else if (evcParam.operation == EvcParamValueEnum.EvcOperationEnum.NONE_ANSWER) {
			// 未接听
			bf.m_iReason = 50102;
		}

		// Copies all fields set above to native memory, so it must follow the last assignment; the
		// reasons 50101 and 50102 set for REFUSE and NONE_ANSWER are the codes onResult maps to
		// onOtherRefused and onOtherNoneAnswered.
		bf.write();


		// Captured locally so the posted runnable still targets this view even if release sets
		// mView to null before it runs.
		final CameraLivingView localView = mView;
		localView.post(new Runnable() {
			@Override
			public void run() {
				if(evcParam.enableVideo){
					localView.setVisibility(View.VISIBLE);
				}else {
					localView.setVisibility(View.INVISIBLE);
				}
			}
		});

		// The enable flags reach the engine here; setDefaultParams always sets the struct's audio
		// and video fields to 1.
		mEZVideoTalk.configAV(evcParam.enableAudio, evcParam.enableVideo);

		// A fresh listener is attached on each start because stopVideoTalk and release set it to
		// null.
		mEZVideoTalk.setOnTalkStatusChangeListener(new MyEZMessageCallBack());

		mEZVideoTalk.start(bf);
	}


	public boolean isSaveRtp() {
		return isSaveRtp;
	}

	/**
	 * Takes effect at the next startVideoTalk.
	 */
	public void setSaveRtp(boolean saveRtp) {
		isSaveRtp = saveRtp;
	}

	private void stopVideoTalkNoLock() {
		// Detaching first keeps events produced while stopping from reaching the caller.
		mEZVideoTalk.setOnTalkStatusChangeListener(null);
		mEZVideoTalk.stop();
	}

	/**
	 * For any operation other than CALL, roomId must be positive; a CALL to MEETING_DEVICE or
	 * CHILD_WATCH needs a non-null otherId, and every other case needs a non-null serverIp and a
	 * positive port. Each failure reports INVALID_VIDEO_CALL_PARAM and returns false.
	 */
	@SuppressWarnings("unused")
	private boolean isValidParam(EvcParam evcParam) {
		if (EvcParamValueEnum.EvcOperationEnum.CALL == evcParam.operation) {
			// 主叫才校验是否是指定设备通话
		} else {
			if (evcParam.roomId <= 0) {
				mEvcMsgCallback.onMessage(
						EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code,
						"invalid roomId: " + evcParam.roomId);
				return false;
			}
		}

		if (evcParam.operation == EvcParamValueEnum.EvcOperationEnum.CALL
				&& (evcParam.otherClientType == EvcParamValueEnum.EvcClientType.MEETING_DEVICE || evcParam.otherClientType == EvcParamValueEnum.EvcClientType.CHILD_WATCH)) {
			// 指定设备通话，otherId不能为空
			if (null == evcParam.otherId) {
				mEvcMsgCallback
						.onMessage(
								EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code,
								"otherId can not be null, when call a child watch.");
				return false;
			}
		} else {
			// 校验服务器信息
			if (null == evcParam.serverIp) {
				mEvcMsgCallback.onMessage(
						EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code,
						"empty serverIp");
				return false;
			}

			if (evcParam.serverPort <= 0) {
				mEvcMsgCallback.onMessage(
						EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code,
						"invalid serverPort: " + evcParam.serverPort);
				return false;
			}
		}

		return true;
	}

	private boolean hasEnoughPermission() {
		// Runtime grants exist only from API 23; older versions return true. Audio is checked
		// first, so when both are missing only the audio error is reported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (mContext
					.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
				mEvcMsgCallback
						.onMessage(
								EvcErrorMessage.LACK_OF_RECORD_AUDIO_PERMISSION.code,
								"lack of record permission");
				return false;
			}

			if (mContext.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
				mEvcMsgCallback
						.onMessage(
								EvcErrorMessage.LACK_OF_CAMERA_PERMISSION.code,
								"lack of camera permission");
				return false;
			}
		}

		return true;
	}

	/**
	 * Sets the same fixed values for every call, followed by the bitrate bounds from the
	 * constructor's params.
	 */
	private void setDefaultParams(JNAApi.EZ_TALK_PARAM.ByReference bf) {
		// 使用NPQ 上报
		bf.m_szIsNpq = 1;
		// 网络模式设置
		bf.m_iType = 31;
		// 音频打开
		bf.m_iAudio = 1;
		// 视频打开
		bf.m_iVideo = 1;

		// maxBps is the ceiling and bps the floor, e.g. bps 500000 and maxBps 1000000 give a range
		// of 500000 to 1000000.
		bf.m_iMaxBitrate = vcParams.maxBps;
		bf.m_iMinBitrate = vcParams.bps;

		// Only the external storage path is passed; no file is created here.
		if (isSaveRtp) {
			String filePath = Environment.getExternalStorageDirectory()
					.getPath();
			Log.w(TAG,"open npq log,  log path is " + filePath);
			byte[] filePathbytes = filePath.getBytes();
			System.arraycopy(filePathbytes, 0, bf.m_szFilePath, 0,
					filePathbytes.length);
		}


	}

	/**
	 * Exceptions from the platform lookup are printed and treated like a null result, so any
	 * failure returns false; an empty domain or a port of 0 or less also returns false through
	 * setServerInfo.
	 */
	private boolean setServerInfoForChildWatch(JNAApi.EZ_TALK_PARAM.ByReference bf,
                                               String deviceSerial) {

		ServerInfo serverInfo = null;

		try {
			serverInfo = ServerInfoManager.getInstance().getServerInfo(deviceSerial);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (null != serverInfo) {
			return this.setServerInfo(bf, serverInfo.domain, serverInfo.port);
		} else {
			return false;
		}

	}

	private boolean setServerInfo(JNAApi.EZ_TALK_PARAM.ByReference bf, String serverIp,
								  int serverPort) {

		if (TextUtils.isEmpty(serverIp) || serverPort <= 0) {
			return false;
		}

		byte[] serverIpbytes = serverIp.getBytes();

		// Cleared first because a CHILD_WATCH call writes the address twice, and a shorter second
		// address must not keep the tail of the first.
		Arrays.fill(bf.m_szStsAddr, (byte) 0);
		System.arraycopy(serverIpbytes, 0, bf.m_szStsAddr, 0, serverIpbytes.length);
		bf.m_iStsPort = serverPort;

		return true;

	}


	/**
	 * Exceptions from getToken are printed and treated like a missing token, returning false.
	 */
	private boolean setStreamToken(JNAApi.EZ_TALK_PARAM.ByReference bf) {
		String token = null;
		try {
			token = StreamTokenManager.getInstance().getToken();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (null != token) {
			System.arraycopy(token.getBytes(), 0, bf.m_szAuthToken, 0, token
					.getBytes().length);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true when the code is handled here, so onResult neither maps nor forwards it.
	 */
	private boolean hasFilteredBySDK(final int code){
		switch (code){
			// The two permission codes are reported with the SDK's own error constants and end the
			// talk; posting to mHandler runs both after onResult has returned, on the handler
			// thread.
			case 10151:
				// 没有mic权限
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mEvcMsgCallback.onMessage(EvcErrorMessage.LACK_OF_RECORD_AUDIO_PERMISSION.code,
								EvcErrorMessage.LACK_OF_RECORD_AUDIO_PERMISSION.desc);
						stopVideoTalkNoLock();
					}
				});
				return true;
			case 20150:
				// 没有摄像头权限
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mEvcMsgCallback.onMessage(EvcErrorMessage.LACK_OF_CAMERA_PERMISSION.code,
								EvcErrorMessage.LACK_OF_CAMERA_PERMISSION.desc);
						stopVideoTalkNoLock();
					}
				});
				return true;
			// These codes are only logged and never reach the caller.
			case 30251:
			case 1001:
			case 60001:
			case 60032:
				LogUtil.i(TAG, "filtered message code " + code);
				return true;
			default:
				return false;
		}
	}

	/**
	 * Forwards each engine event to mEvcMsgCallback with a debug log and unchanged arguments.
	 */
	private class MyEZMessageCallBack implements EZMessageCallBack {

		@Override
		public void onRoomCreated(int msg) {
			LogUtil.d(TAG, "onRoomCreated: " + msg);
			mEvcMsgCallback.onRoomCreated(msg);
		}

		@Override
		public void onJoinRoom(int RoomId, int clientId, String clientName) {
			LogUtil.d(TAG, "onJoinRoom: " + RoomId + " clientId: " + clientId + " username: " + clientName);
			mEvcMsgCallback.onJoinRoom(RoomId, clientId, clientName);
		}

		@Override
		public void onQuitRoom(int RoomId, int clientId) {
			LogUtil.d(TAG, "onQuitRoom: " + RoomId + " clientId: " + clientId);
			mEvcMsgCallback.onQuitRoom(RoomId, clientId);
		}

		@Override
		public void onFirstFrameDisplayed(int width, int height, int clientId) {
			LogUtil.d(TAG, "onFirstFrameDisplayed width:" + width + " height:" + height + " clientId: " + clientId);
			// The first displayed frame is what the caller receives as onCallEstablished, along
			// with its size.
			mEvcMsgCallback.onCallEstablished(width, height, clientId);
		}

		@Override
		public void onOtherRefused() {
			LogUtil.d(TAG, "onOtherRefused");
			mEvcMsgCallback.onOtherRefused();
		}

		@Override
		public void onOtherHangedUp() {
			LogUtil.d(TAG, "onOtherHangedUp");
			mEvcMsgCallback.onOtherHangedUp();
		}

		@Override
		public void onOtherNoneAnswered() {
			LogUtil.d(TAG, "onOtherNoneAnswered");
			mEvcMsgCallback.onOtherNoneAnswered();
		}

		@Override
		public void onRcvLucidMsg(String lucidMsg) {
			LogUtil.d(TAG, "onRcvLucidMsg" + lucidMsg);
			mEvcMsgCallback.onRcvLucidMsg(lucidMsg);
		}

		@Override
		public void onBadNet(int netStatus) {
			LogUtil.d(TAG, "onBadNet " + netStatus);
			mEvcMsgCallback.onBadNet(netStatus);
		}

		@Override
		public void onBadNetStatistics(double lossRatioData) {
			LogUtil.d(TAG, "onBadNetStatistics" + lossRatioData);
			mEvcMsgCallback.onBadNetStatistics(lossRatioData);
		}

		@Override
		public void onResult(int code) {
			LogUtil.d(TAG, "onResult: " + code);
			// Filtered codes get neither the mapped callback nor onMessage.
			if(hasFilteredBySDK(code)){
				return;
			}

			// A mapped code fires both its specific callback and onMessage, e.g. 50201 calls
			// onOtherHangedUp, then onMessage with 50201 and its desc; unmapped codes get
			// onMessage alone.
			switch (code){
				case 50101:
					mEvcMsgCallback.onOtherRefused();
					break;
				case 50021:
				case 50201:
					mEvcMsgCallback.onOtherHangedUp();
					break;
				case 50016:
				case 50102:
					mEvcMsgCallback.onOtherNoneAnswered();
					break;
				default:
					break;
			}

			mEvcMsgCallback.onMessage(code, EvcErrorMessage.getMessage(code).desc);
		}
	}

}
