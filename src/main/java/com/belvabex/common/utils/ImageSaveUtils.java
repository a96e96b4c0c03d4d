/*
 * Turns an image source string, either base64 data or a URL, into a Bitmap, then hands it to a
 * listener or saves it as a JPEG in the album directory. getSourceType decides the path. Base64
 * text is decoded in place through getBase64RealSource and base64ToBitmap, while URLs are loaded
 * by Glide asynchronously. saveImg first checks storage permission and then routes to
 * saveBase64Img or saveImgWithUrl, both of which end in realSave.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.common.constant.Constants;

public class ImageSaveUtils {
    /**
     * The target folder for every file that realSave writes.
     */
    private static String mDir = Constants.ALBUM_PATH;

    /**
     * Codes returned by getSourceType. A source that is neither base64 nor a URL maps to UNKNOWN,
     * and saveImg ignores it.
     */
    private static int UNKNOWN = 0;
    private static int IMAGE_BASE64 = 1;
    private static int IMAGE_URL = 2;


    public static void saveImg(final Context context, final String source) {
        // Type detection and saving run only inside the success callback, so nothing is saved
        // unless the permission check succeeds.
        PermissionUtils.checkExternalPermission(context, "", new SuccessListener() {
            @Override
            public void success() {
                int type = getSourceType(source);
                if (type == IMAGE_BASE64) {
                    saveBase64Img(context, source);
                } else if (type == IMAGE_URL) {
                    saveImgWithUrl(context, source);
                }
            }
        });
    }

    /**
     * 根据资源类型获取图片
     *
     * @param context
     * @param source
     */
    public static void getImgBySource(Context context, String source, BitmapReturnListener listener) {
        // Without a listener there is nowhere to deliver a result, so nothing is decoded or
        // loaded. Base64 sources call back at once on the calling thread, URL sources call back
        // later from Glide, and unknown types get null straight away.
        final BitmapReturnListener mListener = listener;
        if (mListener == null) {
            return;
        }
        int type = getSourceType(source);
        if (type == IMAGE_BASE64) {
            mListener.onBitmapReturn(base64ToBitmap(source));
        } else if (type == IMAGE_URL) {
            Glide.with(context)
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            mListener.onBitmapReturn(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed download still calls the listener, with null, so callers
                            // hear back on failure as well.
                            mListener.onBitmapReturn(null);
                        }
                    });
        } else {
            mListener.onBitmapReturn(null);
        }
    }

    public static Bitmap base64ToBitmap(String source) {
        // Empty or null input gives null. Bad base64 text makes Base64.decode throw, which is
        // caught so the result stays null, and BitmapFactory also returns null for bytes it cannot
        // decode.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        String str = getBase64RealSource(source);
        Bitmap bitmap = null;
        try {
            byte[] bitmapByte = Base64.decode(str, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void saveBase64Img(final Context context, String source) {
        Bitmap bitmap = base64ToBitmap(source);
        realSave(context, bitmap);
    }

    public static void saveImgWithUrl(final Context context, String source) {
        // The bitmap is saved only once Glide has delivered it.
        Glide.with(context)
                .asBitmap()
                .load(source)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        realSave(context, resource);

                    }
                });
    }

    public static void realSave(final Context context, Bitmap bitmap) {
        // Naming files by the current time in milliseconds keeps successive saves from overwriting
        // each other, unless two saves land in the same millisecond.
        String bitName = System.currentTimeMillis() + ".jpg";
        // FileUtil reports the outcome through SaveListener, which shows a success or a failure
        // toast.
        FileUtil.saveBitmapJPG(context, bitmap, mDir, bitName, new FileUtil.SaveListener() {
            @Override
            public void onSuccess() {
                ToastUtil.show(context, "图片保存成功");
            }

            @Override
            public void onFail() {
                ToastUtil.show(context, "图片保存失败");

            }
        });
    }

    public static int getSourceType(String source) {
        // Order matters: a string holding "base64," is treated as base64 even if it also looks
        // like a URL. source must not be null, since contains is called on it directly.
        if (source.contains("base64,")) {
            return IMAGE_BASE64;
        } else if (RegexUtils.isURL(source)) {
            return IMAGE_URL;
        }
        return UNKNOWN;
    }

    public interface BitmapReturnListener {
        public void onBitmapReturn(Bitmap bitmap);
    }

    public static String getBase64RealSource(String source) {
        String str = "";
        try {
            if (!TextUtils.isEmpty(source)) {
                // Takes the text after the first comma, so "data:image/png;base64,AAAA" gives
                // "AAAA". Input without the "base64," marker, or null or empty input, gives "". If
                // the payload holds more commas, only the part up to the next comma is kept.
                if (source.contains("base64,")) {
                    String[] array = source.split(",");
                    str = array[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

}
