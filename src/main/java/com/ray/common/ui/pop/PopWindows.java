/*
 * Builds and shows a PopupWindow through chained setters, starting from build with an activity and
 * an anchor view. The content comes from a given view, from a layout resource, or from one of the
 * list methods, which use a layout that holds a ListView. create turns that setup into a window,
 * and show also places it below the anchor, centred below it, or in the middle of the screen.
 * While the popup exists, the activity window's alpha is set to windowAlpha with dimming on, and
 * dismissal restores alpha 1 and clears the dim flag. The most recently created window is kept in
 * popupWindow for dismiss and isShowing.
 */
package com.ray.common.ui.pop;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ray.common.ui.R;
import com.ray.common.ui.adapter.BaseAdapter;
import com.ray.common.ui.utils.ViewUtils;

import java.util.List;

/**
 * PopWindows window管理工具
 */
public class PopWindows {
    /**
     * Placement used by show; bottom is the default.
     */
    public enum Postion {
        // 显示在控件下面
        bottom,
        // 显示在控件下面，居中
        bottom_center,
        // 显示在屏幕中间
        center
    }

    /**
     * Marks a layout or background resource id as unset.
     */
    private static final int INVALID_ID = -1;
    Activity context;
    View anchorView;
    int contentResId;
    PopupWindow popupWindow;
    View contentView;
    int contentBgRes;
    int width;
    int height;
    ListAdapter listAdapter;
    /**
     * True when the content comes from a list method, which makes create bind listAdapter to the
     * layout's ListView; layoutRes and contentView set it back to false.
     */
    boolean isList;
    ItemClick itemClickListener;
    boolean isOutsideTouchable;
    Postion showPostion;
    /**
     * Alpha applied to the whole activity window while the popup exists; 1 leaves the window
     * unchanged.
     */
    float windowAlpha;
    OnPopWindowDismissListener mDismissListener;
    OnClickPopWindowSideListener mSideListener;

    /**
     * Defaults are wrap-content size, placement below the anchor, outside touches allowed, window
     * alpha 1 and no content set.
     */
    private PopWindows(Activity context, View anchorView) {
        this.contentBgRes = INVALID_ID;
        this.isOutsideTouchable = true;
        this.showPostion = Postion.bottom;
        this.windowAlpha = 1f;
        this.context = context;
        this.anchorView = anchorView;
        width = ViewGroup.LayoutParams.WRAP_CONTENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentResId = INVALID_ID;
        isList = false;
    }

    public static PopWindows build(Activity context, View anchorView) {
        return new PopWindows(context, anchorView);
    }

    /**
     * Width is in pixels or a LayoutParams constant such as WRAP_CONTENT; widthDp and widthRes
     * convert from dp or from a dimension resource.
     */
    public PopWindows width(int width) {
        this.width = width;
        return this;
    }

    public PopWindows widthDp(int width) {
        this.width = ViewUtils.dp2px(context, width);
        return this;
    }

    public PopWindows widthRes(int dimenResId) {
        this.width = context.getResources().getDimensionPixelOffset(dimenResId);
        return this;
    }

    /**
     * Uses the same units as width.
     */
    public PopWindows height(int height) {
        this.height = height;
        return this;
    }

    public PopWindows heightDp(int height) {
        this.height = ViewUtils.dp2px(context, height);
        return this;
    }

    public PopWindows heightRes(int dimenResId) {
        this.height = context.getResources().getDimensionPixelOffset(dimenResId);
        return this;
    }

    /**
     * 设置activity的透明度
     */
    public PopWindows windowAlpha(float windowAlpha) {
        this.windowAlpha = windowAlpha;
        return this;
    }

    /**
     * This flag also controls focus: create passes it to both setFocusable and
     * setOutsideTouchable.
     */
    public PopWindows setOutsideTouchable(boolean outsideTouchable) {
        this.isOutsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * Fills an ArrayAdapter with the strings and switches to the built-in list layout.
     */
    public PopWindows list(String[] items, ItemClick listener) {
        isList = true;
        contentResId = R.layout.comui_pop_content_layout;
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout
                .comui_pop_item_simple);
        arrayAdapter.addAll(items);
        listAdapter = arrayAdapter;
        this.itemClickListener = listener;
        return this;
    }

    public <T> PopWindows list(List<T> items, BaseAdapter<T> adapter, ItemClick listener) {
        isList = true;
        contentResId = R.layout.comui_pop_content_layout;
        adapter.addAll(items);
        listAdapter = adapter;
        this.itemClickListener = listener;
        return this;
    }

    /**
     * 设置菜单的内容view
     */
    public PopWindows layoutRes(int popupContentLayoutRes) {
        // This layout is inflated in create only when no contentView has been set, because a set
        // view takes priority.
        isList = false;
        this.contentResId = popupContentLayoutRes;
        return this;
    }

    public PopWindows setContentBgRes(int contentBgResId) {
        // When set, the background goes on the inflated layout and the default transparent popup
        // background is skipped; a view passed to contentView does not receive it.
        this.contentBgRes = contentBgResId;
        return this;
    }

    /**
     * 设置菜单的内容view
     */
    public PopWindows contentView(View contentView) {
        isList = false;
        this.contentView = contentView;
        return this;
    }

    /**
     * 设置锚点控件
     */
    public PopWindows anchor(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    /**
     * 设置菜单显示的位置
     */
    public PopWindows showPostion(Postion showPostion) {
        this.showPostion = showPostion;
        return this;
    }

    public PopupWindow show() {
        // create returns null when no content was set, so show needs contentView, layoutRes or a
        // list call first.
        PopupWindow popupWindow = create();
        if (showPostion == Postion.bottom) {
            popupWindow.showAsDropDown(anchorView);
        } else if (showPostion == Postion.bottom_center) {
            int anchorWidth = anchorView.getWidth();
            int contentWidth = popupWindow.getWidth();
            // Horizontal offset is half the anchor width minus half the popup width: anchor 200 px
            // and popup 120 px give 100 - 60 = 40 px, centring the popup under the anchor.
            popupWindow.showAsDropDown(anchorView, anchorWidth / 2 - contentWidth / 2, 0);
        } else if (showPostion == Postion.center) {
            // Screen centre uses Gravity.CENTER on the anchor's window with no offset.
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
        return popupWindow;
    }

    /**
     * 创建弹窗，不显示，外部使用showAsDropDown等方法进行显示
     */
    public PopupWindow create() {
        // Once inflated, the view is stored in contentView, so later create calls reuse it instead
        // of inflating again.
        if (contentView == null) {
            if (contentResId == INVALID_ID) {
                Log.w("PopupWindow", "popup layout res id is invalid");
                return null;
            }
            contentView = LayoutInflater.from(context).inflate(contentResId, null);
            if (contentBgRes != INVALID_ID) {
                contentView.setBackgroundResource(contentBgRes);
            }
        }
        if (isList) {
            bindListView();
        }
        // Alpha is applied before the window is built and undone by the dismiss listener below.
        setWindowAlpha(context, windowAlpha);
        // The final true makes the window focusable; setFocusable below then overrides it with
        // isOutsideTouchable.
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setFocusable(isOutsideTouchable);
        popupWindow.setOutsideTouchable(isOutsideTouchable);
        // Without a chosen background, the popup gets a transparent drawable from the library
        // resources.
        if (contentBgRes == INVALID_ID) {
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable
                    .comui_bg_trans_rect));
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity and removes the dim flag set by setWindowAlpha before the
                // listener is notified.
                setWindowAlpha(context, 1f);
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                if (null != mDismissListener) {
                    mDismissListener.onDismiss();
                }
            }
        });
        // A PopupWindow holds only one touch interceptor, so this one replaces the one set above;
        // returning false leaves each event to normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch on a non-focusable popup goes to onOutsideListener and every
                // other event to onInsideListener.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !popupWindow
                        .isFocusable()) {
                    if (null != mSideListener) {
                        mSideListener.onOutsideListener(v);
                    }
                } else {
                    if (null != mSideListener) {
                        mSideListener.onInsideListener(v);
                    }
                }
                return false;
            }
        });
        return popupWindow;
    }

    /**
     * 收起窗口
     */
    public void dismiss() {
        // Does nothing if create has not run or the window is already closed.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * 绑定list的listview布局
     */
    private void bindListView() {
        // The content layout must contain a ListView with the id list_view.
        ListView listView = contentView.findViewById(R.id.list_view);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    // The popup itself is passed so the listener can dismiss it; clicks are
                    // ignored when no listener was given.
                    itemClickListener.onItemClick(popupWindow, parent, position);
                }
            }
        });
    }

    public boolean isShowing() {
        // Needs show or create to have run first, since popupWindow is assigned only in create.
        return popupWindow.isShowing();
    }

    private void setWindowAlpha(Activity context, float alpha) {
        // Changes the activity window attributes in place: lp.alpha fades the whole window, and
        // FLAG_DIM_BEHIND is added on every call, including the restore during dismissal, which
        // then clears it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * item点击事件
     */
    public interface ItemClick {
        /**
         * item点击事件
         *
         * @param parent
         * @param position
         */
        void onItemClick(PopupWindow popWindow, AdapterView<?> parent, int position);
    }

    public PopWindows setOnPopWindowDismissListener(OnPopWindowDismissListener listener) {
        this.mDismissListener = listener;
        return this;
    }

    /**
     * The inside and outside callbacks come from the touch interceptor installed in create.
     */
    public PopWindows setOnClickPopWindowSideListenerr(OnClickPopWindowSideListener listener) {
        this.mSideListener = listener;
        return this;
    }

    /**
     * 窗口dismiss回调
     */
    public interface OnPopWindowDismissListener {
        void onDismiss();
    }

    public interface OnClickPopWindowSideListener {
        void onInsideListener(View view);

        void onOutsideListener(View view);
    }
}
