// Stand-in for the maker's image picker uama.hangzhou.image (not served by any registry): where a photo taken from the picker is stored and which FileProvider authority shares it with the camera.
package uama.hangzhou.image.album.internal.entity;

public class CaptureStrategy {
    /** True: the photo goes to the shared pictures folder; false: to the app's own one. */
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
