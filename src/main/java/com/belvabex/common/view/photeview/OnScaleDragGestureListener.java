package com.belvabex.common.view.photeview;

/**
 * A callback to be invoked when the Photo displayed by this view is
 * being scaled and dragged, etc
 */
public interface OnScaleDragGestureListener {
	
    /**
     * Gives the drag movement as deltas from the previous event, not as absolute positions.
     */
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * Called once when a scale gesture ends, after the last onScale.
     */
    void onScaleEnd();
}
