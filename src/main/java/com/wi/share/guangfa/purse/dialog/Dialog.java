/*
 * Builds and shows modal confirmation dialogs on top of android.app.Dialog. Each builder inflates
 * its own layout, fills in whichever texts are given, wires the buttons and sizes the window
 * before showing it. Every builder makes the dialog non-cancelable, so it closes only through its
 * buttons or through the returned instance. Button results reach the caller through
 * OnItemClickListener. Its first argument is an empty string in every call here, and its boolean
 * carries the agreement checkbox state only in openSubject. In landscape the width is 5/6 of the
 * display height; in portrait it is a fraction of the display width.
 */
package com.wi.share.guangfa.purse.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braberel.uamautil.devicetype.DeviceUtils;
import com.ray.common.ui.utils.Dimension;
import com.wi.share.guangfa.purse.R;

/**
 * Static builders only, with no instance state, so each call creates an independent dialog.
 */
public class Dialog {

    /**
     * Shows a dialog with an optional title, centered content, a left button that only dismisses
     * and an optional right button. An empty or null rightText hides the right button and its
     * divider v_center, which leaves a single-button dialog.
     */
    public static android.app.Dialog show(Context context, String title, String content, String leftText, String rightText, final OnItemClickListener listener) {
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_password, null);
        TextView tv_content   = view.findViewById(R.id.tv_content);
        TextView tv_title     = view.findViewById(R.id.tv_title);
        View v_center    = view.findViewById(R.id.v_center);
        // The title view is made visible only when a title is given; otherwise it keeps the
        // visibility set in the layout.
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
        TextView tv_left_text  = view.findViewById(R.id.tv_left_text);
        TextView tv_right_text = view.findViewById(R.id.tv_right_text);
        if(!TextUtils.isEmpty(content)){
            tv_content.setText(content);
            // Padding depends on the title. With a title it is 16dp on every side; without one it
            // is 16dp left and right, 25dp top and 20dp bottom, which gives extra top space where
            // the title would be.
            if(!TextUtils.isEmpty(title)){
                int padding = (int) Dimension.dp2px(16);
                tv_content.setPadding(padding,padding,padding,padding);
            }else {
                tv_content.setPadding((int)Dimension.dp2px(16),(int)Dimension.dp2px(25),(int)Dimension.dp2px(16),(int)Dimension.dp2px(20));
            }
            tv_content.setGravity(Gravity.CENTER);
        }
        // An empty leftText keeps whatever label the layout defines.
        if(!TextUtils.isEmpty(leftText)){
            tv_left_text.setText(leftText);
        }

        if(!TextUtils.isEmpty(rightText)){
            v_center.setVisibility(View.VISIBLE);
            tv_right_text.setText(rightText);
            tv_right_text.setVisibility(View.VISIBLE);
        }else {
            tv_right_text.setVisibility(View.GONE);
            v_center.setVisibility(View.GONE);
        }

        // The left button never calls the listener, so callers get no callback when the user backs
        // out.
        tv_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the dialog is still showing while it
                // executes.
                if(listener != null){
                    listener.onItemClickListener("",false);
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window  mWindow  = dialog.getWindow();
        WindowManager.LayoutParams lp       = mWindow.getAttributes();
        // Example: a portrait display 1080px wide gives 1080*0.75=810px, and a landscape display
        // 1080px high gives 1080*5/6=900px.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (DeviceUtils.getDisplayHeight(context) * 5) / 6;
        } else {
            lp.width = (int) (DeviceUtils.getDisplayWidth(context) * 0.75);
        }
        // Changes to lp take effect only once they are written back with setAttributes.
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }

    /**
     * Callback shared by all builders. This class always passes an empty string as newPassword,
     * and isChecked carries real state only in openSubject.
     */
    public interface OnItemClickListener {
        void onItemClickListener(String newPassword,boolean isChecked);
    }


    /**
     * 同意协议 自动扣款
     */
    public static android.app.Dialog openSubject(Context context, String title, String content, String leftText, String rightText, final OnItemClickListener listener,View.OnClickListener agreeClick) {
        // Built the same way as show, but the right button reports the agreement checkbox state
        // and does not dismiss. The dialog stays up until the left button is pressed or the caller
        // dismisses the returned instance. agreeClick handles taps on the agreement link text.
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_open_subject, null);
        TextView tv_content   = view.findViewById(R.id.tv_content);
        TextView tv_title     = view.findViewById(R.id.tv_title);
        CheckBox cbAgree  = view.findViewById(R.id.cb_agree);
        //超链接文字设置
        TextView tvAutomaticDeductionAgreement  = view.findViewById(R.id.tv_automatic_deduction_agreement);
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
        TextView tv_left_text  = view.findViewById(R.id.tv_left_text);
        TextView tv_right_text = view.findViewById(R.id.tv_right_text);

        if(!TextUtils.isEmpty(content)){
            tv_content.setText(content);
            if(!TextUtils.isEmpty(title)){
                int padding = (int) Dimension.dp2px(16);
                tv_content.setPadding(padding,padding,padding,padding);
            }else {
                tv_content.setPadding((int)Dimension.dp2px(16),(int)Dimension.dp2px(25),(int)Dimension.dp2px(16),(int)Dimension.dp2px(20));
            }
            tv_content.setGravity(Gravity.CENTER);
        }

        if(!TextUtils.isEmpty(leftText)){
            tv_left_text.setText(leftText);
        }

        // Unlike show, the right button is never hidden; an empty rightText only keeps the label
        // from the layout.
        if(!TextUtils.isEmpty(rightText)){
            tv_right_text.setText(rightText);
        }


        tv_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // cbAgree is read at click time, so the listener receives the box's current
                    // state and decides whether to go on.
                    listener.onItemClickListener("",cbAgree.isChecked());
                }
            }
        });

         //超链接点击事件
        tvAutomaticDeductionAgreement.setOnClickListener(agreeClick);

        dialog.setContentView(view);
        Window  mWindow  = dialog.getWindow();
        WindowManager.LayoutParams lp       = mWindow.getAttributes();
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (DeviceUtils.getDisplayHeight(context) * 5) / 6;
        } else {
            lp.width = (int) (DeviceUtils.getDisplayWidth(context) * 0.75);
        }
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }


    /**
     *     充值二次确认弹窗
     */
    public static android.app.Dialog showPay(Context context, String content, String leftText, String rightText, final OnItemClickListener listener) {
        // Second confirmation before a top-up. There is no title, both buttons are always shown,
        // and content and labels fall back to the layout text when empty.
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pay_tip, null);
        TextView tv_content   = view.findViewById(R.id.tv_content);
        TextView tv_left_text  = view.findViewById(R.id.tv_left_text);
        TextView tv_right_text = view.findViewById(R.id.tv_right_text);

        if(!TextUtils.isEmpty(content)){
            tv_content.setText(content);
        }

        if(!TextUtils.isEmpty(leftText)){
            tv_left_text.setText(leftText);
        }

        if(!TextUtils.isEmpty(rightText)){
            tv_right_text.setText(rightText);
        }


        tv_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike show, the dialog is dismissed before the listener runs, so it is already
                // closing when the callback executes.
                dialog.dismiss();
                if(listener != null){
                    listener.onItemClickListener("",false);
                }
            }
        });

        dialog.setContentView(view);
        Window  mWindow  = dialog.getWindow();
        WindowManager.LayoutParams lp       = mWindow.getAttributes();
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (DeviceUtils.getDisplayHeight(context) * 5) / 6;
        } else {
            // Here the portrait width is 5/6 of the display width rather than 0.75, for example
            // 1080px gives 900px.
            lp.width = (DeviceUtils.getDisplayWidth(context) * 5) / 6;
        }
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }


    /**
     * 扣款规则
     */
    public static android.app.Dialog deductionRules(Context context,final OnItemClickListener listener){
        // Shows the deduction-rules layout with a single wired button. It takes no texts, so
        // everything shown comes from the layout. The button dismisses and then calls the listener
        // with an empty string and false.
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_deduction_rules, null);
        TextView tv_right_text = view.findViewById(R.id.tv_right_text);

        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onItemClickListener("",false);
                }
            }
        });

        dialog.setContentView(view);
        Window  mWindow  = dialog.getWindow();
        WindowManager.LayoutParams lp       = mWindow.getAttributes();
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (DeviceUtils.getDisplayHeight(context) * 5) / 6;
        } else {
            lp.width = (DeviceUtils.getDisplayWidth(context) * 5) / 6;
        }

        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }


    /**
     * Set the password
     */
    public static android.app.Dialog show(Context context, final OnItemClickListener listener) {
        // Shortcut for the set-password prompt. It passes no title and empty content, so the
        // content view keeps its layout text, and uses fixed left and right labels; the listener
        // fires only from the right label.
        return show(context, null, "" ,"我知道了","去设置",listener);
    }
}
