// Stand-in for Android-PickerView 3.x (not served by any registry): the bottom dialog shared by the
// pickers, with a cancel button, a title and a submit button above the wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Builds each picker as an android.app.Dialog at the bottom of the window, with platform
 * NumberPicker wheels, so the look and scrolling of the wheels differ from Android-PickerView,
 * which draws its own wheel views.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout wheelsLayout;
    private final Dialog dialog;
    private final TextView submitView;
    private final int textColorCenter;

    BasePickerView(Context context, Params params) {
        this.context = context;
        this.textColorCenter = params.textColorCenter;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        int padding = dp(15);
        TextView cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextColor(params.cancelColor);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.subCalSize);
        cancelView.setPadding(padding, padding / 2, padding, padding / 2);
        bar.addView(cancelView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView titleView = new TextView(context);
        titleView.setText(params.titleText);
        titleView.setTextColor(params.titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.titleSize);
        bar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        submitView = new TextView(context);
        submitView.setText("确定");
        submitView.setTextColor(params.submitColor);
        submitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.subCalSize);
        submitView.setPadding(padding, padding / 2, padding, padding / 2);
        bar.addView(submitView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        root.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dismiss();
            }
        });
    }

    /** Tells the listener what the wheels show. */
    protected abstract void onSubmit();

    protected int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(textColorCenter);
            }
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        wheelsLayout.addView(picker, lp);
        return picker;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** What the builders collect for the dialog's bar and wheels. */
    static class Params {
        int cancelColor = 0xFF057DFF;
        int submitColor = 0xFF057DFF;
        int subCalSize = 17;
        String titleText = "";
        int titleSize = 18;
        int titleColor = Color.BLACK;
        int textColorCenter = 0xFF2A2A2A;
    }
}
