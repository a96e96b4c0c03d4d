/*
 * Helpers for local images: one empties a cache folder of its files, the other reads a picture
 * scaled down by a power-of-two sample so its longest side stays within 1280 pixels.
 */
package uama.com.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageCompressUtils {

    /** 读取图片时的最大边长，避免大图占满内存 */
    private static final int MAX_SIDE = 1280;

    /**
     * 删除目录下的缓存文件（目录本身保留）
     */
    public static void cleanCustomCache(String path) {
        if (path == null) {
            return;
        }
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories and their contents are left alone.
            if (file.isFile()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    /**
     * 按采样率读取本地图片，最长边不超过 1280；读不出时为 null
     */
    public static Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longest side fits: a 4000 x 3000 picture gives 4000, 2000,
        // then 1000, so the sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
