/*
 * Builds the AlertDialogs of the information-collection screens. These are pickers for a text, a
 * card type or a menu row, a photo-tips notice, a camera-permission prompt and a delete
 * confirmation. Each result is passed back through one of three callback interfaces. Every
 * listener is optional, and a null listener means the dialog just closes.
 */
package com.lannelor.information.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.hx.communityforhkyn.model.domain.CodeWordDto;
import com.lannelor.information.ui.bean.CodeWordBean;

import java.util.List;

/**
 * 信息采集的对话框
 */
public class CustomDialog {

    /**
     * This serves two purposes. It returns the chosen text from the text picker. It is also a
     * plain confirm callback, where the argument is always the empty string.
     */
    public interface OnItemClickListener {
        void onItemClickListener(String type);
    }

    /**
     * index is the card type code, not a position in the list. value is the card type name.
     */
    public interface DialogOnItemClickListener {
        void onItemClick(String index, String value);
    }

    /**
     * The index counts from 1, so the first row gives 1.
     */
    public interface MenuDialogOnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * 单选列表：返回所选文字
     */
    public static void showListDialog(Context context, final List<String> list, final OnItemClickListener listener) {
        // An empty or null list shows no dialog, and the listener is never called.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The items shown: the caller may empty its list while the dialog is open.
        final String[] items = list.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onItemClickListener(items[which]);
                        }
                    }
                })
                .show();
    }

    /**
     * 证件类型列表：返回证件类型代码和名称
     */
    public static void showListDialog(Context context, final List<CodeWordBean.CardTypeVo> list, final DialogOnItemClickListener listener) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The click is mapped through this copy so that it picks the entry that was shown even if
        // the caller's list changes later. For example, tapping the third row gives which = 2 and
        // reports shown[2]'s code and name.
        final CodeWordBean.CardTypeVo[] shown = list.toArray(new CodeWordBean.CardTypeVo[0]);
        // The row labels are the type names, in list order, so row i matches shown[i].
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getCardTypeName();
        }
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onItemClick(shown[which].getCardType(), shown[which].getCardTypeName());
                        }
                    }
                })
                .show();
    }

    /**
     * 证件类型列表（成员信息）：返回证件类型代码和名称
     */
    public static void showListDialog1(Context context, final List<CodeWordDto.CardTypeVo> list, final DialogOnItemClickListener listener) {
        // CodeWordBean declares no CardTypeVo of its own, so CodeWordBean.CardTypeVo names the
        // same nested type inherited from CodeWordDto. The list therefore goes to the card-type
        // overload as it is.
        showListDialog(context, list, listener);
    }

    /**
     * 底部菜单：返回的序号从1开始
     */
    public static void showBottomListMenuDialog(Context context, String[] items, final MenuDialogOnItemClickListener listener) {
        // Unlike the pickers, this dialog has no empty check, and the items are used directly.
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Shifts the 0-based row to 1-based. For example, the second row,
                            // which = 1, reports 2.
                            listener.onItemClick(which + 1);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 人像拍摄说明
     */
    public static void showTakePhotoTips(Context context) {
        // Shows information only. There is no callback, and the button just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("拍摄说明")
                .setMessage("请保持光线充足，正对手机，露出完整五官，不要佩戴帽子、眼镜、口罩")
                .setPositiveButton("我知道了", null)
                .show();
    }

    /**
     * 拍照前申请相机权限的说明，确定后回调
     */
    public static void showApplyPermissionForTakePhoto(Context context, final OnItemClickListener listener) {
        // The listener runs only on the positive button. Cancel or dismissing the dialog reports
        // nothing, so the caller requests the permission from inside the callback.
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("录入人像需要使用相机权限，是否开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onItemClickListener("");
                        }
                    }
                })
                .show();
    }

    /**
     * 确认删除成员，确定后回调
     */
    public static void showConfirm(Context context, final OnItemClickListener listener) {
        // As with the permission prompt, only 确定 calls back, and the argument is "". Cancelling
        // leaves the member untouched.
        new AlertDialog.Builder(context)
                .setMessage("确定删除该成员吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onItemClickListener("");
                        }
                    }
                })
                .show();
    }
}
