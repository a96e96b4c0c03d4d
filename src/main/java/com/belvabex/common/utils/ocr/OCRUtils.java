package com.belvabex.common.utils.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ToastUtils;

import java.io.File;

/**
 * Photographs an ID card or bank card for recognition. The photo is written to
 * {@link FileUtil#getSaveFile(Context)}; on RESULT_OK for requestCode the caller hands that file
 * to the OCR service (com.baidu.ocr.sdk.OCR).
 */
public class OCRUtils {

    /**
     * ID card photo; front is the side with the portrait, otherwise the side with the national
     * emblem. autoCapture asked the card scanner to take the picture by itself once a card is in
     * frame; the system camera used here has no such mode, the user takes the picture.
     */
    public static void scanIdCard(Activity activity, boolean front, boolean autoCapture, int requestCode) {
        Intent intent = captureIntent(activity);
        if (intent != null) {
            ToastUtils.showTextToast(activity, front ? "请拍摄身份证人像面" : "请拍摄身份证国徽面");
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void scanIdCard(Fragment fragment, boolean front, boolean autoCapture, int requestCode) {
        Intent intent = captureIntent(fragment.getContext());
        if (intent != null) {
            ToastUtils.showTextToast(fragment.getContext(), front ? "请拍摄身份证人像面" : "请拍摄身份证国徽面");
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** Bank card photo, the side with the card number. */
    public static void scanBankCard(Activity activity, int requestCode) {
        Intent intent = captureIntent(activity);
        if (intent != null) {
            ToastUtils.showTextToast(activity, "请拍摄银行卡卡号面");
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Camera intent writing into the save file; null (with a toast) when no camera app is there. */
    private static Intent captureIntent(Context context) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.showTextToast(context, "未找到可用的相机");
            return null;
        }
        File file = FileUtil.getSaveFile(context);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".share.files", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }
}
