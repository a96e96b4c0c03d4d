package com.belvabex.xflc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.belvabex.xflc.adapter.MyAppAdapter;

/**
 * The "my apps" grid of the all-services screen, sized to all its rows. While dragging is on
 * (setIsDrag(true), the edit mode), the item under the finger is picked up and moved over the
 * others: the adapter hides it and swaps it along (MyAppAdapter.hideView, swapView), and shows it
 * again where the finger lets go.
 */
public class DragGridView extends GridView {

    private boolean isDrag;
    private int dragPosition = INVALID_POSITION;
    private boolean dragMoved;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsDrag(boolean isDrag) {
        this.isDrag = isDrag;
        if (!isDrag) {
            dragPosition = INVALID_POSITION;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside the scrolling page the grid shows all its rows instead of scrolling itself.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ListAdapter adapter = getAdapter();
        if (!isDrag || !(adapter instanceof MyAppAdapter)) {
            return super.onTouchEvent(ev);
        }
        MyAppAdapter apps = (MyAppAdapter) adapter;
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = position;
                dragMoved = false;
                if (dragPosition != INVALID_POSITION) {
                    apps.hideView(dragPosition);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition) {
                    apps.swapView(dragPosition, position);
                    dragPosition = position;
                    dragMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragPosition != INVALID_POSITION) {
                    apps.showHideView();
                    if (ev.getAction() == MotionEvent.ACTION_UP && !dragMoved && position == dragPosition && position != INVALID_POSITION) {
                        // A tap without moving is still a click on the item.
                        performItemClick(getChildAt(position - getFirstVisiblePosition()), position, getItemIdAtPosition(position));
                    }
                }
                dragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return true;
    }
}
