/*
 * Builds a popup holding a grid of text cells, one per tab title, with the selected position in a
 * different colour. Showing a new popup first closes any open one, so the single shared instance
 * holds at most one window. A cell tap passes its position to the listener and then closes the
 * popup. Every close, whether by tap, outside touch or dismissPop, goes through the dismiss
 * listener, which clears the field and calls the listener's dismiss.
 */
package com.braberel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.List;

/**
 * The popup under a tab strip that lists all its tabs in a grid of four columns: a tap selects
 * that tab (DataChangeListener.change) and closes the popup; any close is reported through
 * DataChangeListener.dismiss. One popup at a time, shared by the screens.
 */
public class TypePopupWindow {

    private static final int COLUMNS = 4;
    /**
     * Created lazily by getInstance and then kept in this static field.
     */
    private static TypePopupWindow instance;

    private PopupWindow popupWindow;

    /**
     * synchronized, so two threads calling at once still get the same instance.
     */
    public static synchronized TypePopupWindow getInstance() {
        if (instance == null) {
            instance = new TypePopupWindow();
        }
        return instance;
    }

    public void showTabTypePopupWindow(View anchor, Context context, List<SlidingTabInfo> typeInfos,
                                       final DataChangeListener listener, int selectPosition) {
        // Closing the previous popup here fires its own dismiss callback before the new grid is
        // built.
        dismissPop();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        grid.setBackgroundColor(Color.WHITE);
        grid.setPadding(padding, padding, padding, padding);
        // Each cell gets a quarter of the screen width left after the grid's side padding; e.g. a
        // 1080 px wide screen at density 3 has padding 36 and cells (1080 - 72) / 4 = 252 px.
        int cellWidth = (context.getResources().getDisplayMetrics().widthPixels - 2 * padding) / COLUMNS;
        // A null list gives an empty grid that is still shown.
        for (int i = 0; typeInfos != null && i < typeInfos.size(); i++) {
            // Copied into a final local so the click listener keeps this cell's own index.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(typeInfos.get(i).getTitle());
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding / 2, 0, padding / 2);
            item.setTextColor(i == selectPosition ? Color.parseColor("#00A862") : Color.parseColor("#333333"));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cellWidth;
            item.setLayoutParams(params);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.change(position);
                    }
                    dismissPop();
                }
            });
            grid.addView(item);
        }
        // The last argument makes the popup focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field here also covers closes that did not start in dismissPop.
                popupWindow = null;
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Set to null even when the popup was already closed.
        popupWindow = null;
    }

    public interface DataChangeListener {
        void change(int position);

        void dismiss();
    }
}
