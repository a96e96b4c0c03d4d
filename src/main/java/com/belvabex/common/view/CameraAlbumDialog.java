/*
 * Lets a page choose how to get a picture. show lower-cases the type, and when it names exactly
 * one of "camera" and "album" it calls that listener method at once. Otherwise it builds a bottom
 * dialog of three rows, each made by item and sized by itemParams; the first two rows dismiss the
 * dialog and then call the listener.
 */
package com.belvabex.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * H5 选图：type 只含 "camera" 时直接拍照，只含 "album" 时直接进相册，
 * 否则从底部弹出“拍照 / 从相册选择 / 取消”让用户选
 */
public class CameraAlbumDialog {

    public interface CameraAlbumChooseListener {
        void camera();

        void album();
    }

    public static void show(Activity activity, String type, final CameraAlbumChooseListener listener) {
        // A finishing activity or a missing listener ends the call with no dialog and no callback.
        if (activity == null || activity.isFinishing() || listener == null) {
            return;
        }
        // Matching ignores case and looks for substrings, so "Camera,ALBUM" names both and opens
        // the dialog, as does a null or empty type.
        String lowerType = type == null ? "" : type.toLowerCase();
        boolean camera = lowerType.contains("camera");
        boolean album = lowerType.contains("album");
        if (camera && !album) {
            listener.camera();
            return;
        }
        if (album && !camera) {
            listener.album();
            return;
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        // The gray box shows through the gaps left by the row margins: a 1dp line under the camera
        // row and an 8dp band above cancel.
        box.setBackgroundColor(Color.parseColor("#F2F2F2"));

        box.addView(item(activity, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.camera();
            }
        }), itemParams(activity, 1));
        box.addView(item(activity, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.album();
            }
        }), itemParams(activity, 8));
        box.addView(item(activity, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }), itemParams(activity, 0));

        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the box sit as a
            // sheet along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Tapping outside closes the dialog without calling either listener method, the same as
        // the cancel row.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private static TextView item(Activity activity, String text, View.OnClickListener listener) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setOnClickListener(listener);
        return tv;
    }

    private static LinearLayout.LayoutParams itemParams(Activity activity, int bottomMarginDp) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * density));
        lp.bottomMargin = (int) (bottomMarginDp * density);
        return lp;
    }
}
