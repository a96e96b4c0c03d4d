/*
 * Validates an H5ShareEntity and opens a share dialog with its title, URL and text. A missing
 * link, or one that does not start with http or https, shows a toast and stops. When an image URL
 * is given, the bitmap is downloaded first and the dialog appears from the download's success
 * callback; otherwise a bundled default thumbnail is used.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.entity.H5ShareEntity;

import uama.share.ShareDialog;

public class ActiveShareManger {

    private Context mContext;
    private H5ShareEntity activityBean;

    /**
     * Keeps both values in fields that shareActive reads; each call replaces the previous ones.
     */
    public void share(Context context , H5ShareEntity activityBean) {
        mContext = context;
        this.activityBean = activityBean;
        shareActive();
    }

    private void shareActive() {
        if (activityBean == null || TextUtils.isEmpty(activityBean.getUrl())) {
            ToastUtil.show(mContext, R.string.neighbours_link_is_not_null);
            return;
        }

        if (!getShareUrlIsRight(activityBean.getUrl())){
            ToastUtil.show(mContext,R.string.neighbours_link_incorrect);
            return;
        }

        final ShareDialog shareDialog = new ShareDialog(mContext)
                .setShareChannels(4113)
                .setTitle(activityBean.getTitle())
                .setWebpageUrl(activityBean.getUrl())
                .setDescription(activityBean.getContent());
        if (!TextUtils.isEmpty(activityBean.getImg())) {
            ImageDownloadAsync imageDownloadAsync = new ImageDownloadAsync();
            imageDownloadAsync.execute(activityBean.getImg());
            imageDownloadAsync.setOnDownLoadListener(new ImageDownloadAsync.OnDownLoadListener() {
                @Override
                public void onDownloadSuccess(Bitmap bitmap) {
                    shareDialog.setThumbBitmap(bitmap);
                    shareDialog.setThumbImageQQUrl(activityBean.getImg());
                    shareDialog.show();
                }
            });
        } else {
            shareDialog.setThumbImageResId(R.mipmap.share_default);
            shareDialog.show();
        }
    }

    public static boolean getShareUrlIsRight(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("http://")|| url.startsWith("https://")) {
            return true;
        } else{
            return false;
        }
    }

    public static String getImageSmallUrl(String bigImageUrl) {
        StringBuilder sb = new StringBuilder();
        String[] urls = bigImageUrl.split("\\.");
        if (urls.length >= 2) {
            for (int i = 0; i < urls.length; i++) {
                sb.append(urls[i]);
                if (i != (urls.length - 1)) {
                    if (i == (urls.length - 2)) {
                        sb.append("_small.");
                    } else {
                        sb.append(".");
                    }
                }
            }
        }
        return sb.toString();
    }
}
