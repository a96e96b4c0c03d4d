// Stand-in for the maker's image picker uama.hangzhou.image (not served by any registry): the image types a pick may return.
package uama.hangzhou.image.album;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType... types) {
        EnumSet<MimeType> set = EnumSet.noneOf(MimeType.class);
        Collections.addAll(set, types);
        return set;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
