/*
 * Shares an H5ShareEntity's page through a share menu. share stores the context and entity in
 * fields, shows MessageDialog's menu, and passes the chosen position to shareActive. shareActive
 * checks the URL, then builds a UamaShareAction with title, description, an optional thumbnail and
 * a callback that toasts and reports "0", "1" or "2" to an optional ShareResultListener. It then
 * dispatches on the position. getImageSmallUrl is a separate static helper that inserts "_small"
 * before the last dot-separated segment.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.view.MessageDialog;

import uama.share.UamaShareAction;
import uama.share.callback.UamaShareCallback;

public class BridgeShareManger {

    /**
     * These three strings are the only values passed to ShareResultListener.result.
     */
    public final String Share_Success = "0"; // 分享成功
    public final String Share_Failed = "1"; // 分享失败
    public final String Share_Cancel = "2"; // 分享取消

    private Context mContext;
    private UamaShareAction uamaShareAction;
    private H5ShareEntity activityBean;
    /**
     * May be set before or after share, because the callbacks read this field only when they fire.
     */
    private ShareResultListener shareResultListener;

    //showWECHAT,showQQ,showWeCircle,showMessage
    public void share(final Context context, boolean showWECHAT,
                      boolean showQQ, boolean showWeCircle, boolean showMessage, final H5ShareEntity activityBean) {
        mContext = context;
        this.activityBean = activityBean;
        // The context and entity are kept in fields, so with one manager instance the most recent
        // share call's entity is the one shared.
        MessageDialog.showShareMenu(context, showWECHAT, showQQ, showWeCircle, showMessage, position -> shareActive(position));
    }

    private void shareActive(int which) {
        if (activityBean != null && !TextUtils.isEmpty(activityBean.getUrl())) {
            //URL和ICON图标如果为不合法的URL
            if (!ProductUtils.getShareUrlIsRight(activityBean.getUrl())) {
                ToastUtil.show(mContext, R.string.share_info_error);
                return;
            }
            uamaShareAction = new UamaShareAction(mContext);
            uamaShareAction.setWebpageUrl(activityBean.getUrl())
                    .setTitle(activityBean.getTitle())
                    .setDescription(activityBean.getContent()).setCallback(new UamaShareCallback() {
                @Override
                public void onShareSuccess(int platform) {
                    if (shareResultListener != null) {
                        shareResultListener.result(Share_Success);
                    }
                    Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onShareError(int platform, int code) {
                    Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                    if (shareResultListener != null) {
                        shareResultListener.result(Share_Failed);
                    }
                }

                @Override
                public void onShareCanceled(int platform) {
                    Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                    if (shareResultListener != null) {
                        shareResultListener.result(Share_Cancel);
                    }
                }
            });

            // The thumbnail is attached only when an image URL is present.
            if (!TextUtils.isEmpty(activityBean.getImg())) {
                uamaShareAction.setThumbImageUrl(activityBean.getImg());
            }
            // Positions 1 to 4 call the session, QQ, circle and system-chooser shares. Any other
            // value does nothing, and no callback fires.
            switch (which) {
                case 1:
                    uamaShareAction.shareToWechatSession();
                    break;
                case 2:
                    uamaShareAction.shareToQQ();
                    break;
                case 3:
                    uamaShareAction.shareToWechatCircle();
                    break;
                case 4:
                    uamaShareAction.shareBySystemChooser();
                    break;
                default:
                    break;
            }
        } else {
            ToastUtil.show(mContext, R.string.share_info_error);
        }

    }

    public static String getImageSmallUrl(String srcUrl) {
        StringBuilder newUrl = new StringBuilder();
        String[] parts = srcUrl.split("\\.");
        if (parts.length >= 2) {
            for (int i = 0; i < parts.length; i++) {
                newUrl.append(parts[i]);
                if (i != parts.length - 1) {
                    if (i == parts.length - 2) {
                        newUrl.append("_small.");
                    } else {
                        newUrl.append(".");
                    }
                }
            }
        }
        return newUrl.toString();
    }

    public void setShareListener(ShareResultListener shareResultListener) {
        this.shareResultListener = shareResultListener;
    }

    public interface ShareResultListener {
        void result(String state);
    }
}
