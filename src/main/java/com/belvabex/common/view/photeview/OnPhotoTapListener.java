package com.belvabex.common.view.photeview;

import android.view.View;

/**
 * A callback to be invoked when the Photo is tapped with a single
 * tap.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo.
     *
     * @param view - View the user tapped.
     * @param x - horizontal position of the tap.
     * @param y - vertical position of the tap.
     */
    void onPhotoTap(View view, float x, float y);
}
