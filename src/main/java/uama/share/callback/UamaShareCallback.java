package uama.share.callback;

/**
 * 分享结果回调，platform 为 UamaShare 的 CHANNEL_* 渠道值
 */
public interface UamaShareCallback {

    void onShareSuccess(int platform);

    void onShareError(int platform, int errorCode);

    void onShareCanceled(int platform);
}
