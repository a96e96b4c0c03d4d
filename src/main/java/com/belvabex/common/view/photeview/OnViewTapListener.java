package com.belvabex.common.view.photeview;

import android.view.View;

/**
 * A callback to be invoked when the ImageView is tapped with a single
 * tap.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView.
     *
     * @param view - View the user tapped.
     * @param x - horizontal position of the tap.
     * @param y - vertical position of the tap.
     */
    void onViewTap(View view, float x, float y);
}
