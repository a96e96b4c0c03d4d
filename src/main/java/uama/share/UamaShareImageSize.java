/*
 * Turns each size choice into a longest-side pixel limit: SCREEN's -1 resolves at call time to the
 * larger of UamaShare's stored screen width and height.
 */
package uama.share;

/**
 * 通过Url分享图片时，下载后图片的最大边长
 */
public enum UamaShareImageSize {
    /** 缩略图，微信要求缩略图不超过32K */
    THUMB(150),
    /** 屏幕大小 */
    SCREEN(-1),
    /** 原图 */
    ORIGINAL(0);

    /** 最大边长（像素），-1 为屏幕大小，0 为不限 */
    final int maxSide;

    UamaShareImageSize(int maxSide) {
        this.maxSide = maxSide;
    }

    int maxSidePx() {
        if (maxSide == -1) {
            return Math.max(UamaShare.screenWidth, UamaShare.screenHeight);
        }
        return maxSide;
    }
}
