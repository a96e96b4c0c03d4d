/*
 * A bottom-anchored share dialog that shows one tappable item per enabled channel (WeChat session,
 * WeChat moments, QQ, and SMS or the system chooser) and forwards the tap to a single
 * UamaShareAction, then dismisses itself. The channel set is an int bitmask, starting from
 * UamaShare.globalShareChannels and changed by setShareChannels or the showX methods. Each item is
 * shown only when its bit is set, and the WeChat and QQ items also need their SDK object to exist.
 * Setters may run before or after show(): they store values in fields, and onCreate applies them
 * through initViews.
 */
package uama.share;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import uama.hangzhou.share.R;
import uama.share.callback.UamaShareCallback;

public class ShareDialog extends Dialog {

    /**
     * Label and icon overrides start from the UamaShare defaults; the setters below ignore empty
     * titles and zero icon ids, so a set value is never cleared back to blank.
     */
    private String customSmsTitle = UamaShare.defaultSmsIconTitle;
    @DrawableRes
    private int customSmsIcon = UamaShare.defaultSmsIcon;
    private String customSystemTitle = UamaShare.defaultSmsSystemIconTitle;
    @DrawableRes
    private int customSystemIcon = UamaShare.defaultSmsSystemIcon;
    private String customWechatTitle = UamaShare.defaultWechatSessionIconTitle;
    @DrawableRes
    private int customWechatIcon = UamaShare.defaultWechatSessionIcon;
    private String customWechatCircleTitle = UamaShare.defaultWechatCircleIconTitle;
    @DrawableRes
    private int customWechatCircleIcon = UamaShare.defaultWechatCircleIcon;
    private String customQQTitle = UamaShare.defaultQQIconTitle;
    @DrawableRes
    private int customQQIcon = UamaShare.defaultQQIcon;
    private boolean isCancelable = true;
    private boolean cancelOnTouchOutside = true;

    private UamaShareAction shareAction;
    /**
     * Bitmask read by isChannelSet; it is copied from the global value when the dialog is
     * constructed, so later changes to the global value do not reach this dialog.
     */
    private int shareChannels = UamaShare.globalShareChannels;
    private boolean isApplets;//是否为小程序
    private String pathForApplet; //小程序跳转路径
    private int miniprogramType; //小程序分享类型
    private String userName;//小程序username
    /**
     * The share action is created here and lives as long as the dialog, so every content setter
     * below writes into the same object that the click handlers later use.
     */
    public ShareDialog(@NonNull Context context) {
        super(context, R.style.UamaShareDialogStyle);
        shareAction = new UamaShareAction(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uama_share_layout);

        // The window is sized after setContentView so the layout fills the chosen width and sits
        // at the bottom of the screen.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            Resources resources = getContext().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // In landscape the height is the shorter side, so using it keeps the sheet about as
            // wide as it is in portrait instead of spanning the whole long edge.
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
                params.width = dm.heightPixels; //横屏时Dialog的宽度取屏幕高度
            } else {
                params.width = dm.widthPixels; //设置Dialog的宽度跟屏幕一样宽
            }
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM); //设置向底部
        }

        initViews();
    }

    /**
     * GONE rather than INVISIBLE, so hidden channels take no space and the remaining items close
     * up.
     */
    private void updateVisibility(View view, boolean enable) {
        if (enable) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once from onCreate, after the layout exists. It applies the visibility and any labels
     * or icons stored earlier, then wires each channel click so that it shares first and then
     * dismisses.
     */
    private void initViews() {
        setupChannelViewsVisibility();
        setupWechatSessionViews();
        setupWechatCircleViews();
        setupQQViews();
        setupSmsViews();
        findViewById(R.id.share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mini-program path is used only when applet mode is on and a path is set;
                // otherwise, including when the path is null or empty, a normal session share is
                // sent.
                if(isApplets&&!(TextUtils.isEmpty(pathForApplet))){
                    shareAction.shareToWechatForApplets(pathForApplet,miniprogramType,userName);
                }else{
                    shareAction.shareToWechatSession();
                }
                dismiss();
            }
        });

        findViewById(R.id.share_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAction.shareToWechatCircle();
                dismiss();
            }
        });

        findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAction.shareToQQ();
                dismiss();
            }
        });

        // When the system chooser bit is set it wins over plain SMS, even if both bits are set,
        // which matches the label and icon chosen in setupSmsViews.
        findViewById(R.id.share_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 系统分享渠道
                if (isChannelSet(UamaShare.CHANNEL_SMS_SYSTEM_CHOOSER)) {
                    shareAction.shareBySystemChooser();
                } else {
                    shareAction.shareBySMS();
                }
                dismiss();
            }
        });

        findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area dismisses only when both flags are true, so turning off either
                // setCancel or setTouchOutsideCancel keeps the dialog open on this tap.
                if (isCancelable && cancelOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }
    /**
     * Before onCreate the layout is not inflated and the lookup returns null, so the method
     * returns and the stored fields are applied later by initViews. After that it updates the live
     * views at once.
     */
    private void setupSmsViews() {
        TextView txt_2 = findViewById(R.id.tx_msg);
        if (txt_2 == null) {
            return;
        }
        ImageView imgThumb = findViewById(R.id.img_msg);
        // 系统分享渠道
        if (isChannelSet(UamaShare.CHANNEL_SMS_SYSTEM_CHOOSER)) {
            // The label and icon pair for the system chooser or for SMS is picked by the same bit
            // test as the click handler, e.g. with the chooser bit set the item shows
            // customSystemTitle and customSystemIcon.
            if (!TextUtils.isEmpty(customSystemTitle)) {
                txt_2.setText(customSystemTitle);
            }
            if (customSystemIcon != 0) {
                imgThumb.setImageResource(customSystemIcon);
            }
        } else {
            if (!TextUtils.isEmpty(customSmsTitle)) {
                txt_2.setText(customSmsTitle);
            }
            if (customSmsIcon != 0) {
                imgThumb.setImageResource(customSmsIcon);
            }
        }
    }

    /**
     * Same pattern as the SMS item: skip while the layout is missing, otherwise apply the
     * non-empty title and non-zero icon.
     */
    private void setupQQViews() {
        TextView txt_1 = findViewById(R.id.tx_qq);
        if (txt_1 == null) {
            return;
        }
        if (!TextUtils.isEmpty(customQQTitle)) {
            txt_1.setText(customQQTitle);
        }
        ImageView imgThumb = findViewById(R.id.img_qq);
        if (customQQIcon != 0) {
            imgThumb.setImageResource(customQQIcon);
        }
    }

    private void setupWechatCircleViews() {
        TextView txt_1 = findViewById(R.id.tx_wx_circle);
        if (txt_1 == null) {
            return;
        }
        if (!TextUtils.isEmpty(customWechatCircleTitle)) {
            txt_1.setText(customWechatCircleTitle);
        }
        ImageView imgThumb = findViewById(R.id.img_wx_circle);
        if (customWechatCircleIcon != 0) {
            imgThumb.setImageResource(customWechatCircleIcon);
        }
    }

    private void setupWechatSessionViews() {
        TextView txt_1 = findViewById(R.id.tx_weixin);
        if (txt_1 == null) {
            return;
        }
        if (!TextUtils.isEmpty(customWechatTitle)) {
            txt_1.setText(customWechatTitle);
        }
        ImageView imgThumb = findViewById(R.id.img_weixin);
        if (customWechatIcon != 0) {
            imgThumb.setImageResource(customWechatIcon);
        }
    }

    /**
     * Called by onCreate and by every channel setter, so changing channels after show() updates
     * the sheet at once. Before the layout exists the WeChat item lookup is null and nothing is
     * touched.
     */
    private void setupChannelViewsVisibility() {
        View shareWx = findViewById(R.id.share_weixin);
        if (shareWx == null) {
            return;
        }
        // 微信会话渠道
        boolean enable = isChannelSet(UamaShare.CHANNEL_WECHAT_SESSION);
        // 只有微信API已创建才显示该项
        updateVisibility(shareWx, enable && UamaShare.isWXApiCreated());

        View shareWxCircle = findViewById(R.id.share_wx_circle);
        // 微信朋友圈渠道
        enable = isChannelSet(UamaShare.CHANNEL_WECHAT_CIRCLE);
        // 只有微信API已创建才显示该项
        updateVisibility(shareWxCircle, enable && UamaShare.isWXApiCreated());

        View shareQQ = findViewById(R.id.share_qq);
        // QQ渠道
        enable = isChannelSet(UamaShare.CHANNEL_QQ);
        // 只有QQ的Tencent实例已创建才显示该项
        updateVisibility(shareQQ, enable && UamaShare.isTencentCreated());

        // One slot serves both SMS and the system chooser; it is visible when either bit is set.
        View shareMsg = findViewById(R.id.share_msg);
        boolean enableSms = isChannelSet(UamaShare.CHANNEL_SMS);
        boolean enableSysChooser = isChannelSet(UamaShare.CHANNEL_SMS_SYSTEM_CHOOSER);
        // 短信分享或系统分享任一开启即显示该项
        updateVisibility(shareMsg, enableSms || enableSysChooser);
        // Re-applies the SMS slot's label and icon, because they depend on the chooser bit that
        // may just have changed.
        setupSmsViews();
    }

    /**
     * Any overlap between the mask and the flag counts as set.
     */
    private boolean isChannelSet(int flag) {
        return (shareChannels & flag) != 0;
    }
    /**
     * Replaces the whole mask, so it can hide channels, while the showX methods below can only add
     * bits.
     */
    public ShareDialog setShareChannels(int shareChannels){
        this.shareChannels = shareChannels;
        setupChannelViewsVisibility();
        return this;
    }
    /**
     * Not chainable; it only takes effect together with a non-empty path from setPathForApplet
     * when the WeChat item is tapped.
     */
    public void isShareApplets(boolean isApplets){
        this.isApplets=isApplets;
    }
    /**
     * ORs a bit into the mask, so earlier channels stay enabled, and refreshes visibility.
     */
    public ShareDialog showWechat() {
        shareChannels |= UamaShare.CHANNEL_WECHAT_SESSION;
        setupChannelViewsVisibility();
        return this;
    }
    public ShareDialog showWechatCircle() {
        shareChannels |= UamaShare.CHANNEL_WECHAT_CIRCLE;
        setupChannelViewsVisibility();
        return this;
    }
    public ShareDialog showQQ() {
        // ORs a literal flag rather than a named UamaShare constant.
        shareChannels |= 1;
        setupChannelViewsVisibility();
        return this;
    }
    /**
     * Picks one of two literal flags by the argument; calling it once with true and once with
     * false sets both bits, and the chooser then wins on tap.
     */
    public ShareDialog showSms(boolean shareBySystemChooser) {
        shareChannels |= shareBySystemChooser ?
                65536 : 256;
        setupChannelViewsVisibility();
        return this;
    }
    /**
     * A null or empty title is ignored and leaves the previous label in place; a valid one is
     * stored and pushed to the view if it already exists.
     */
    public ShareDialog setWechatTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.customWechatTitle = title;
            setupWechatSessionViews();
        }
        return this;
    }
    /**
     * The resource id is resolved to a string through the dialog's context, so an invalid id
     * throws before the title check runs.
     */
    public ShareDialog setWechatTitle(@StringRes int titleId) {
        return setWechatTitle(getContext().getString(titleId));
    }

    /**
     * Zero is treated as no icon and ignored.
     */
    public ShareDialog setWechatIcon(@DrawableRes int iconId) {
        if (iconId != 0) {
            this.customWechatIcon = iconId;
            setupWechatSessionViews();
        }
        return this;
    }

    public ShareDialog setWechatCircleTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.customWechatCircleTitle = title;
            setupWechatCircleViews();
        }
        return this;
    }

    public ShareDialog setWechatCircleTitle(@StringRes int titleId) {
        return setWechatCircleTitle(getContext().getString(titleId));
    }

    public ShareDialog setWechatCircleIcon(@DrawableRes int iconId) {
        if (iconId != 0) {
            this.customWechatCircleIcon = iconId;
            setupWechatCircleViews();
        }
        return this;
    }

    public ShareDialog setQQTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.customQQTitle = title;
            setupQQViews();
        }
        return this;
    }

    public ShareDialog setQQTitle(@StringRes int titleId) {
        return setQQTitle(getContext().getString(titleId));
    }

    public ShareDialog setQQIcon(@DrawableRes int iconId) {
        if (iconId != 0) {
            this.customQQIcon = iconId;
            setupQQViews();
        }
        return this;
    }

    public ShareDialog setSmsTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.customSmsTitle = title;
            setupSmsViews();
        }
        return this;
    }

    public ShareDialog setSmsTitle(@StringRes int titleId) {
        return setSmsTitle(getContext().getString(titleId));
    }

    public ShareDialog setSmsIcon(@DrawableRes int iconId) {
        if (iconId != 0) {
            this.customSmsIcon = iconId;
            setupSmsViews();
        }
        return this;
    }

    public ShareDialog setSystemShareTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.customSystemTitle = title;
            setupSmsViews();
        }
        return this;
    }

    public ShareDialog setSystemShareTitle(@StringRes int titleId) {
        return setSystemShareTitle(getContext().getString(titleId));
    }

    public ShareDialog setSystemShareIcon(@DrawableRes int iconId) {
        if (iconId != 0) {
            this.customSystemIcon = iconId;
            setupSmsViews();
        }
        return this;
    }
    /*==================================
     * 下面这些函数与UamaShareAction的方法相同，用于构造分享参数
     *==================================*/

    /**
     * 分享结果回调设置，通过该回调方法获取分享结果
     *
     * @param callback 回调接口，{@link UamaShareCallback}
     * @see UamaShareCallback
     */
    public ShareDialog setCallback(UamaShareCallback callback) {
        // These content setters only pass values to the shared action; they must be called before
        // the user taps a channel, because the tap reads them at that moment.
        shareAction.setCallback(callback);
        return this;
    }

    /**
     * 设置图片分享内容，直接传入图片的Bitmap对象
     *
     * @param bitmap 需要分享的图片 {@link Bitmap}
     */
    public ShareDialog setBitmap(Bitmap bitmap) {
        shareAction.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置图片分享的图片，通过资源id设置
     *
     * @param resId 本地图片资源id
     */
    public ShareDialog setImageRes(int resId) {
        shareAction.setImageResId(resId);
        return this;
    }

    /**
     * 设置图片分享的图片，通过Url设置
     *
     * @param url 图片的Url
     */
    public ShareDialog setImageUrl(String url) {
        shareAction.setImageUrl(url);
        return this;
    }

    /**
     * 设置图片分享的图片，通过Url设置，并可以选择图片大小
     *
     * @param url       图片的Url
     * @param imageSize 图片大小枚举
     */
    public ShareDialog setImageUrl(String url, UamaShareImageSize imageSize) {
        shareAction.setImageUrl(url, imageSize);
        return this;
    }

    /**
     * 设置短信文本内容
     *
     * @param text 需要分享的文本
     */
    public ShareDialog setSmsText(String text) {
        shareAction.setSmsMsg(text);
        return this;
    }

    /**
     * 指定接收人手机号码
     * @param  phoneNumber 手机号码
     * @return ShareDialog 返回ShareDialog本身，可以继续set函数构造参数
     */
    public ShareDialog setSmsToPhoneNumber(String phoneNumber) {
        shareAction.setSmsToPhoneNumber(phoneNumber);
        return this;
    }

    /**
     * 设置短信分享的附件
     *
     * @param resId 需要分享的图片资源id
     */
    public ShareDialog setSmsAttachment(@DrawableRes int resId) {
        shareAction.setSmsAttachment(resId);
        return this;
    }

    /**
     * 设置短信分享的附件
     *
     * @param bitmap 需要分享的图片文件Bitmap
     */
    public ShareDialog setSmsAttachment(Bitmap bitmap) {
        shareAction.setSmsAttachment(bitmap);
        return this;
    }

    /**
     * 设置短信分享的附件
     *
     * @param url 需要分享的文件的Uri
     */
    public ShareDialog setSmsAttachment(Uri url) {
        shareAction.setSmsAttachment(url);
        return this;
    }

    /**
     * 设置短信分享的附件
     *
     * @param url 需要分享的图片的Url
     */
    public ShareDialog setSmsAttachment(String url) {
        shareAction.setSmsAttachment(url);
        return this;
    }

    /**
     * 设置短信分享的附件，并可以选择图片大小
     *
     * @param url       需要分享的图片的Url
     * @param imageSize 图片大小枚举
     */
    public ShareDialog setSmsAttachment(String url, UamaShareImageSize imageSize) {
        shareAction.setSmsAttachment(url, imageSize);
        return this;
    }

    /**
     * 设置网页链接分享的Url
     *
     * @param url 需要分享的链接地址
     */
    public ShareDialog setWebpageUrl(String url) {
        shareAction.setWebpageUrl(url);
        return this;
    }


    /**
     * 设置网页链接/QQ图文分享的标题
     *
     * @param title 需要分享的网页链接标题/QQ图文分享的标题
     */
    public ShareDialog setTitle(String title) {
        shareAction.setTitle(title);
        return this;
    }

    /**
     * 设置网页链接/QQ图文分享的描述
     *
     * @param des 需要分享的网页链接描述/QQ图文分享的描述
     */
    public ShareDialog setDescription(String des) {
        shareAction.setDescription(des);
        return this;
    }

    /**
     * 设置网页链接/QQ图文分享的缩略图
     *
     * @param thumbBitmap 需要分享的网页链接缩略图/QQ图文分享的缩略图
     */
    public ShareDialog setThumbBitmap(Bitmap thumbBitmap) {
        shareAction.setThumbBitmap(thumbBitmap);
        return this;
    }

    /**
     * 设置QQ图文分享的缩略图（直接传入Url）
     *
     * @param thumbImageQQUrl 网络图片的Url
     */
    public ShareDialog setThumbImageQQUrl(String thumbImageQQUrl) {
        shareAction.setThumbImageQQUrl(thumbImageQQUrl);
        return this;
    }

    /**
     * 设置网页链接/QQ图文分享的缩略图（通过资源id直接传入）
     *
     * @param resId 本地的图片资源id
     */
    public ShareDialog setThumbImageResId(int resId) {
        shareAction.setThumbResId(resId);
        return this;
    }

    /**
     * 设置网页链接/QQ图文分享的缩略图（直接传入Url）
     *
     * @param url 网页图片Url
     */
    public ShareDialog setThumbImageUrl(String url) {
        shareAction.setThumbImageUrl(url);
        return this;
    }

    /**
     * 设置网页链接/QQ图文分享的缩略图（直接传入Url，并可以选择缩略图大小）
     *
     * @param url       网页图片Url
     * @param imageSize 需要缩略图的大小
     */
    public ShareDialog setThumbImageUrl(String url, UamaShareImageSize imageSize) {
        shareAction.setThumbImageUrl(url, imageSize);
        return this;
    }
    /*==================================
     * 设置Dialog的属性
     *==================================*/

    /**
     * 是否可以取消Dialog，默认情况下可取消
     *
     * @param cancel false 不可取消，true 可取消
     */
    public ShareDialog setCancel(boolean cancel) {
        // Updates both the field used by the back-area click and the Dialog's own back-key cancel
        // flag.
        isCancelable = cancel;
        setCancelable(cancel);
        return this;
    }

    /**
     * 是否能够通过触摸弹框以外区域取消Dialog，默认情况下可取消
     *
     * @param cancel false 不可取消，true 可取消
     */
    public ShareDialog setTouchOutsideCancel(boolean cancel) {
        cancelOnTouchOutside = cancel;
        if (cancel && !isCancelable) { // 若需要触摸外部可取消，Dialog本身也需要可取消
            // Only the field is raised, which is what lets the back-area click dismiss when both
            // flags are now true.
            isCancelable = true;
        }
        setCanceledOnTouchOutside(cancel); // 设置触摸外部是否取消
        return this;
    }

    /**
     * Not chainable; read only when the WeChat item is tapped with applet mode on.
     */
    public void setPathForApplet(String pathForApplet) {
        this.pathForApplet = pathForApplet;
    }

    /**
     * Passed unchanged to shareToWechatForApplets together with the path and user name.
     */
    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
