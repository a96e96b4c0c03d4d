package com.braberel.listen;

import android.view.View;

/**
 * Click listener that hands the click to the wrapped listener, which drops a tap too soon after the
 * last itself (Tool.isFastDoubleClick). Anonymous subclasses override onClick themselves.
 */
public class MyOnClickListener implements View.OnClickListener {

    private View.OnClickListener listener;

    public MyOnClickListener() {
    }

    public MyOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
