/*
 * Positions run headers first, then the wrapped adapter's rows, then footers; e.g. 1 header, 10
 * rows and 1 footer give 12 items, with rows at 1 to 10 and the footer at 11. Header and footer
 * rows get their own view types counting up from two fixed bases near Integer.MIN_VALUE, so
 * onCreateViewHolder can tell them from the wrapped adapter's types and find the view by index.
 * The wrapped adapter creates and binds only its own rows, with the header count taken off the
 * position, and its change events come back through an observer that adds the count on. Adding or
 * removing a header or footer refreshes the whole list.
 */
package com.braberel.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Wraps a list adapter and shows header views before its rows and footer views (the loading
 * footer) after them. Changes of the wrapped adapter are passed on with the header offset.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i has view type MIN_VALUE + i and footer i has MIN_VALUE + 1000 + i, so up to 1000
     * headers fit before the two ranges meet.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE + 1000;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private final ArrayList<View> mFooterViews = new ArrayList<>();

    /**
     * Registered on the wrapped adapter by setAdapter; range events are shifted by the current
     * header count, e.g. an insert at inner position 0 with 2 headers is reported at 2.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        // A move is passed on as a full refresh, not as an item move.
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public HeaderAndFooterRecyclerViewAdapter() {
    }

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        setAdapter(innerAdapter);
    }

    /**
     * The old adapter's rows are reported removed and its observer unregistered before the new one
     * is taken, so this wrapper stops hearing the old adapter and the list sees a remove followed
     * by an insert.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mInnerAdapter != null) {
            notifyItemRangeRemoved(getHeaderViewsCount(), mInnerAdapter.getItemCount());
            mInnerAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mInnerAdapter = adapter;
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
        notifyItemRangeInserted(getHeaderViewsCount(), mInnerAdapter.getItemCount());
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /**
     * The header list keeps insertion order, which is also the order of their view types. A null
     * header throws.
     */
    public void addHeaderView(View header) {
        if (header == null) {
            throw new RuntimeException("header is null");
        }
        mHeaderViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footer == null) {
            throw new RuntimeException("footer is null");
        }
        mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    /**
     * Removing a view that is not in the list changes nothing but still refreshes.
     */
    public void removeHeaderView(View view) {
        mHeaderViews.remove(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        mFooterViews.remove(view);
        notifyDataSetChanged();
    }

    /** The first footer view, or null. */
    public View getFooterView() {
        return getFooterViewsCount() > 0 ? mFooterViews.get(0) : null;
    }

    /** The first header view, or null. */
    public View getHeaderView() {
        return getHeaderViewsCount() > 0 ? mHeaderViews.get(0) : null;
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public boolean isHeader(int position) {
        return getHeaderViewsCount() > 0 && position < getHeaderViewsCount();
    }

    /**
     * True for the last getFooterViewsCount() positions; e.g. 12 items with 1 footer make only
     * position 11 a footer.
     */
    public boolean isFooter(int position) {
        int lastPosition = getItemCount() - 1;
        return getFooterViewsCount() > 0 && position > lastPosition - getFooterViewsCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // headerIndex is only used when viewType falls within the header types, which start at the
        // lowest int value.
        int headerIndex = viewType - TYPE_HEADER_VIEW;
        if (viewType < TYPE_HEADER_VIEW + mHeaderViews.size()) {
            return new ViewHolder(mHeaderViews.get(headerIndex));
        }
        int footerIndex = viewType - TYPE_FOOTER_VIEW;
        if (viewType >= TYPE_FOOTER_VIEW && viewType < TYPE_FOOTER_VIEW + mFooterViews.size()) {
            return new ViewHolder(mFooterViews.get(footerIndex));
        }
        // Any other type belongs to the wrapped adapter.
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderViewsCount();
        // Positions outside the wrapped rows are headers or footers, whose views are used as they
        // were built with nothing bound.
        if (position >= headerCount && position < headerCount + mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position - headerCount);
        } else {
            // header and footer rows span the whole width of a staggered grid
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + getFooterViewsCount() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = mInnerAdapter.getItemCount();
        int headerCount = getHeaderViewsCount();
        if (position < headerCount) {
            return TYPE_HEADER_VIEW + position;
        } else if (position < headerCount + innerCount) {
            // A wrapped type inside the range reserved for header and footer types would be taken
            // for one of them in onCreateViewHolder, so it throws instead.
            int innerItemViewType = mInnerAdapter.getItemViewType(position - headerCount);
            if (innerItemViewType >= TYPE_HEADER_VIEW && innerItemViewType < TYPE_FOOTER_VIEW + mFooterViews.size()) {
                throw new IllegalArgumentException("your adapter's return value of getViewTypeCount() must > Integer.MIN_VALUE + 2000");
            }
            return innerItemViewType;
        } else {
            // e.g. with 1 header and 10 rows, position 11 is footer 0 with type MIN_VALUE + 1000.
            return TYPE_FOOTER_VIEW + position - headerCount - innerCount;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Attach and detach are forwarded only for wrapped rows, decided by the holder's layout
        // position.
        int position = holder.getLayoutPosition();
        if (!isHeader(position) && !isFooter(position)) {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (!isHeader(position) && !isFooter(position)) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * Plain holder around a header or footer view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
