/*
 * Compresses an image file with the Compressor library into a "compress_cache" folder inside the
 * app's cache directory, and can empty that folder. getNewFile creates the folder when it is
 * missing before compressing into it.
 */
package uama.com.image.compress;

import android.content.Context;
import android.graphics.Bitmap;

import id.zelory.compressor.Compressor;

import java.io.File;

public class ImageCompressFactory {

    /**
     * 获取压缩文件存放地址
     */
    public static String getCompressCacheDir(Context context){
        // For a cache dir "/data/.../cache" this gives "/data/.../cache/compress_cache".
        return context.getCacheDir().getPath() + File.separator + "compress_cache";
    }

    /**
     * 清除缓存的压缩文件
     */
    public static void clearCacheFiles(Context context){
        String path = getCompressCacheDir(context);
        ImageCompressUtils.cleanCustomCache(path);
    }

    /**
     * 压缩图片
     */
    public static File getNewFile(Context context, String imgPath){
        File file = null;
        try {
            String compressPath = getCompressCacheDir(context);
            File tmpFile = new File(compressPath);
            // The destination folder must exist before Compressor writes its output there.
            if (!tmpFile.exists()) {
                tmpFile.mkdirs();
            }
            // Scales the image to fit within 640 by 480, encodes it as JPEG at quality 80 and
            // writes the result into the cache folder.
            file = new Compressor(context)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(80)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(compressPath)
                    .compressToFile(new File(imgPath));
        }catch (Exception e){
            // Any failure is printed and swallowed, so the method returns null.
            e.printStackTrace();
        }
        return file;
    }
}
