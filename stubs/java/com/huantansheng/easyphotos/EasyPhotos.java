// Stand-in for EasyPhotos (not served by any registry): opens the album to choose photos (or
// videos) and hands them back in the result intent or to a callback.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    /** Result intent extra: ArrayList of Photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    /** Result intent extra: ArrayList of String paths. */
    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";
    /** Result intent extra: whether the originals were asked for (never here). */
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}
