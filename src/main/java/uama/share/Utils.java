/*
 * Debug logging gated by UamaShare.logEnabled, plus bitmap helpers: scale shrinks a bitmap so its
 * longest side fits a limit, and toBytes encodes it as JPEG, lowering quality until it fits a byte
 * budget.
 */
package uama.share;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * 分享用的小工具：日志、图片缩放与压缩
 */
class Utils {

    private static final String TAG = "UamaShare";

    static void debugLog(String msg) {
        if (UamaShare.logEnabled) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 等比缩放，使最长边不超过 maxSide；maxSide 小于等于 0 时原样返回
     */
    static Bitmap scale(Bitmap bitmap, int maxSide) {
        if (bitmap == null || maxSide <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longSide = Math.max(w, h);
        if (longSide <= maxSide) {
            return bitmap;
        }
        // Example: a 3000x2000 bitmap with maxSide 150 gives ratio 0.05 and a 150x100 result;
        // Math.max keeps a very thin side from rounding to 0 pixels.
        float ratio = (float) maxSide / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * ratio)), Math.max(1, (int) (h * ratio)), true);
    }

    /**
     * 压缩成 JPEG，质量逐步降低直到不超过 maxBytes（maxBytes 小于等于 0 时不限）
     */
    static byte[] toBytes(Bitmap bitmap, int maxBytes) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality falls from 100 in steps of 10 and stops at 10, so at most nine re-encodes, and
        // the result can still exceed maxBytes.
        while (maxBytes > 0 && out.size() > maxBytes && quality > 10) {
            quality -= 10;
            // Without the reset, each new encoding would be appended to the previous one.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
