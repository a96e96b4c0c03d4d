/*
 * getItemOffsets reserves the gap and onDraw paints it; both ask isHorizontalList for the
 * direction, so the painted strip always lands in the space that was reserved. All fields are set
 * in the constructor and never change after it.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：在每一项后面留出 dividerHeight 的空隙并填上分割线颜色。
 * 竖向列表画在项的下方，横向列表画在项的右侧；
 * 列表方向取自 LinearLayoutManager（含 GridLayoutManager），其他 LayoutManager 用构造时给的 orientation。
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {

    /**
     * Parsed once when the class loads and shared by every instance built with the two-argument
     * constructor.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#EEEEEE");

    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation LinearLayoutManager.HORIZONTAL 或 VERTICAL；默认 1px 浅灰色
     */
    public RecyclerDivider(Context context, int orientation) {
        // The width is in raw pixels, so it is not scaled by screen density.
        this(context, orientation, 1, DEFAULT_COLOR);
    }

    /**
     * @param dividerHeight 分割线粗细（像素）
     * @param dividerColor  分割线颜色
     */
    public RecyclerDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Checked on every call rather than cached, so swapping the layout manager takes effect on the
     * next layout and draw.
     */
    private boolean isHorizontalList(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
        }
        return orientation == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isHorizontalList(parent)) {
            // No position check is made, so the last child also gets a trailing gap of
            // dividerHeight.
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    /**
     * Runs before the children draw, so a child that reaches into the gap covers the line. Only
     * children that are currently attached are painted.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = isHorizontalList(parent);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Every child of a RecyclerView carries RecyclerView.LayoutParams, so this cast holds.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                // The offset sits outside the child's margin, so the strip starts past
                // rightMargin. For example, right 200, margin 8 and height 1 fill x from 208 to
                // 209.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + dividerHeight, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + dividerHeight, paint);
            }
        }
    }
}
