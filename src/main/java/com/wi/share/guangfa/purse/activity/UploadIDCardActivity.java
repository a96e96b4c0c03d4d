/*
 * Lets the user capture both sides of an ID card, check each capture with the Baidu OCR SDK, and
 * upload the two images. Tapping a card image sets isClickFaceSide and starts a scan.
 * onActivityResult then sends the saved capture to OCR, stamps it with a resource bitmap, and
 * stores the new file path in frontUrl or reverseUrl. updateImage redraws both slots from those
 * two fields. The upload button turns both paths into files and posts them with idNumber, which is
 * taken from the last accepted front-side result. A success code caches the paths and closes the
 * screen.
 */
package com.wi.share.guangfa.purse.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.Glide;
import com.hx.communityforhkyn.model.domain.IdCardImageDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.braberel.uamautil.common.ToastUtil;
import com.ray.common.dialogs.Dialogx;
import com.ray.common.dialogs.DialogxOnClickListener;
import com.ray.common.ui.activity.BaseActivity;
import com.selsatra.common.storage.SPrefsManager;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.ocr.OCRUtils;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.utils.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;

import uama.com.image.compress.ImageCompressFactory;

/**
 * Description : 上传身份证
 */

public class UploadIDCardActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_id_card_zm;
    private ImageView iv_id_del_zm;
    private ImageView iv_id_card_fm;
    private ImageView iv_id_del_fm;
    private LinearLayout llUpload;
    private TextView tvUpload;

    //标记点击的是身份证正面还是背面
    private boolean isClickFaceSide = false;
    //返回的数据
    private String frontUrl;      //身份证人像面url
    private String reverseUrl;    //身份证国徽面url

    private String idNumber;//身份证号

    /**
     * Reused on every upload tap: index 0 holds the front file and index 1 the back file, matching
     * files[0] and files[1] in upload.
     */
    File[] idCardFiles = new File[2];

    /**
     * Request code passed to the scanner for both sides; onActivityResult acts only on results
     * that carry this code.
     */
    public static final int OCR_CODE = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_upload_i_d_card;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("上传身份证");
        iv_id_card_zm = findViewById(R.id.iv_id_card_zm);
        iv_id_del_zm = findViewById(R.id.iv_id_del_zm);
        iv_id_card_fm = findViewById(R.id.iv_id_card_fm);
        iv_id_del_fm = findViewById(R.id.iv_id_del_fm);
        llUpload = findViewById(R.id.llUpload);
        tvUpload = findViewById(R.id.tvUpload);

        iv_id_card_zm.setOnClickListener(this);
        iv_id_del_zm.setOnClickListener(this);
        iv_id_card_fm.setOnClickListener(this);
        iv_id_del_fm.setOnClickListener(this);
        llUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Delete taps only blank the stored path and redraw. They do not touch idNumber, which
        // keeps the value from the last accepted front scan.
        int viewId = v.getId();
        if (viewId == R.id.iv_id_card_zm) {
            // The flag must be set before the scan starts because the OCR callback reads it later.
            // Tapping the front and then cancelling leaves it true.
            isClickFaceSide = true;
            OCRUtils.scanIdCard(this, true, true, OCR_CODE);
        } else if (viewId == R.id.iv_id_del_zm) {
            frontUrl = "";
            updateImage();
        } else if (viewId == R.id.iv_id_card_fm) {
            isClickFaceSide = false;
            OCRUtils.scanIdCard(this, false, true, OCR_CODE);
        } else if (viewId == R.id.iv_id_del_fm) {
            reverseUrl = "";
            updateImage();
        } else if (viewId == R.id.llUpload) {
            // Both files are looked up again on every tap, so deleting an image after an earlier
            // failed upload changes what is sent.
            idCardFiles[0] = ImageCompressFactory.getNewFile(mContext, frontUrl);
            idCardFiles[1] = ImageCompressFactory.getNewFile(mContext, reverseUrl);
            // A null from either lookup stops the upload and shows a message, so both sides must
            // be present.
            if (idCardFiles[0] == null || idCardFiles[1] == null) {
                showMsg("身份证信息不能为空");
            } else {
                // The loading indicator opened here is closed in onCompleted or onError.
                showLoading(true,"正在处理中...");
                upload(idCardFiles);
            }
        }
    }

    /**
     * Builds a two-part multipart map from the front and back files and submits it with idNumber.
     * Both parts use the image wildcard media type.
     */
    private void upload(File[] files) {
        Map<String, RequestBody> partMap = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files[0]);
        // The map key is the field name followed by a quote-delimited filename fragment, so the
        // part carries the file's own name beside the field name cardImg. cardImgBack below
        // follows the same pattern.
        partMap.put("cardImg\"; filename=\"" + files[0].getName() + "\"", requestBody);

        RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/*"), files[1]);
        partMap.put("cardImgBack\"; filename=\"" + files[1].getName() + "\"", requestBody1);

        GfBankManager mGbManager = new GfBankManager();
        // idNumber comes only from a front result whose number was not empty. If no such result
        // has arrived, it is still null here.
        mGbManager.uploadClientImageData(idNumber, partMap)
                .subscribe(new Observer<IdCardImageDto>() {
                    @Override
                    public void onCompleted() {
                        showLoading(false,"正在处理中...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or request failures show the exception message in a one-button
                        // dialog and then close the loading indicator.
                        new Dialogx.Builder(mContext)
                                .withMessage(e.getMessage())
                                .withVisibilityNegativeText(View.GONE)
                                .withVisibilityVCenterLine(View.GONE)
                                .withPositiveText("我知道了")
                                .withPositiveTextColor(Color.parseColor("#ff571a"))
                                .withPositiveListener(new DialogxOnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .build()
                                .show();

                        showLoading(false,"正在处理中...");
                        Log.e("上传图片", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onNext(IdCardImageDto idCardImageDto) {
                        // Receiving the DTO does not close the loading indicator; onCompleted
                        // does.
                        Log.e("上传图片", idCardImageDto.toString());
                        //判断图片是否上传成功
                        if (idCardImageDto.getErrorCode().equals("0000")){
                            //将地址缓存到本地
                            SPrefsManager.getDefaultPrefs(mContext).putString("frontUrl", frontUrl);
                            // Only the error code "0000" counts as success. The local file paths,
                            // not server URLs, are then saved under the keys frontUrl and
                            // reverseUrl before the screen closes.
                            SPrefsManager.getDefaultPrefs(mContext).putString("reverseUrl", reverseUrl);

                            // The toast uses mContext and is shown after finish() is requested.
                            finish();
                            showMsg("上传成功，等待审核中");
                        }else {
                            // Any other error code keeps the screen open and shows the server's
                            // error message, so the user can retry or retake a side.
                            new Dialogx.Builder(mContext)
                                    .withMessage(idCardImageDto.getErrorMsg())
                                    .withVisibilityNegativeText(View.GONE)
                                    .withVisibilityVCenterLine(View.GONE)
                                    .withPositiveText("我知道了")
                                    .withPositiveTextColor(Color.parseColor("#ff571a"))
                                    .withPositiveListener(new DialogxOnClickListener() {
                                        @Override
                                        public void onClick(View view, Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build()
                                    .show();
                        }
                    }
                });
    }

    /**
     * Runs recognition on the image the scanner saved and, if it passes, turns it into the path
     * for the side that was tapped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a foreign request code leaves both paths unchanged.
        if (resultCode == RESULT_OK && requestCode == OCR_CODE) {
            try {
                IDCardParams param = new IDCardParams();
                // The scanner and this method both use the fixed file returned by
                // FileUtil.getSaveFile. Each new scan therefore overwrites the previous raw
                // capture, and only the stamped copy saved later survives.
                final String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();
                param.setImageFile(new File(filePath));
                // 设置身份证正反面
                if (isClickFaceSide) {
                    //表示设置身份证正面
                    param.setIdCardSide("front");
                } else {
                    //表示设置身份证背面
                    param.setIdCardSide("back");
                }
                // 设置方向检测
                param.setDetectDirection(true);
                // 设置图像压缩质量
                param.setImageQuality(20);
                // 身份证识别
                OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        Log.d("print-->", "onResult: " + result);
                        // A direction of -1 ends the callback with a retry prompt, and no path
                        // changes.
                        if (result.getDirection() == -1) {
                            ToastUtil.show(mContext, "未识别到身份证，请重试！");
                            return;
                        }
                        String imageStatus = result.getImageStatus();
                        // Both branches compare against the same status string. When that status
                        // is returned, the branch chosen by isClickFaceSide decides which side the
                        // prompt asks for, and the capture is dropped.
                        if (isClickFaceSide && imageStatus.equals("reversed_side")) {
                            ToastUtil.show(mContext, "请上传身份人像面");
                            return;
                        } else if (!isClickFaceSide && imageStatus.equals("reversed_side")) {
                            ToastUtil.show(mContext, "请上传身份证国徽面");
                            return;
                        }
                        try {

                            // The ic_trans resource is combined with the captured file, and the
                            // result is saved under a name built from the current milliseconds.
                            // Each accepted scan therefore makes a new file instead of overwriting
                            // the last one.
                            Bitmap oldBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_trans);
                            Bitmap bitmap = ImageUtils.createWaterMaskBitmap(filePath, oldBitmap, 2);
                            //保存并且获取图片的绝对路径
                            String path = ImageUtil.saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", mContext, false);
                            if (isClickFaceSide) {
                                String idNum = result.getIdNumber().getWords();
                                // For the front side the result is accepted only when the ID
                                // number text is not empty. Otherwise the stamped file is still
                                // saved but not used.
                                if (CommonUtils.isEmpty(idNum)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show(mContext, "身份证人像面识别失败");
                                        }
                                    });
                                } else {
                                    // Example: tapping the front sets isClickFaceSide to true and
                                    // the side to "front". A result with a number stores the
                                    // stamped path in frontUrl, updateImage shows it with the
                                    // delete icon, and refreshContent copies the number into
                                    // idNumber.
                                    frontUrl = path;
                                    updateImage();
                                    refreshContent(isClickFaceSide, result);
                                }
                            } else {
                                // For the back side, an empty issuing authority rejects the
                                // capture. The back never changes idNumber.
                                String issueAuthority = result.getIssueAuthority().getWords();
                                if (CommonUtils.isEmpty(issueAuthority)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show(mContext, "身份证国徽面识别失败");
                                        }
                                    });
                                } else {
                                    reverseUrl = path;
                                    updateImage();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while stamping, saving or reading fields shows a
                            // generic failure toast on the UI thread and leaves both paths
                            // unchanged.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(mContext, "身份证识别失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        Log.d("print", "onError: 调用失败");
                        // An SDK error is only logged and shown as a toast. The earlier capture
                        // for that side stays in place.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(mContext, "身份证识别失败");
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown before the SDK takes the request, such as while building the
                // parameters, are only printed, so the user gets no message.
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新内容：记录识别出的身份证号
     */
    private void refreshContent(boolean isClickFaceSide, IDCardResult idCardResult) {
        // The side flag passed in is not read. The number is taken from every result passed here,
        // and only front results with a non-empty number reach this call.
        idNumber = idCardResult.getIdNumber().getWords();
    }

    /**
     * 更新图片
     */
    private void updateImage() {
        // Each slot is handled on its own. An empty path shows the placeholder stretched with
        // FIT_XY and hides the delete icon; a stored path loads the file through Glide with
        // CENTER_CROP and shows the delete icon.
        if (CommonUtils.isEmpty(frontUrl)) {
            iv_id_del_zm.setVisibility(View.GONE);
            iv_id_card_zm.setImageResource(R.mipmap.icon_id_card_face);
            iv_id_card_zm.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            iv_id_del_zm.setVisibility(View.VISIBLE);
            // The scale type is set before Glide starts loading, so the loaded photo is cropped to
            // fill the slot instead of being stretched like the placeholder.
            iv_id_card_zm.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(frontUrl).into(iv_id_card_zm);
        }

        if (CommonUtils.isEmpty(reverseUrl)) {
            iv_id_del_fm.setVisibility(View.GONE);
            iv_id_card_fm.setImageResource(R.mipmap.icon_id_card_nation);
            iv_id_card_fm.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            iv_id_del_fm.setVisibility(View.VISIBLE);
            iv_id_card_fm.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(reverseUrl).into(iv_id_card_fm);
        }
    }
}
