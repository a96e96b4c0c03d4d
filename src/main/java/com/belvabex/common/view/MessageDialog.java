/*
 * Static factory methods that each build a platform AlertDialog, show it at once and return it so
 * the caller can close it later. Most go through builder(), which leaves out an empty title or
 * message. Handlers that close the dialog dismiss it before calling the listener, and a null
 * listener is allowed. Dialogs that must check input or stay open replace a button's click handler
 * after show(), because the buttons exist only once the dialog is shown. Many dialogs are
 * non-cancelable, so only a button closes them; the rest also close on the back key, with no
 * callback.
 */
package com.belvabex.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.belvabex.common.entity.IconBean;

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

    /**
     * Single-action callback for the one-button dialog and the confirm dialogs whose cancel needs
     * no report.
     */
    public interface DialogConfirmClickListener {
        void confirm();
    }

    /** type: {@link #CONFIRM} for the confirm button, {@link #CANCEL} for the cancel button. */
    public interface DialogDoubleConfirmClickListener {
        void confirm(int type);
    }

    /**
     * Callback of showCommonDialog: agree for the positive button, reject for the negative one.
     */
    public interface CommonDialogListener {
        void agree();

        void reject();
    }

    /**
     * Receives rows counted from 1, or the mapped share codes in showShareMenu.
     */
    public interface MenuDialogOnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * type 0: the password was entered (password holds it); type 1: forgot password, the user is
     * to set it again (password is "").
     */
    public interface DialogPasswordCompeletedListener {
        void confirm(int type, String password);
    }

    /** Consent to a privacy policy or service terms: agree, reject, or read the policy. */
    public interface PrivacyListener {
        void agree();

        void reject();

        void checkPolicy();
    }

    /**
     * Callback of the butler dialog's confirm button; its close button reports nothing.
     */
    public interface OnDialogConfirmListener {
        void onConfirm();
    }

    /**
     * Callback of the authentication dialog, one method per button.
     */
    public interface DoubleButtonClickListener {
        void cancel();

        void confirm();
    }

    /** Reason for cancelling an order: agree gets the reason typed in, reject only closes. */
    public interface OnCancelOrderReasonListener {
        void agree(String opinion);

        void reject();
    }

    /**
     * Callback of showCameraPermissionTips: agree for allow, reject for refuse.
     */
    public interface CameraPermissionListener {
        void agree();

        void reject();
    }

    /** Express company choice: confirm gets the index picked, chooseOther asks for another list. */
    public interface EmsItemClickListener {
        void chooseOther();

        void cancel();

        void confirm(int position);
    }

    /** Quantity input: confirm gets the count entered. */
    public interface ConfirmClickListener {
        void cancel();

        void confirm(int counts);
    }

    /**
     * Shared start of most dialogs; a null or empty title or content is not set, so the dialog
     * then shows no title area or no message.
     */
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
        // Not cancelable, so the back key cannot close the dialog without the callback.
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
        // Returned after show() so the caller can dismiss it from outside.
        dialog.show();
        return dialog;
    }

    /**
     * Two buttons: confirmText reports {@link #CONFIRM} (1), cancelText reports {@link #CANCEL} (0).
     */
    public static Dialog showDoubleConfirmDialog(Context context, String title, String content, String confirmText,
                                                 String cancelText, final DialogDoubleConfirmClickListener listener) {
        // Both buttons report through one listener, told apart by the CONFIRM or CANCEL value.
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
        // Not cancelable; agree always sits on the positive button and reject on the negative one,
        // whatever labels are passed.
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
        // The buttons are tinted after show(), since getButton returns them only once the dialog
        // is shown; tint skips a colour of 0.
        dialog.show();
        tint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), context, rejectColor);
        tint(dialog.getButton(DialogInterface.BUTTON_POSITIVE), context, agreeColor);
        return dialog;
    }

    /**
     * Two buttons: confirmText calls confirm(), cancelText only closes. confirmSide 1 puts the
     * confirm button on the right (positive), any other value on the left (negative).
     */
    public static Dialog showConfirmDialog(Context context, String title, String content, String confirmText,
                                           String cancelText, int confirmSide,
                                           final DialogConfirmClickListener listener) {
        // Both handlers are built once and attached to whichever side confirmSide picks; the
        // cancel handler calls no listener.
        DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.confirm();
                }
            }
        };
        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // Not cancelable, so the dialog closes only through one of its two buttons.
        AlertDialog.Builder builder = builder(context, title, content).setCancelable(false);
        // For example, showRefundDialog passes 1, so its 确定 label is on the positive button.
        if (confirmSide == 1) {
            builder.setPositiveButton(confirmText, confirm).setNegativeButton(cancelText, cancel);
        } else {
            builder.setNegativeButton(confirmText, confirm).setPositiveButton(cancelText, cancel);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** Payment password input with a "forgot password" button. */
    public static Dialog showPasswordDialog(Context context, String title,
                                            final DialogPasswordCompeletedListener listener) {
        return showPasswordDialog(context, title, true, listener);
    }

    /**
     * Password input (digits, hidden). OK with a non-empty input reports type 0 and the input;
     * showForget adds a "忘记密码" button that reports type 1; cancel only closes.
     */
    public static Dialog showPasswordDialog(Context context, String title, boolean showForget,
                                            final DialogPasswordCompeletedListener listener) {
        // Final so the positive handler set after show() can read the digits when the button is
        // pressed.
        final EditText input = new EditText(context);
        // A number input with the password variation hides the digits as they are typed; the
        // length filter stops input at 6 characters.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        input.setHint("请输入支付密码");
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        FrameLayout box = new FrameLayout(context);
        // Side padding is 20 dp and the top padding half that, e.g. 60 and 30 px at density 3.
        box.setPadding(padding, padding / 2, padding, 0);
        box.addView(input);
        // A null or empty title falls back to the prompt text.
        AlertDialog.Builder builder = builder(context, TextUtils.isEmpty(title) ? "请输入支付密码" : title, null)
                .setView(box)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // Without showForget the dialog has only 确定 and 取消, and 取消 reports nothing.
        if (showForget) {
            builder.setNeutralButton("忘记密码", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.confirm(1, "");
                    }
                }
            });
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Set after show() so an empty input keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = input.getText().toString();
                // Any non-empty input up to the filter's 6 digits passes; an empty one shows an
                // error on the field and returns without closing.
                if (TextUtils.isEmpty(password)) {
                    input.setError("请输入支付密码");
                    return;
                }
                // Closes first, then reports type 0 with the input exactly as typed, not trimmed.
                dialog.dismiss();
                if (listener != null) {
                    listener.confirm(0, password);
                }
            }
        });
        return dialog;
    }

    private static void tint(Button button, Context context, int colorRes) {
        // A missing button or a colour resource of 0 leaves the default colour.
        if (button != null && colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    /** Bottom list of items; the listener gets the position of the item picked, counted from 1. */
    public static Dialog showBottomMenu(Context context, String[] items, final MenuDialogOnItemClickListener listener) {
        // Built without builder(): it has no title and stays cancelable, so the back key closes it
        // without a callback.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            // which counts from 0, so tapping the third row reports 3.
                            listener.onItemClick(which + 1);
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
        // codes and names are filled in step, so menu row n maps back to codes.get(n - 1): with
        // only QQ and moments on, names hold QQ and 朋友圈, codes hold 2 and 3, and tapping the
        // second row reports 3.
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
        // The wrapped listener relies on showBottomMenu to dismiss; with every flag off, the menu
        // has no rows.
        return showBottomMenu(context, names.toArray(new String[0]), new MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    // position - 1 turns the 1-based row back into an index into codes.
                    listener.onItemClick(codes.get(position - 1));
                }
            }
        });
    }

    /** {@link #showDoubleConfirmDialog} with the stock "确定"/"取消" buttons. */
    public static Dialog ShowDoubleConfirmDialog(Context context, String title, String content,
                                                 DialogDoubleConfirmClickListener listener) {
        return showDoubleConfirmDialog(context, title, content, "确定", "取消", listener);
    }

    /** Asks to go to real-name authentication: confirm goes, cancel stays. */
    public static Dialog ShowOauthDialog(Context context, String title, String content,
                                         final DoubleButtonClickListener listener) {
        // Not cancelable, so cancel() is reached only through the 取消 button.
        AlertDialog dialog = builder(context, title, content)
                .setCancelable(false)
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.confirm();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /**
     * Privacy policy consent shown on the home page: agree, reject, or read the policy (the dialog
     * stays open while the policy is read). time is the policy's update time.
     */
    public static Dialog ShowAgreeAndPrivacyDialog(Context context, String appName, String time,
                                                   final PrivacyListener listener) {
        // The update-time part is left out when time is null or empty.
        String content = "欢迎使用" + appName + "！我们依据相关法律制定了《用户协议》和《隐私政策》"
                + (TextUtils.isEmpty(time) ? "" : "（更新于" + time + "）")
                + "，请您在使用前仔细阅读并充分理解。点击“同意”即表示您已阅读并同意上述条款。";
        // Goes through showPolicyDialog, so agree, reject and checkPolicy follow its button rules.
        return showPolicyDialog(context, "用户协议和隐私政策", content, listener);
    }

    /** Consent to the terms of one service (the icon clicked) before it opens. */
    public static Dialog ShowAgreeAndServerPolicyDialog(Context context, IconBean item, final PrivacyListener listener) {
        // name falls back to a generic phrase when the item or its name is missing, and it is used
        // only in the fallback content.
        String name = item == null || TextUtils.isEmpty(item.getCustomName()) ? "该服务" : item.getCustomName();
        // The item's own conditions text wins when present; an item with a name but no conditions
        // text gets the generated sentence naming it.
        String content = item != null && !TextUtils.isEmpty(item.getConditionsOfUse()) ? item.getConditionsOfUse()
                : "使用" + name + "前，请您仔细阅读《服务协议》。点击“同意”即表示您已阅读并同意该协议。";
        return showPolicyDialog(context, "服务协议", content, listener);
    }

    private static Dialog showPolicyDialog(Context context, String title, String content,
                                           final PrivacyListener listener) {
        // Shared by both consent dialogs and not cancelable; agree and reject close it, and the
        // neutral button does not.
        final AlertDialog dialog = builder(context, title, content)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.agree();
                        }
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.reject();
                        }
                    }
                })
                .setNeutralButton("查看协议", null)
                .create();
        dialog.show();
        // Set after show() so reading the policy keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called on every tap, possibly several times, while the dialog stays up.
                if (listener != null) {
                    listener.checkPolicy();
                }
            }
        });
        return dialog;
    }

    /** The butler's message on the home page, with the butler's photo and name; confirm opens the service. */
    public static Dialog ShowButlerAppraiseDialog(Context context, String userPic, String userName, String message,
                                                  final OnDialogConfirmListener listener) {
        // 20 dp of padding and a 60 dp square photo, converted with the display density.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        box.setPadding(padding, padding, padding, 0);
        ImageView photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        box.addView(photo, new LinearLayout.LayoutParams(size, size));
        // With no picture address the square stays blank; otherwise Glide loads the picture into
        // the view.
        if (!TextUtils.isEmpty(userPic)) {
            Glide.with(context).load(userPic).into(photo);
        }
        TextView name = new TextView(context);
        name.setText(userName);
        // Half the padding above and below the name, e.g. 30 px each at density 3.
        name.setPadding(0, padding / 2, 0, padding / 2);
        box.addView(name);
        TextView text = new TextView(context);
        text.setText(message);
        box.addView(text);
        // Built without builder(), so it has no title and stays cancelable; closing it by button
        // or back key reports nothing.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(box)
                .setPositiveButton("去看看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /** Asks before the deposit refund is applied for; confirm applies. */
    public static Dialog showRefundDialog(Context context, DialogConfirmClickListener listener) {
        // 确定 sits on the positive side; 取消 closes without a callback.
        return showConfirmDialog(context, "申请退还押金", "确定申请退还装修押金吗？", "确定", "取消", 1, listener);
    }

    /** The doors the face may open, one a line. */
    public static Dialog showOPenDoorAccessDialog(Context context, List<String> doors) {
        // The rows have no click listener, so tapping one reports nothing; a button with a null
        // listener, such as 知道了, still closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("开门权限")
                .setItems(doors.toArray(new String[0]), null)
                .setPositiveButton("知道了", null)
                .create();
        dialog.show();
        return dialog;
    }

    /** Reason input for cancelling an order: confirm passes the reason typed in. */
    public static Dialog showCancelOrderReason(Context context, final OnCancelOrderReasonListener listener) {
        // Final so the confirm handler can read the typed reason when the button is pressed.
        final EditText input = new EditText(context);
        input.setHint("请输入取消原因");
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        FrameLayout box = new FrameLayout(context);
        box.setPadding(padding, padding / 2, padding, 0);
        box.addView(input);
        // Not cancelable, so leaving without confirming always goes through reject.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("取消订单")
                .setView(box)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            // The reason is trimmed and may be empty; nothing checks it before
                            // agree is called.
                            listener.agree(input.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.reject();
                        }
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /** Explains why the camera is needed before it is asked for. */
    public static Dialog showCameraPermissionTips(Context context, final CameraPermissionListener listener) {
        // Not cancelable, so the user must answer allow or refuse.
        AlertDialog dialog = builder(context, "相机权限", "拍摄证件照片需要使用相机和相册，是否允许？")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.agree();
                        }
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.reject();
                        }
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /** Bottom list of items with a cancel button; the listener gets the item's number counted from 1. */
    public static Dialog showBottomListMenu(Context context, String[] items, final MenuDialogOnItemClickListener listener) {
        // Same row numbering as showBottomMenu, plus a 取消 button that has no listener and only
        // closes.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onItemClick(which + 1);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }

    /** Payment ways: the listener gets 1 for Alipay, 2 for WeChat Pay. */
    public static Dialog showPaymentBottomMenu(Context context, MenuDialogOnItemClickListener listener) {
        // The row order sets the codes: the first row reports 1 and the second 2.
        return showBottomListMenu(context, new String[]{"支付宝支付", "微信支付"}, listener);
    }

    /** Express companies to pick from, plus "其他快递" for the full list. */
    public static Dialog showChooseEms(Context context, List<String> names, final EmsItemClickListener listener) {
        // size is captured so the click handler can tell the extra row from the named ones.
        final int size = names.size();
        // The array has one spare slot, which toArray sets to null and the next line fills; with 3
        // names, rows 0 to 2 call confirm with that index and row 3 calls chooseOther.
        String[] items = names.toArray(new String[size + 1]);
        items[size] = "其他快递";
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择快递公司")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A null listener still lets the row close the dialog.
                        if (listener == null) {
                            return;
                        }
                        if (which == size) {
                            listener.chooseOther();
                        } else {
                            listener.confirm(which);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /**
     * Quantity input starting at count: confirm passes a count from 1 to max (max below 0: no upper
     * bound); a count out of range keeps the dialog open.
     */
    public static Dialog showShopEditCount(Context context, int count, final int max, final int min,
                                           final ConfirmClickListener listener) {
        // Digits-only input; the parse below still guards against an empty field.
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The field starts with the current count and the cursor at its end.
        input.setText(String.valueOf(count));
        input.setSelection(input.getText().length());
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        FrameLayout box = new FrameLayout(context);
        box.setPadding(padding, padding / 2, padding, 0);
        box.addView(input);
        // The positive button gets no listener here; its checking handler is attached after
        // show().
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("修改购买数量")
                .setView(box)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel reports through the listener; the back key closes the dialog with no
                    // report, since the dialog stays cancelable.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                }).create();
        // Showing first lets getButton return the positive button, whose handler below closes the
        // dialog only on a valid count.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int counts;
                try {
                    // Empty, non-numeric or out-of-int-range input throws here, which keeps the
                    // dialog open with an error.
                    counts = Integer.parseInt(input.getText().toString().trim());
                } catch (NumberFormatException e) {
                    input.setError("请输入数量");
                    return;
                }
                // The lower bound is min when min is positive, otherwise 1: with min 0 and max 5,
                // 0 and 7 are refused and 3 is passed to confirm.
                int lowest = min > 0 ? min : 1;
                if (counts < lowest) {
                    input.setError("数量不能小于" + lowest);
                    return;
                }
                // A negative max turns the upper check off.
                if (max >= 0 && counts > max) {
                    input.setError("数量不能大于" + max);
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.confirm(counts);
                }
            }
        });
        return dialog;
    }

    /** "Submitted" notice; the caller closes it. */
    public static Dialog ShowCommitSuccessDialog(Context context) {
        // No buttons; it closes when the caller dismisses it or the user cancels it, since it
        // stays cancelable.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("提交成功")
                .setMessage("您的申请已提交，请耐心等待审核")
                .create();
        dialog.show();
        return dialog;
    }
}
