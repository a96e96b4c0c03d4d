/*
 * Wraps a view the caller has already built in a full-width dialog that sits at the bottom of the
 * screen and animates with dialog_anim. The constructor only stores the view. onCreate, which runs
 * when the dialog is first created or shown, sets that view as the content, allows closing by an
 * outside touch, and sizes the window.
 */
package com.selratro.qw.greencitysdk.module.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selratro.qw.greencitysdk.R;

/**
 * Dialog that shows a caller-built view across the bottom of the screen (bill date/time filters,
 * open-card confirmation). Callers may move it, e.g. getWindow().setGravity(Gravity.CENTER).
 */
public class FilterDialog extends Dialog {

    private final View contentView;

    public FilterDialog(View view, Context context, int themeResId) {
        super(context, themeResId);
        this.contentView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, since the framework throws when
        // a feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Gravity is set when onCreate runs, so a caller who moves the dialog must do it after
            // show, or this line resets it to BOTTOM.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_anim);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
