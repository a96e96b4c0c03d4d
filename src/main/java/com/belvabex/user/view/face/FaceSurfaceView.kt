/*
 * SurfaceView whose size is set by resize. Once both values are positive, onMeasure ignores the
 * layout's specs and the surface buffer takes the same size; until then it measures normally.
 */
package com.belvabex.user.view.face

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/** The camera preview, sized by its screen (resize) instead of by its layout. */
class FaceSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        SurfaceView(context, attrs, defStyleAttr) {

    private var mWidth = 0
    private var mHeight = 0

    fun resize(width: Int, height: Int) {
        mWidth = width
        mHeight = height
        // Fixes the drawing buffer too, so resize(720, 960) gives a 720x960 buffer whatever the
        // screen size.
        holder.setFixedSize(width, height)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mWidth > 0 && mHeight > 0) {
            setMeasuredDimension(mWidth, mHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
