/*
 * A borderless confirm dialog with a transparent window background that closes on an outside touch
 * and has a confirm button and a cancel button. Confirm notifies the optional listener and then
 * closes; cancel only closes. All setup runs in the constructor, but the click handler reads the
 * listener field only when pressed, so a listener set later through the setter is still used.
 */
package com.belvabex.neighbours.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import com.belvabex.common.utils.Tool;
import com.belvabex.neighbours.R;

public class LastFragmentMessageDialog extends Dialog {

    private OnMessageClickListener onMessageClickListener;

    public LastFragmentMessageDialog(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // The no-title feature has to be requested before setContentView below, because Android
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if(window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.neighbours_last_fragment_dialog);
        findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early, with no listener call and no dismiss, whenever
                // Tool.isFastDoubleClick() is true.
                if(Tool.isFastDoubleClick()) {
                    return;
                }
                // The listener is optional: with none set, confirm behaves like cancel and just
                // dismisses.
                if(onMessageClickListener != null) {
                    onMessageClickListener.onMessageClick();
                }
                dismiss();
            }
        });
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Tool.isFastDoubleClick()) {
                    return;
                }
                dismiss();
            }
        });
    }

    public OnMessageClickListener getOnMessageClickListener() {
        return onMessageClickListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public interface OnMessageClickListener {
        void onMessageClick();
    }

}
