/*
 * Builds the rename dialog in code, with no layout file. An EditText sits inside a FrameLayout
 * that adds the padding, and that frame is the custom view of an AlertDialog. The dialog is
 * already showing when it is returned. The caller learns the chosen name only through
 * DialogConfirmClickListener, called from the positive button after the input is trimmed and
 * checked.
 */
package com.belvabex.mine.tvbox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.braberel.uamautil.common.ToastUtil;

/**
 * Rename dialog of a TV box: an input filled with the box's current name; confirm passes the
 * new name (trimmed) on, an empty name is refused and keeps the dialog's caller untouched.
 */
public class EditeTVBoxNameDialog {

    /**
     * Receives the trimmed, non-empty text of the input.
     */
    public interface DialogConfirmClickListener {
        void confirm(String userName);
    }

    public static Dialog ShowShareMenuDialog(final Context context, String stbName,
                                             final DialogConfirmClickListener listener) {
        final EditText input = new EditText(context);
        input.setHint("请输入TV盒名称");
        input.setSingleLine(true);
        // The input is prefilled only with a non-empty current name, and the cursor is placed
        // after its last character so that typing appends to it.
        if (!TextUtils.isEmpty(stbName)) {
            input.setText(stbName);
            input.setSelection(stbName.length());
        }
        // 20dp is converted to pixels. For example, a density of 2.0 gives 40 px left and right,
        // 20 px on top and none below.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        FrameLayout box = new FrameLayout(context);
        box.setPadding(padding, padding / 2, padding, 0);
        box.addView(input);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("编辑名称")
                .setView(box)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming first makes a name of only spaces count as empty.
                        String name = input.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            ToastUtil.show(context, "请输入TV盒名称");
                            return;
                        }
                        dialog.dismiss();
                        // With a null listener, confirming only dismisses the dialog.
                        if (listener != null) {
                            listener.confirm(name);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // The dialog is shown here, so the caller must not show it again; the returned reference
        // lets the caller dismiss it.
        dialog.show();
        return dialog;
    }
}
