/*
 * Places a phone call after the user grants CALL_PHONE and confirms in a dialog. makeCall stores
 * the name, number and display mode in fields, and permissionGet then asks for the permission.
 * Success leads to the confirmation dialog in getCallPhone. Refusal leads to noCallPhone, which
 * offers to open the app's permission settings. Those callbacks read the fields later, so a second
 * makeCall on the same instance changes what an already open dialog will dial.
 */
package com.belvabex.common.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.ray.common.dialogs.Dialogx;
import com.ray.common.dialogs.DialogxOnClickListener;
import com.belvabex.common.R;

public class PhoneUtils {

    /**
     * Used to build strings, toasts and dialogs and to start the call intent.
     */
    private Context context;
    /**
     * Chooses the wording in getCallPhone: true names both the user and the number, and false
     * names only the user.
     */
    private boolean show;
    private String phoneUser;
    private String phoneNum;

    public PhoneUtils(Context context) {
        this.context = context;
    }

    /**
     * 根据身份拨打电话
     *
     * @param phoneUser
     * @param phoneNum
     */
    public void makeCall(String phoneUser, String phoneNum) {
        // The fields are set before the empty check, so even a rejected call replaces the previous
        // values. An empty or null number shows an invalid-number toast and skips the permission
        // request.
        this.phoneUser = phoneUser;
        this.phoneNum = phoneNum;
        this.show = false;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(context, R.string.common_phone_num_unvalid);
            return;
        }

        permissionGet();
    }

    private void permissionGet() {
        // The outcome arrives through the listener, so the call flow continues only inside these
        // callbacks.
        PermissionUtils.checkPermission(context, new SuccessOrFailListener() {
            @Override
            public void success() {
                getCallPhone();
            }

            @Override
            public void fail() {
                noCallPhone();
            }
        }, Manifest.permission.CALL_PHONE);
    }

    /**
     * Works like the two-argument version, except that show is taken from isShow instead of being
     * reset to false.
     */
    public void makeCall(String phoneUser, String phoneNum, boolean isShow) {
        this.phoneUser = phoneUser;
        this.phoneNum = phoneNum;
        this.show = isShow;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(context, R.string.common_phone_num_unvalid);
            return;
        }

        permissionGet();
    }

    private void getCallPhone() {
        String content;
        // With show true, user "Front desk" and number "12345", the text is the make-call prefix
        // followed by "Front desk 12345？". Otherwise it is the second prefix, then "Front desk",
        // then the phone suffix, with no number.
        if (show) {
            content = context.getString(R.string.common_phone_make_call) + phoneUser
                    + " " + phoneNum + "？";
        } else {
            content = context.getString(R.string.common_make_call2)
                    + phoneUser + context.getString(R.string.common_phone);
        }

        // The positive button carries the cancel label and only closes the dialog. The negative
        // button, labelled "确定", is the one that dials.
        Dialogx dialog = new Dialogx.Builder(context).withMessage(content).withMessageGravity(Gravity.CENTER)
                .withPositiveText(context.getString(com.braberel.uamautil.R.string.uama_util_cancel))
                .withPositiveListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();
                    }
                }).withNegativeText("确定").withNegativeListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();
                        // ACTION_CALL dials at once without a further prompt. Any exception while
                        // starting it is printed, and the permission dialog is shown instead.
                        try {
                            Intent intent = new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:" + phoneNum));
                            context.startActivity(intent);
                        } catch(Exception e) {
                            e.printStackTrace();
                            noCallPhone();
                        }
                    }
                }).build();
        dialog.show();
    }

    private void noCallPhone() {
        // Shown when the permission is refused or when dialing throws. The negative button closes
        // the dialog and hands over to XXPermissions to open the app's permission settings page.
        Dialogx dialog = new Dialogx.Builder(context)
                .withTitle("被永久拒绝授权，请手动授予权限").withMessage
                        (context.getString(R.string.uama_util_no_read_phone_permission)).withMessageGravity(Gravity.CENTER)
                .withPositiveText(context.getString(com.braberel.uamautil.R.string.uama_util_cancel))
                .withPositiveListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();
                    }
                }).withNegativeText(context.getString(com.braberel.uamautil.R.string.uama_util_setting_permission))
                .withNegativeListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();
                        XXPermissions.startPermissionActivity(context);
                    }
                }).build();
        dialog.show();
    }
}
