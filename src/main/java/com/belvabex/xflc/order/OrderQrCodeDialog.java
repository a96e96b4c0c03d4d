/*
 * Builds and shows a centered dialog that holds a QR code for the given code string. orderType
 * chooses which status tag appears over the code and whether a mask covers it. The window width is
 * set from the device display size for the current orientation before the dialog is shown.
 */
package com.belvabex.xflc.order;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.huawei.hms.ml.scan.HmsScan;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.wi.share.scan.GenerateCodeHelper;

public class OrderQrCodeDialog {

    /**
     * Returns the dialog already showing, so a caller can keep it and dismiss it later; back press
     * also cancels it.
     */
    public static Dialog ShowOrderQrCodeDialog(Context context, String code, int orderType) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_qrcode, null);
        ImageView ivQrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        ImageView ivMengBan = (ImageView) view.findViewById(R.id.iv_meng_ban);
        ImageView ivQrcodeType = (ImageView) view.findViewById(R.id.iv_qrcode_type);
        // Turns off hardware acceleration for this view tree.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dialog.setContentView(view);
        // The same dimension is used for width and height, so the generated bitmap is requested as
        // a square.
        int codeMinSize = context.getResources().getDimensionPixelSize(R.dimen.pass_code_size);
        Bitmap bitmap = GenerateCodeHelper.generateCode(context, HmsScan.QRCODE_SCAN_TYPE, code, codeMinSize, codeMinSize);
        // If generation fails, a toast is shown and the dialog still opens with an empty image.
        if (bitmap != null) {
            ivQrcode.setImageBitmap(bitmap);
        } else {
            ToastUtil.show(context, R.string.my_qr_code_error);
        }

        // Type 2 shows the mask and the past-due tag, type 1 shows the used tag without a mask,
        // and any other value hides both.
        if (orderType == 2) {
            ivMengBan.setVisibility(View.VISIBLE);
            ivQrcodeType.setVisibility(View.VISIBLE);
            ivQrcodeType.setImageResource(R.drawable.pastdue_tag);
        } else if (orderType == 1) {
            ivMengBan.setVisibility(View.GONE);
            ivQrcodeType.setVisibility(View.VISIBLE);
            ivQrcodeType.setImageResource(R.drawable.used_tag_education);
        } else {
            ivMengBan.setVisibility(View.GONE);
            ivQrcodeType.setVisibility(View.GONE);
        }

        // The mask is visible only for type 2, so tapping it to close applies only to that case.
        ivMengBan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // In landscape the width comes from DeviceUtils' display height, and in portrait from its
        // display width.
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams mlp = mWindow.getAttributes();
        //横屏
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mlp.width = DeviceUtils.getDisplayHeight(context);
        } else {  // 竖屏
            mlp.width = DeviceUtils.getDisplayWidth(context);
        }
        // The changed attributes are set back on the window so that the new width takes effect.
        mWindow.setAttributes(mlp);
        mWindow.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }
}
