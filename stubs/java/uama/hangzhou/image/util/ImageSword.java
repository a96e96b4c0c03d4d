// Stand-in for the maker's image picker uama.hangzhou.image (not served by any registry): decodes a picture file scaled down for display.
package uama.hangzhou.image.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageSword {
    /** The longer side of a returned bitmap stays at or below this, in px. */
    private static final int MAX_SIDE = 1280;

    /** The image at path, sampled down by powers of two to fit MAX_SIDE; null if it cannot be read. */
    public static Bitmap getImage(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longer = Math.max(options.outWidth, options.outHeight);
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
