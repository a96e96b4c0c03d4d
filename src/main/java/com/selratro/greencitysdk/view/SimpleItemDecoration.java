/*
 * Draws a flat divider rectangle below each visible RecyclerView item except the last.
 * getItemOffsets reserves dividerHeight pixels under each item, and onDrawOver paints into that
 * gap. Both read the same dividerHeight field, so the reserved space and the painted bar stay in
 * step. Instances come from create and are set up through chained setters that return this.
 */
package com.selratro.greencitysdk.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration{
    private int dividerHeight = 2; //分割线高度，默认为2px
    private Paint dividerPaint;//分割线画笔
    private int dividerLeft = -1;//分割线距左边起始位置
    private int dividerRight = -1;//分割线距右边结束位置
    private Context context;

    private SimpleItemDecoration(Context context) {
        this.context = context;
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#f0f0f0"));
    }
    public static SimpleItemDecoration create(Context context){
        return new SimpleItemDecoration(context);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set. The default of 2 is raw pixels, while setDividerHeight
        // stores a value converted from dp.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();

        // -1 marks an unset edge. On the first draw it is replaced by the parent's padding, and
        // that value is then kept for later draws.
        if(dividerLeft == -1){
            dividerLeft = parent.getPaddingLeft();
        }

        if(dividerRight == -1){
            dividerRight = parent.getPaddingRight();
        }

        // Stops one short of childCount so the last attached child gets no divider; for example, 5
        // children yield 4 rectangles.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            float startX = dividerLeft;
            float startY = child.getBottom();
            // The right end sits inset from the parent's width by the right padding or margin.
            float endX = parent.getWidth() - dividerRight;
            float endY = child.getBottom() + dividerHeight;
            c.drawRect(startX, startY, endX, endY, dividerPaint);
        }
    }

    //设置分割线的高度
    public SimpleItemDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dpToPx(dividerHeight,context.getResources());
        return this;
    }

    public SimpleItemDecoration setDividerColor(int dividerColor){
        // Takes a color resource id, not a color value, and resolves it through the context's
        // resources.
        dividerPaint.setColor(context.getResources().getColor(dividerColor));
        return this;
    }

    /**
     * dp转换为px
     */
    public static final int dpToPx(float dp, Resources resources) {
        // The cast truncates toward zero; for example, 1 dp at density 1.5 gives 1.5, which
        // becomes 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
