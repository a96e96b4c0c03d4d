/*
 * Deprecated static facade that stores share channels and per-channel names and icons by
 * forwarding each call to UamaShare, keeping no state of its own. The channel constants occupy
 * distinct bits, so combining them with OR keeps each one separate, e.g. QQ_SHARE | WEIXIN_SHARE =
 * 0x11.
 */
package uama.share;

/**
 * 已废弃的分享配置入口,所有操作转调 UamaShare
 */
@Deprecated
public class UMShareAction {
    /**
     * QQ分享平台
     */
    @Deprecated
    public static final int QQ_SHARE = 0x1;
    /**
     * 微信分享
     */
    @Deprecated
    public static final int WEIXIN_SHARE = 0x10;
    /**
     * 微信朋友圈
     */
    @Deprecated
    public static final int WEIXIN_FIREND = 0x1000;
    /**
     * 短信分享
     */
    @Deprecated
    public static final int MESSAGE_SHARE = 0x100;
    /**
     * 系统分享
     */
    @Deprecated
    public static final int SYSTEM_SHARE = 0x10000;

    /**
     * 设置分享的渠道
     */
    @Deprecated
    public static void setShareChannel(int channel) {
        // Overwrites the shared static field wholesale without checking the value, so adding one
        // channel means OR-ing it with getShareChannel().
        UamaShare.globalShareChannels = channel;
    }

    /**
     * 返回当前的分享的渠道
     */
    @Deprecated
    public static int getShareChannel() {
        // Reads the same UamaShare field, so it also reflects values set through UamaShare
        // directly.
        return UamaShare.globalShareChannels;
    }

    /**
     * 设置QQ的名称与图片
     */
    @Deprecated
    public static void setQQShareAction(String qq_name, int resId) {
        UamaShare.setCustomQQIcon(qq_name, resId);
    }

    /**
     * 设置微信的名称与图片
     */
    @Deprecated
    public static void setWXShareAction(String wx_name, int resId) {
        UamaShare.setCustomWechatSessionIcon(wx_name, resId);
    }

    /**
     * 设置朋友圈的名称与图片
     */
    @Deprecated
    public static void setWXCircleShareAction(String wx_circle_name, int resId) {
        UamaShare.setCustomWechatCircleIcon(wx_circle_name, resId);
    }

    /**
     * 设置短信的名称与图片
     */
    @Deprecated
    public static void setSMSShareAction(String sms_name, int resId) {
        UamaShare.setCustomSmsIcon(sms_name, resId);
    }

    /**
     * 设置系统分享的名称、图片与标题
     */
    @Deprecated
    public static void setSYSShareAction(String sys_name, int resId, String title_info) {
        // The title is passed through as the third argument.
        UamaShare.setCustomSmsSystemIcon(sys_name, resId, title_info);
    }
}
