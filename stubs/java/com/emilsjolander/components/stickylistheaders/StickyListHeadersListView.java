// Stand-in for StickyListHeaders before 2.0 (not served by any registry): a ListView that shows the
// header of a group above its first row and keeps the current group's header stuck to the top
// while its rows scroll under it; the next header pushes it away.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

    private StickyListHeadersAdapter stickyAdapter;
    private boolean drawingListUnderStickyHeader = true;
    private View stickyHeader;
    private long stickyHeaderId = Long.MIN_VALUE;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        this.drawingListUnderStickyHeader = drawingListUnderStickyHeader;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        stickyAdapter = adapter instanceof StickyListHeadersAdapter ? (StickyListHeadersAdapter) adapter : null;
        stickyHeader = null;
        stickyHeaderId = Long.MIN_VALUE;
        super.setAdapter(stickyAdapter != null ? new WrapperAdapter(stickyAdapter) : adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (stickyAdapter == null || first < 0 || first >= stickyAdapter.getCount() || getChildCount() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        long id = stickyAdapter.getHeaderId(first);
        if (stickyHeader == null || id != stickyHeaderId) {
            stickyHeader = stickyAdapter.getHeaderView(first, stickyHeader, this);
            stickyHeaderId = id;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams lp = stickyHeader.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int headerHeight = stickyHeader.getMeasuredHeight();
        stickyHeader.layout(0, 0, width, headerHeight);

        // the next group's first row pushes the stuck header up
        int offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getFirstVisiblePosition() + i - getHeaderViewsCount();
            if (position <= first || position >= stickyAdapter.getCount()) {
                continue;
            }
            if (stickyAdapter.getHeaderId(position) != id) {
                if (child.getTop() < headerHeight + getPaddingTop()) {
                    offset = child.getTop() - headerHeight - getPaddingTop();
                }
                break;
            }
        }

        int top = getPaddingTop();
        if (!drawingListUnderStickyHeader) {
            canvas.save();
            canvas.clipRect(0, top + headerHeight + offset, getWidth(), getHeight());
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
        // The stuck header is only drawn, not added as a child, so it receives no touches, whereas
        // the library can report clicks on it through an OnHeaderClickListener.
        canvas.save();
        canvas.translate(getPaddingLeft(), top + offset);
        canvas.clipRect(0, 0, width, headerHeight);
        stickyHeader.draw(canvas);
        canvas.restore();
    }

    /** One row: the group's header (first row of a group only) above the app's row view. */
    private static final class WrapperView extends LinearLayout {
        View header;
        View item;

        WrapperView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void set(View header, View item) {
            if (this.item != item) {
                if (this.item != null) {
                    removeView(this.item);
                }
                detach(item);
                this.item = item;
                addView(item);
            }
            if (this.header != header) {
                if (this.header != null) {
                    removeView(this.header);
                }
                this.header = header;
                if (header != null) {
                    detach(header);
                    addView(header, 0);
                }
            }
        }

        private static void detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    private final class WrapperAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;
        private View spareHeader;

        WrapperAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    stickyHeader = null;
                    stickyHeaderId = Long.MIN_VALUE;
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WrapperView wrapper = convertView instanceof WrapperView ? (WrapperView) convertView
                    : new WrapperView(parent.getContext());
            View item = delegate.getView(position, wrapper.item, wrapper);
            boolean firstOfGroup = position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1);
            View header = null;
            if (firstOfGroup) {
                View reuse = wrapper.header != null ? wrapper.header : spareHeader;
                header = delegate.getHeaderView(position, reuse, wrapper);
                if (header == spareHeader) {
                    spareHeader = null;
                }
            } else if (wrapper.header != null) {
                spareHeader = wrapper.header;
            }
            wrapper.set(header, item);
            return wrapper;
        }
    }
}
