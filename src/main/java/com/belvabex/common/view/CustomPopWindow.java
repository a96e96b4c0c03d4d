/*
 * Wraps a platform PopupWindow that is built once from a PopupWindowBuilder. The caller sets the
 * content view, size, focus and dismiss listener on the builder, calls create(), shows the result
 * under an anchor view, and later closes it with dissmiss(). The builder's values are read only in
 * the private constructor, so changing the builder afterwards does not affect a window already
 * created.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow 的构建封装：PopupWindowBuilder 设置内容、大小、焦点与关闭监听后 create()
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;

    /**
     * Focusable also drives outside-touch dismissal, so a popup built with setFocusable(false)
     * neither takes focus nor closes on a touch outside it.
     */
    private CustomPopWindow(PopupWindowBuilder builder) {
        popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height, builder.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.focusable);
        if (builder.onDismissListener != null) {
            popupWindow.setOnDismissListener(builder.onDismissListener);
        }
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Checking isShowing first makes a call before the popup is shown, or a second call, do
     * nothing.
     */
    public void dissmiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable = true;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * A builder with no view still yields a popup; its content is an empty View made from the
         * builder's context.
         */
        public CustomPopWindow create() {
            if (contentView == null) {
                contentView = new View(context);
            }
            return new CustomPopWindow(this);
        }
    }
}
