package com.oblatix.sdk.videotalk;

import android.content.Context;
import android.util.AttributeSet;

import com.oblatix.mediarecoder.ui.CameraLivingView;

/**
 * Adds no behaviour of its own. All three constructors pass straight to CameraLivingView, so it
 * can be built from code or inflated from layout XML.
 */
public class EvcLocalWindowView extends CameraLivingView {

    public EvcLocalWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvcLocalWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EvcLocalWindowView(Context context) {
        super(context);
    }



}
