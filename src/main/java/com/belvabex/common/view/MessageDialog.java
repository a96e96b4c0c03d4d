package com.belvabex.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stock dialogs, built on the platform AlertDialog. Buttons report their choice
 * through the listener interfaces below.
 */
public class MessageDialog {

    /** Index reported by {@link DialogDoubleConfirmClickListener}: the confirm (first text) button. */
    public static final int CONFIRM = 1;
    /** Index reported by {@link DialogDoubleConfirmClickListener}: the cancel (second text) button. */
    public static final int CANCEL = 0;

    public interface DialogConfirmClickListener {
        void confirm();
    }

    /** type: {@link #CONFIRM} for the confirm button, {@link #CANCEL} for the cancel button. */
    public interface DialogDoubleConfirmClickListener {
        void confirm(int type);
    }

    public interface CommonDialogListener {
        void agree();

        void reject();
    }

    public interface MenuDialogOnItemClickListener {
        void onItemClick(int position);
    }

    private static AlertDialog.Builder builder(Context context, String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        return builder;
    }

    /** One button; the dialog cannot be cancelled otherwise. */
    public static Dialog showSingleConfirmDialog(Context context, String title, String content, String confirmText,
                                                 final DialogConfirmClickListener listener) {
        AlertDialog dialog = builder(context, title, content)
                .setCancelable(false)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.confirm();
                        }
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /**
     * Two buttons: confirmText reports {@link #CONFIRM} (1), cancelText reports {@link #CANCEL} (0).
     */
    public static Dialog showDoubleConfirmDialog(Context context, String title, String content, String confirmText,
                                                 String cancelText, final DialogDoubleConfirmClickListener listener) {
        AlertDialog dialog = builder(context, title, content)
                .setCancelable(false)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.confirm(CONFIRM);
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.confirm(CANCEL);
                        }
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /**
     * Permission/consent dialog: rejectText calls reject(), agreeText calls agree(). The colours are
     * colour resources for the two buttons, 0 keeps the default.
     */
    public static Dialog showCommonDialog(Context context, String title, String content, String rejectText,
                                          String agreeText, int rejectColor, int agreeColor,
                                          final CommonDialogListener listener) {
        AlertDialog dialog = builder(context, title, content)
                .setCancelable(false)
                .setPositiveButton(agreeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.agree();
                        }
                    }
                })
                .setNegativeButton(rejectText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.reject();
                        }
                    }
                }).create();
        dialog.show();
        tint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), context, rejectColor);
        tint(dialog.getButton(DialogInterface.BUTTON_POSITIVE), context, agreeColor);
        return dialog;
    }

    private static void tint(Button button, Context context, int colorRes) {
        if (button != null && colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    /** Bottom list of items; the listener gets the index of the item picked. */
    public static Dialog showBottomMenu(Context context, String[] items, final MenuDialogOnItemClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onItemClick(which);
                        }
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /**
     * Share targets that are switched on, in this order; the listener gets 1 WeChat chat, 2 QQ,
     * 3 WeChat moments, 4 message (system chooser).
     */
    public static Dialog showShareMenu(Context context, boolean showWechat, boolean showQQ, boolean showWeCircle,
                                       boolean showMessage, final MenuDialogOnItemClickListener listener) {
        final List<Integer> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (showWechat) {
            codes.add(1);
            names.add("微信好友");
        }
        if (showQQ) {
            codes.add(2);
            names.add("QQ");
        }
        if (showWeCircle) {
            codes.add(3);
            names.add("朋友圈");
        }
        if (showMessage) {
            codes.add(4);
            names.add("短信");
        }
        return showBottomMenu(context, names.toArray(new String[0]), new MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    listener.onItemClick(codes.get(position));
                }
            }
        });
    }
}
