/*
 * Builds four tappable channel items in code, each an icon over a title, and forwards taps to one
 * UamaShareAction that holds the content set through the setters. Which items are visible is
 * recomputed by updateChannels from the current flags and from whether UamaShare has the WeChat
 * and QQ APIs ready. The fourth item sends an SMS or opens the system chooser depending on the
 * flags at tap time. Icons, titles and the starting flags come from UamaShare's static defaults,
 * read when the view is built.
 */
package uama.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The share channels laid out in a row inside a page (ShareDialog shows the same as a sheet).
 * The channels shown are bit flags as in ShareDialog: 1 QQ, 16 WeChat session, 256 SMS, 4096
 * WeChat moments, 65536 the system chooser (it takes the SMS place). The content is set with
 * setDefaultJPMap (a picture) or setDefaultLinkWithMsg (a web page).
 */
public class ShareView extends LinearLayout {

    private final UamaShareAction shareAction;
    /**
     * Starts from the global default read once at construction; later changes to the global value
     * do not reach this view, only setShareChannels does.
     */
    private int shareChannels = UamaShare.globalShareChannels;
    private final View wechat;
    private final View wechatCircle;
    private final View qq;
    private final TextView smsTitle;
    private final ImageView smsIcon;
    private final View sms;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        // One action per view, so content set through the setters stays for every later tap.
        shareAction = new UamaShareAction(context);
        wechat = addChannel(UamaShare.defaultWechatSessionIconTitle, UamaShare.defaultWechatSessionIcon, new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction.shareToWechatSession();
            }
        });
        wechatCircle = addChannel(UamaShare.defaultWechatCircleIconTitle, UamaShare.defaultWechatCircleIcon, new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction.shareToWechatCircle();
            }
        });
        qq = addChannel(UamaShare.defaultQQIconTitle, UamaShare.defaultQQIcon, new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction.shareToQQ();
            }
        });
        sms = addChannel(UamaShare.defaultSmsIconTitle, UamaShare.defaultSmsIcon, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChannelSet(UamaShare.CHANNEL_SMS_SYSTEM_CHOOSER)) {
                    shareAction.shareBySystemChooser();
                } else {
                    shareAction.shareBySMS();
                }
            }
        });
        // Relies on addChannel adding the icon first and the title second.
        smsIcon = (ImageView) ((LinearLayout) sms).getChildAt(0);
        smsTitle = (TextView) ((LinearLayout) sms).getChildAt(1);
        updateChannels();
    }

    /**
     * Each item gets weight 1 and zero width, so the visible items split the row evenly while
     * hidden ones take no space. An icon id of 0 leaves the image empty.
     */
    private View addChannel(String title, @DrawableRes int icon, OnClickListener listener) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(getContext());
        if (icon != 0) {
            image.setImageResource(icon);
        }
        item.addView(image, new LayoutParams(dp(48), dp(48)));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(6), 0, 0);
        item.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(listener);
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return item;
    }

    private int dp(float value) {
        // 12 dp at density 3 gives 36.5, which truncates to 36.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private boolean isChannelSet(int flag) {
        // True when any bit of flag is set; shareChannels 272 (16 + 256) passes for 16 and 256 but
        // not for 1.
        return (shareChannels & flag) != 0;
    }

    private void updateChannels() {
        // WeChat and QQ items need both their flag and the API created in UamaShare, so a flag
        // alone does not show them.
        wechat.setVisibility(isChannelSet(UamaShare.CHANNEL_WECHAT_SESSION) && UamaShare.isWXApiCreated() ? VISIBLE : GONE);
        wechatCircle.setVisibility(isChannelSet(UamaShare.CHANNEL_WECHAT_CIRCLE) && UamaShare.isWXApiCreated() ? VISIBLE : GONE);
        qq.setVisibility(isChannelSet(UamaShare.CHANNEL_QQ) && UamaShare.isTencentCreated() ? VISIBLE : GONE);
        // Either the SMS or the chooser flag shows the fourth item; when both are set the chooser
        // title, icon and action win.
        sms.setVisibility(isChannelSet(UamaShare.CHANNEL_SMS) || isChannelSet(UamaShare.CHANNEL_SMS_SYSTEM_CHOOSER) ? VISIBLE : GONE);
        if (isChannelSet(UamaShare.CHANNEL_SMS_SYSTEM_CHOOSER)) {
            smsTitle.setText(UamaShare.defaultSmsSystemIconTitle);
            if (UamaShare.defaultSmsSystemIcon != 0) {
                // An icon id of 0 keeps whatever icon the item already shows.
                smsIcon.setImageResource(UamaShare.defaultSmsSystemIcon);
            }
        } else {
            smsTitle.setText(UamaShare.defaultSmsIconTitle);
            if (UamaShare.defaultSmsIcon != 0) {
                smsIcon.setImageResource(UamaShare.defaultSmsIcon);
            }
        }
    }

    /** Replaces the channels shown (the bit flags above). */
    public void setShareChannels(int shareChannels) {
        this.shareChannels = shareChannels;
        // Visibility and the fourth item's label follow at once; its click reads the flags when
        // tapped.
        updateChannels();
    }

    /** Shares a picture; the SMS gets it as attachment. */
    public void setDefaultJPMap(Bitmap bitmap) {
        // The same bitmap becomes the image, the thumbnail and the SMS attachment. A link set
        // earlier through setDefaultLinkWithMsg stays, and WeChat and QQ shares take the link
        // first.
        shareAction.setImageBitmap(bitmap);
        shareAction.setThumbBitmap(bitmap);
        shareAction.setSmsAttachment(bitmap);
    }

    /** Shares a picture; msg is the SMS text. */
    public void setDefaultJPMap(Bitmap bitmap, String msg) {
        setDefaultJPMap(bitmap);
        shareAction.setSmsMsg(msg);
        // The message also becomes the description used in text shares.
        shareAction.setDescription(msg);
    }

    /** The picture the SMS carries. */
    public void setSmsAttachment(Bitmap bitmap) {
        shareAction.setSmsAttachment(bitmap);
    }

    /**
     * Shares a web page: title, description, link and the thumbnail resource; the SMS text is the
     * title, description and link.
     */
    public void setDefaultLinkWithMsg(String title, String msg, String url, @DrawableRes int thumbResId) {
        shareAction.setTitle(title);
        shareAction.setDescription(msg);
        shareAction.setWebpageUrl(url);
        shareAction.setThumbResId(thumbResId);
        // Title "A", message "B" and link "u" give the SMS text "A\nB\nu".
        shareAction.setSmsMsg(title + "\n" + msg + "\n" + url);
    }
}
