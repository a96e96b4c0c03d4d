package com.braberel.listen;

import android.view.View;

import com.braberel.utils.Tool;

/**
 * Click listener that drops a second tap arriving before the first one has taken effect, then
 * hands the click to the wrapped listener. Anonymous subclasses override onClick themselves.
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
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
