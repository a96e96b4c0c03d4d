package com.belvabex.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's button-like text: a TextView whose look comes from its background and text colour,
 * which the screens switch for its enabled and disabled states.
 */
public class FusionTextView extends AppCompatTextView {

    public FusionTextView(Context context) {
        super(context);
    }

    public FusionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FusionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
