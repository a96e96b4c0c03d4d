package com.wi.share.scan;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;
import com.selratro.qw.greencitysdk.utils.QRCodeUtil;

/**
 * Draws the code bitmaps the app shows (pass codes, invitation codes, order codes). Only QR codes
 * are drawn; any other type, empty content or content that cannot be encoded gives null, which
 * the callers answer with an error toast.
 */
public final class GenerateCodeHelper {

    private GenerateCodeHelper() {
    }

    public static Bitmap generateCode(Context context, int scanType, String content, int width, int height) {
        if (scanType != HmsScan.QRCODE_SCAN_TYPE || width <= 0 || height <= 0) {
            return null;
        }
        return QRCodeUtil.createQRImage(content, width, height, null);
    }
}
