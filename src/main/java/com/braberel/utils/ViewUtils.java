/*
 * Static view helpers: a global guard against fast repeated clicks, adding or removing a "no
 * content" placeholder in a container, and resizing a child of a RelativeLayout.
 */
package com.braberel.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;

public class ViewUtils {

    /**
     * Time of the last click that isFastDoubleClick accepted; it is static, so all callers share
     * it.
     */
    private static long lastClickTime;
    
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click less than 500 ms after the last accepted one counts as fast and is not stored,
        // and so does a clock that reads earlier than it. With last 1000 and now 1300 the gap is
        // 300, so it returns true. With now 1600 the gap is 600, so it returns false and stores
        // 1600. A gap of exactly 0 counts as a new click.
        if (0 < timeD && timeD < 500 || timeD < 0) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * 添加无内容提示
     * @param context
     * @param rentalplot_li
     * @param no_content
     * @param resourceId           图标的ID<br>
     * @param titleText            文本:<br>
     */
    public static void addView(Context context, ViewGroup rentalplot_li, LinearLayout no_content,  int resourceId, String titleText) {
        // Removing it first stops repeated calls from adding the same placeholder to rentalplot_li
        // twice.
        removeView(rentalplot_li, no_content);
        if (no_content == null) {
            return;
        }
        no_content.findViewById(R.id.no_icon).setBackgroundResource(resourceId);
        TextView noText = (TextView) no_content.findViewById(R.id.no_text);
        noText.setText(titleText);

        rentalplot_li.addView(no_content);
    }
    /**
     * Same as the overload above, except the title is a string resource id passed to
     * TextView.setText(int).
     */
    public static void addView(Context context, ViewGroup rentalplot_li, LinearLayout no_content,  int resourceId, int resourceIdTitleText) {
        removeView(rentalplot_li, no_content);
        if (no_content == null) {
            return;
        }
        no_content.findViewById(R.id.no_icon).setBackgroundResource(resourceId);
        TextView noText = (TextView) no_content.findViewById(R.id.no_text);
        noText.setText(resourceIdTitleText);

        rentalplot_li.addView(no_content);
    }

    /**
     * 删除无内容显示
     * @param rentalplot_li
     * @param no_content
     */
    public static void removeView(ViewGroup rentalplot_li, LinearLayout no_content) {
        if (rentalplot_li != null) {
            rentalplot_li.removeView(no_content);
        }
    }
    /**
     * 动态设置子View在父RelativeLayout中的宽高
     * @param childView 子View
     * @param width  宽
     * @param height 高
     */
    @SuppressWarnings("ResourceType")
    public static void setRelativeLayoutWH(View childView, int width, int height) {
        // The cast only succeeds when childView holds RelativeLayout.LayoutParams, that is, when
        // its parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        childView.setLayoutParams(layoutParams);
    }
}
