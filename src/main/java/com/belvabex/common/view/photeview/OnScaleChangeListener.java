/*
 * Callback receiving a scale factor and the focus point of a scale change.
 */
package com.belvabex.common.view.photeview;

public interface OnScaleChangeListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
