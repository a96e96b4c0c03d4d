/*
 * Opens a share dialog for a product, either as a plain web page share or as a mini-program share
 * with a built page path. Both public entry points store the activity and product in fields and
 * then call a private method that reads them. The private method checks the share URL before
 * building the ShareDialog. callback must be forwarded from the host activity's onActivityResult
 * so the share library can finish its flow.
 */
package com.braberel.activity.business.product.sku;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.ImageUtil;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.log.LMLog;

import uama.share.ShareDialog;
import uama.share.UamaShare;

public class SkuShareManager {

    /**
     * Shared state written by each public entry point just before its private share method reads
     * it. A later call overwrites both fields.
     */
    private Activity mContext;
    private ProductDetailInfo productDetailInfo;

    public void share(Activity context, ProductDetailInfo productDetailInfo) {
        this.mContext = context;
        this.productDetailInfo = productDetailInfo;
        shareProduct();
    }


    public void shareForApplets(Activity context, ProductDetailInfo productDetailInfo) {
        this.mContext = context;
        this.productDetailInfo = productDetailInfo;
        shareProductForApplets();
    }

    /**
     * Stops with the share_info_error toast when the product is null, its share URL is empty, or
     * ProductUtils.getShareUrlIsRight rejects the URL; no dialog is shown in those cases.
     */
    private void shareProductForApplets() {
        if (productDetailInfo == null || TextUtils.isEmpty(productDetailInfo.getShareUrl())) {
            ToastUtil.show(mContext, R.string.share_info_error);
            return;
        }
        if (!ProductUtils.getShareUrlIsRight(productDetailInfo.getShareUrl())) {
            ToastUtil.show(mContext, R.string.share_info_error);
            return;
        }
        ShareDialog dialog=new ShareDialog(mContext);
        dialog.setShareChannels(4113);
        dialog.setTitle(productDetailInfo.getProductName());
        dialog.setWebpageUrl(productDetailInfo.getShareUrl());
        dialog.setDescription(productDetailInfo.getShareContent());
        dialog.setThumbImageUrl(ImageUtil.getImageSmallUrl(productDetailInfo.getProductCoverimg()));
        // Marks the share as a mini-program share; setMiniprogramType, setPathForApplet and
        // setUserName supply its settings.
        dialog.isShareApplets(true);
        dialog.setMiniprogramType(0);
        // Fills the three %s placeholders in order. For example, product 12, community 5 and store
        // 7 give
        // "/payProcess/goodsDetail/index?productId=12&communityId=5&companyCode=ss&storeId=7". The
        // log line below formats the same path again so it can be checked.
        String payProcess = "/payProcess/goodsDetail/index?productId=%s&communityId=%s&companyCode=ss&storeId=%s";
        dialog.setPathForApplet(String.format(payProcess, productDetailInfo.getProductId(), PreferenceUtils.getCommunityId(), productDetailInfo.getStoreId()));
        LMLog.d("demo", "PathForApplet--->" + String.format(payProcess, productDetailInfo.getProductId(), PreferenceUtils.getCommunityId(), productDetailInfo.getStoreId()));
        dialog.setUserName("MINI_PROGRAM_USER_NAME");
        dialog.show();
    }

    /**
     * Same checks and toast as the mini-program share, but it builds a plain web page share from
     * the product name, share URL, share content and small cover image, using the chained setters.
     */
    private void shareProduct() {
        if (productDetailInfo == null || TextUtils.isEmpty(productDetailInfo.getShareUrl())) {
            ToastUtil.show(mContext, R.string.share_info_error);
            return;
        }
        if (!ProductUtils.getShareUrlIsRight(productDetailInfo.getShareUrl())){
            ToastUtil.show(mContext, R.string.share_info_error);
            return;
        }
        ShareDialog dialog=new ShareDialog(mContext);
        dialog.setShareChannels(4113)
                .setTitle(productDetailInfo.getProductName())
                .setWebpageUrl(productDetailInfo.getShareUrl())
                .setDescription(productDetailInfo.getShareContent())
                .setThumbImageUrl(ImageUtil.getImageSmallUrl(productDetailInfo.getProductCoverimg()))
                .show();
    }

    /**
     * Passes the activity result straight to UamaShare.onActivityResult; the host activity has to
     * call this for results of share screens started from the dialog.
     */
    public void callback(int requestCode, int resultCode, Intent data) {
        UamaShare.onActivityResult(requestCode,resultCode,data);
    }
}
