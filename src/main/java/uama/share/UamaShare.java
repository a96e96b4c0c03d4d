/*
 * Static entry point for sharing content to WeChat, QQ, SMS and the system share sheet. init
 * records a cache directory and the screen size, and registerWechat and registerQQ create the
 * platform SDK objects kept in static fields. Send methods quietly do nothing until the matching
 * register call has run. WeChat sends record each transaction with its scene. Every outcome goes
 * through onShareSuccess, onShareError or onShareCanceled, which log it and pass it to the
 * per-share callback if that is still alive, otherwise to the global one. Labels and icons for
 * each channel start with defaults that the setCustom setters can replace.
 */
package uama.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import uama.hangzhou.share.R;
import uama.share.callback.UamaShareCallback;

/**
 * 第三方平台分享功能
 */
public class UamaShare {

    /**
     * Also serves as the "initialized" flag: init returns early once it is non-null.
     */
    static File diskImageCacheDir;

    //缓存分享用的wechat和qq实例对象
    private static IWXAPI wxapi;
    private static Tencent tencent;
    /**
     * Keyed by request transaction, valued by WeChat scene, filled after each send so the scene of
     * a request can be found from its transaction later.
     */
    static Map<String, Integer> wechatTransactionSceneMap = new HashMap<>();

    /**
     * Held weakly, so once the caller's callback is garbage collected getCallback falls back to
     * the global callback.
     */
    private static WeakReference<UamaShareCallback> shareCallbackRef;//分享回调
    /**
     * Strong reference, kept until setGlobalCallback replaces it, including with null.
     */
    private static UamaShareCallback globalShareCallback;//分享回调
    static boolean logEnabled = false;//是否打印log

    /**
     * Request codes that onActivityResult uses to tell SMS and system-share results apart from QQ
     * results.
     */
    static final int REQUEST_CODE_SEND_SMS = 0xFF01;
    static final int REQUEST_CODE_SYSTEM_SHARE = 0xFF02;

    //分享渠道
    public static final int CHANNEL_SMS = 1 << 8;//短信分享
    /**
     * Channel values are distinct single bits (1, 16, 256, 4096, 65536), so they combine into a
     * mask, e.g. CHANNEL_QQ | CHANNEL_WECHAT_SESSION = 17.
     */
    public static final int CHANNEL_SMS_SYSTEM_CHOOSER = 1 << 16;//系统选择框的短信分享
    public static final int CHANNEL_WECHAT_CIRCLE = 1 << 12;//微信朋友圈分享
    public static final int CHANNEL_WECHAT_SESSION = 1 << 4;//微信会话分享
    public static final int CHANNEL_QQ = 1;//QQ分享

    /**
     * Bit mask of CHANNEL_ values; 0 means no channel has been chosen.
     */
    static int globalShareChannels = 0;//全局分享渠道

    //QQ
    static String defaultQQIconTitle = "QQ";
    /**
     * Each channel has a label and icon pair here, used unless replaced through its setCustom
     * setter.
     */
    static int defaultQQIcon = R.mipmap.uama_share_qq_icon;
    //微信聊天
    static String defaultWechatSessionIconTitle = "微信";
    static int defaultWechatSessionIcon = R.mipmap.uama_share_weixin_icon;
    //微信朋友圈
    static String defaultWechatCircleIconTitle = "朋友圈";
    static int defaultWechatCircleIcon = R.mipmap.uama_share_wechat_circle_icon;
    //短信
    static String defaultSmsIconTitle = "短信";
    static int defaultSmsIcon = R.mipmap.uama_share_msg_icon;
    //系统分享
    static String defaultSmsSystemIconTitle = "系统分享";
    static int defaultSmsSystemIcon = R.mipmap.uama_share_system_icon;
    static String defaultSmsSystemChooserTitle = "系统分享";

    /**
     * Filled once by init and left at 0 until init runs.
     */
    static int screenWidth;
    static int screenHeight;


    /**
     * A second call only logs and keeps the first directory and screen size, even when given a
     * different context.
     */
    public static void init(Context context) {
        if (diskImageCacheDir != null) {
            Utils.debugLog("UamaShare is already initialized.");
            return;
        }
        diskImageCacheDir = new File(context.getCacheDir(), "uamashare");
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    // region 微信注册
    public static void registerWechat(Context context, String appId) {
        // Uses the application context so the SDK object does not hold the caller's Activity;
        // calling again replaces the previous instance.
        wxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        wxapi.registerApp(appId);
    }
    // endregion


    // region QQ注册
    public static void registerQQ(Context context, String appId) {
        // Replaces any earlier instance; shareToQQ does nothing while this is null.
        tencent = Tencent.createInstance(appId, context.getApplicationContext());
    }
    // endregion

    // region Log
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
    // endregion


    // region 全局设置分享渠道
    public static void setGlobalShareChannels(int shareChannels) {
        // Overwrites the whole mask rather than adding to it.
        globalShareChannels = shareChannels;
    }
    // endregion

    public static int getGlobalShareChannels() {
        return globalShareChannels;
    }


    /**
     * 自定义分享弹窗图标
     *
     * @param iconTitle 文字
     * @param iconResId 图标
     */
    public static void setCustomQQIcon(String iconTitle, @DrawableRes int iconResId) {
        // A null or empty title, or a resource id of 0, keeps the current value, so passing (null,
        // id) changes only the icon.
        if (!TextUtils.isEmpty(iconTitle)) {
            defaultQQIconTitle = iconTitle;
        }
        if (iconResId != 0) {
            defaultQQIcon = iconResId;
        }
    }

    public static void setCustomWechatSessionIcon(String iconTitle, @DrawableRes int iconResId) {
        if (!TextUtils.isEmpty(iconTitle)) {
            defaultWechatSessionIconTitle = iconTitle;
        }
        if (iconResId != 0) {
            defaultWechatSessionIcon = iconResId;
        }
    }

    public static void setCustomWechatCircleIcon(String iconTitle, @DrawableRes int iconResId) {
        if (!TextUtils.isEmpty(iconTitle)) {
            defaultWechatCircleIconTitle = iconTitle;
        }
        if (iconResId != 0) {
            defaultWechatCircleIcon = iconResId;
        }
    }

    public static void setCustomSmsIcon(String iconTitle, @DrawableRes int iconResId) {
        if (!TextUtils.isEmpty(iconTitle)) {
            defaultSmsIconTitle = iconTitle;
        }
        if (iconResId != 0) {
            defaultSmsIcon = iconResId;
        }
    }

    /**
     * Same keep-if-empty rule, applied separately to the label, the icon and the chooser title.
     */
    public static void setCustomSmsSystemIcon(String iconTitle, @DrawableRes int iconResId, String chooseTitle) {
        if (!TextUtils.isEmpty(iconTitle)) {
            defaultSmsSystemIconTitle = iconTitle;
        }
        if (iconResId != 0) {
            defaultSmsSystemIcon = iconResId;
        }
        if (!TextUtils.isEmpty(chooseTitle)) {
            defaultSmsSystemChooserTitle = chooseTitle;
        }
    }


    //region 微信专用
    static void handleWechatCallbackIntent(Intent intent, IWXAPIEventHandler callback) {
        // Without registerWechat the intent is dropped and the handler never receives the
        // response.
        if (wxapi != null) {
            wxapi.handleIntent(intent, callback);
        }
    }

    //微信分享-会话
    static void sendWechatSessionRequest(WXMediaMessage message) {
        if (wxapi == null) {
            return;
        }
        sendWechatRequest(SendMessageToWX.Req.WXSceneSession, message);
    }

    //微信分享-会话（小程序）
    static void sendWechatSessionForAppletsRequest(WXMediaMessage message) {
        if (wxapi == null) {
            return;
        }
        sendWechatForAppletsRequest(SendMessageToWX.Req.WXSceneSession, message);
    }

    //微信分享-朋友圈
    static void sendWechatTimelineRequest(WXMediaMessage message) {
        if (wxapi == null) {
            return;
        }
        sendWechatRequest(SendMessageToWX.Req.WXSceneTimeline, message);
    }

    /**
     * Shared by the session and timeline sends; only the scene differs.
     */
    private static void sendWechatRequest(int scene, WXMediaMessage message) {
        if (wxapi == null) {
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction is the current time in milliseconds, e.g. "12345"; two sends in the same
        // millisecond share a key, and the later scene replaces the earlier one in the map.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        wxapi.sendReq(req);
        // Recorded after sendReq, with the same transaction string the request carried.
        wechatTransactionSceneMap.put(req.transaction, req.scene);
    }

    private static void sendWechatForAppletsRequest(int scene, WXMediaMessage message) {
        if (wxapi == null) {
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Mini-program requests get a prefixed transaction, e.g. "miniProgram12345", so their keys
        // differ from plain numeric ones.
        req.transaction = buildTransaction("miniProgram");
        req.message = message;
        req.scene = scene;
        wxapi.sendReq(req);
        wechatTransactionSceneMap.put(req.transaction, req.scene);
    }

    static boolean isWechatInstalled() {
        // Short-circuit evaluation avoids calling into a null wxapi when WeChat was never
        // registered.
        return isWXApiCreated() && wxapi.isWXAppInstalled();
    }

    static boolean isWXApiCreated() {
        return wxapi != null;
    }
    //endregion

    //region QQ专用
    /**
     * 分享到QQ
     */
    static void shareToQQ(Activity activity, Bundle params) {
        if (tencent == null) {
            return;
        }
        // The three listener methods map the SDK's outcomes onto the common callbacks, all tagged
        // CHANNEL_QQ.
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                onShareSuccess(CHANNEL_QQ);
            }

            @Override
            public void onError(UiError uiError) {
                // Only the numeric error code is forwarded; the UiError's message is not passed
                // on.
                onShareError(CHANNEL_QQ, uiError.errorCode);
            }

            @Override
            public void onCancel() {
                onShareCanceled(CHANNEL_QQ);
            }
        });
    }

    static boolean isTencentCreated() {
        return tencent != null;
    }

    static boolean isQQInstalled(Context context) {
        // Static SDK check that does not depend on registerQQ having been called.
        return Tencent.isSupportShareToQQ(context);
    }
    //endregion

    public static void setGlobalCallback(UamaShareCallback globalCallback) {
        UamaShare.globalShareCallback = globalCallback;
    }

    static void setCallback(UamaShareCallback callback) {
        // Null is ignored, so an earlier per-share callback stays in place.
        if (callback == null) {
            return;
        }
        UamaShare.shareCallbackRef = new WeakReference<>(callback);
    }

    /**
     * Order of preference: a live per-share callback, then the global callback, else null, in
     * which case results are only logged.
     */
    static UamaShareCallback getCallback() {
        if (shareCallbackRef != null && shareCallbackRef.get() != null) {
            Utils.debugLog("通过单独设置的回调方法回调");
            return shareCallbackRef.get();
        } else if (globalShareCallback != null) {
            Utils.debugLog("通过全局回调方法回调");
            return globalShareCallback;
        } else {
            Utils.debugLog("没有设置回调");
            return null;
        }
    }

    /**
     * 分享Activity回调
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SMS and system-share results count as success whatever resultCode is, because only
        // requestCode is checked.
        if (requestCode == REQUEST_CODE_SEND_SMS) {
            onShareSuccess(CHANNEL_SMS);
        } else if (requestCode == REQUEST_CODE_SYSTEM_SHARE) {
            onShareSuccess(CHANNEL_SMS_SYSTEM_CHOOSER);
        } else {
            // Any other request code is handed to the QQ SDK with a null listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
    }

    //分享回调信息
    static void onShareSuccess(int shareChannel) {

        // The switch only picks a log message; unknown channel values still reach the callback
        // unchanged.
        switch (shareChannel) {
            case CHANNEL_QQ:
                Utils.debugLog("QQ 分享成功");
                break;
            case CHANNEL_WECHAT_CIRCLE:
                Utils.debugLog("微信朋友圈分享成功");
                break;
            case CHANNEL_WECHAT_SESSION:
                Utils.debugLog("微信对话分享成功");
                break;
            case CHANNEL_SMS:
                Utils.debugLog("短信分享成功");
                break;
            case CHANNEL_SMS_SYSTEM_CHOOSER:
                Utils.debugLog("系统分享成功");
                break;
            default:
                Utils.debugLog("非法类型分享成功");
                break;
        }
        // Resolved at delivery time, so a per-share callback that was collected in the meantime
        // falls back to the global one.
        UamaShareCallback callback = getCallback();
        if (callback != null) {
            callback.onShareSuccess(shareChannel);
        }
    }

    static void onShareError(int shareChannel, int errorCode) {
        switch (shareChannel) {
            case CHANNEL_QQ:
                Utils.debugLog("QQ 分享失败");
                break;
            case CHANNEL_WECHAT_CIRCLE:
                Utils.debugLog("微信朋友圈分享失败");
                break;
            case CHANNEL_WECHAT_SESSION:
                Utils.debugLog("微信对话分享失败");
                break;
            case CHANNEL_SMS:
                Utils.debugLog("短信分享失败");
                break;
            case CHANNEL_SMS_SYSTEM_CHOOSER:
                Utils.debugLog("系统分享失败");
                break;
            default:
                Utils.debugLog("非法类型分享失败");
                break;
        }
        // Same fallback order as for success; the error code is passed through as received.
        UamaShareCallback callback = getCallback();
        if (callback != null) {
            callback.onShareError(shareChannel, errorCode);
        }
    }

    static void onShareCanceled(int shareChannel) {
        switch (shareChannel) {
            case CHANNEL_QQ:
                Utils.debugLog("QQ 分享取消");
                break;
            case CHANNEL_WECHAT_CIRCLE:
                Utils.debugLog("微信朋友圈分享取消");
                break;
            case CHANNEL_WECHAT_SESSION:
                Utils.debugLog("微信对话分享取消");
                break;
            case CHANNEL_SMS:
                Utils.debugLog("短信分享取消");
                break;
            case CHANNEL_SMS_SYSTEM_CHOOSER:
                Utils.debugLog("系统分享取消");
                break;
            default:
                Utils.debugLog("非法类型分享取消");
                break;
        }
        // Same fallback order as for success.
        UamaShareCallback callback = getCallback();
        if (callback != null) {
            callback.onShareCanceled(shareChannel);
        }
    }


    /**
     * 删除所有图片存储缓存
     */
    public static void clearImageCache() {
        // Clears the memory cache first, then the disk cache.
        ImageMemoryCache.get().clear();
        ImageDiskCache.get().clear();
    }

    public static String buildTransaction(final String type) {
        // A null type gives just the milliseconds, e.g. "12345"; otherwise the type is prefixed,
        // e.g. "miniProgram12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
