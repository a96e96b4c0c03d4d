// Stand-in for the Ezviz video-talk SDK's camera capture view (camera preview and hardware encoding, not available
// here): a plain container that shows nothing.
package com.oblatix.mediarecoder.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraLivingView extends FrameLayout {

    public CameraLivingView(Context context) {
        super(context);
    }

    public CameraLivingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraLivingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
