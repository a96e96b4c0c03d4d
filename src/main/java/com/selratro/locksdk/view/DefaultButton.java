package com.selratro.locksdk.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SDK's standard button; a disabled button is drawn half transparent.
 */
public class DefaultButton extends android.support.v7.widget.AppCompatButton {

    public DefaultButton(Context context) {
        super(context);
    }

    public DefaultButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
