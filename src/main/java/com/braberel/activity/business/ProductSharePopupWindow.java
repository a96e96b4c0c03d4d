/*
 * Builds a wrap-content popup with two tabs, share and give, and hides whichever tab the
 * constructor flags do not allow. While the popup exists it dims the host activity window. Tapping
 * above the pop_layout area dismisses it. Choosing a tab dismisses the popup first and then
 * forwards the choice to the optional OnTabClickListener.
 */
package com.braberel.activity.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.braberel.R;

public class ProductSharePopupWindow extends PopupWindow implements View.OnClickListener {
    Context context;
    View view;
    OnTabClickListener onTabClickListener;
    boolean isAllowShare;
    boolean isCanGive;

    /**
     * The context must be an Activity, because setBackground casts it to one to reach the window.
     */
    public ProductSharePopupWindow(Context context, boolean isAllowShare, boolean isCanGive) {
        this.context = context;
        this.isAllowShare = isAllowShare;
        this.isCanGive = isCanGive;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.product_share_popup,
                null);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // The host window is dimmed at construction, not when the popup is shown. Calling
        // setBackground(true) restores full opacity.
        this.setBackground(false);

        ImageView ivLine = (ImageView) view.findViewById(R.id.iv_line);
        LinearLayout layout1 = (LinearLayout) view
                .findViewById(R.id.tabs1);
        LinearLayout layout2 = (LinearLayout) view
                .findViewById(R.id.tabs2);
        // 表格1监听
        layout1.setOnClickListener(this);
        // 表格2监听
        layout2.setOnClickListener(this);

        // The divider is hidden whenever either tab is hidden, so it shows only when both tabs are
        // visible.
        if (!isAllowShare) {
            layout1.setVisibility(View.GONE);
            ivLine.setVisibility(View.GONE);
        }
        if (!isCanGive) {
            layout2.setVisibility(View.GONE);
            ivLine.setVisibility(View.GONE);
        }
        //点击白色区域外消失

        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top of pop_layout marks the edge of the visible panel. A finger lifted above
                // it, with a smaller y, counts as a tap outside and dismisses the popup.
                int height = view.findViewById(R.id.pop_layout).getTop();

                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y < height) {

                        dismiss();

                    }

                }

                // The listener returns true for every event, so the view consumes all touches.
                // Only ACTION_UP above the panel triggers a dismiss.
                return true;

            }

        });

    }


    /**
     * 设置添加屏幕的背景透明度
     *
     */

    public void setBackground(boolean isDismiss) {

        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();

        lp.alpha = isDismiss ? 1f : 0.4f;

        ((Activity) context).getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        // Each tab dismisses the popup before notifying the listener. When no listener is set, a
        // tap only closes the popup.
        switch (v.getId()) {

            case R.id.tabs1:
                dismiss();
                if (onTabClickListener != null)
                    onTabClickListener.onClickTabShare();
                break;
            case R.id.tabs2:
                dismiss();
                if (onTabClickListener != null)
                    onTabClickListener.onClickTabGiveOther();
                break;
            default:
                break;
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Callbacks for the two tabs, called only after the popup has been dismissed.
     */
    public interface OnTabClickListener {
        void onClickTabShare();

        void onClickTabGiveOther();
    }
}
