/*
 * A SwitchCompat with no behaviour of its own; its three constructors pass through unchanged, so
 * it can be created in code or inflated from XML with attributes and a style.
 */
package com.belvabex.common.view.switch_button;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * The app's on/off switch; it reports through CompoundButton.OnCheckedChangeListener.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
