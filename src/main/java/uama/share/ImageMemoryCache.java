/*
 * Holds downloaded share images in memory through one shared instance, dropping the least recently
 * used ones when full.
 */
package uama.share;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 分享图片的内存缓存，按 Url 缓存下载后的图片
 */
class ImageMemoryCache {

    private static final ImageMemoryCache INSTANCE = new ImageMemoryCache();

    private final LruCache<String, Bitmap> cache;

    private ImageMemoryCache() {
        // The budget is an eighth of the heap limit in KB: 256 MB gives 32768 KB, room for four
        // 1080 x 1920 ARGB_8888 bitmaps of 8100 KB each.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    static ImageMemoryCache get() {
        return INSTANCE;
    }

    Bitmap get(String url) {
        return url == null ? null : cache.get(url);
    }

    void put(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }

    void clear() {
        cache.evictAll();
    }
}
