/*
 * Wraps another adapter and shows header views before its items and footer views after them,
 * translating positions and view types between the outer list and the wrapped one. The observer
 * registered on the wrapped adapter shifts each change notification by the header count, so the
 * outer RecyclerView sees correct positions. View types are split into bands near
 * Integer.MIN_VALUE: headers start at MIN_VALUE, footers at MIN_VALUE + 10, and wrapped types are
 * raised by a per-class base starting at MIN_VALUE + 20. onCreateViewHolder uses these bands to
 * tell which list a type came from. Header and footer holders are never bound.
 */
package com.selratro.qw.greencitysdk.adapter.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter wrappedAdapter;

    /**
     * Relays the wrapped adapter's change events with positions moved past the headers; for
     * example, with 2 headers an insert at wrapped position 0 is reported at outer position 2.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // Only a single item move is reported, with both positions shifted by the header
            // count.
            int offset = getHeaderCount();
            notifyItemMoved(fromPosition + offset, toPosition + offset);
        }
    };


    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();

    /**
     * Maps each wrapped adapter class to its view-type base, so types from different adapter
     * classes land in separate ranges.
     */
    private Map<Class, Integer> viewTypeOffsets = new HashMap<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.setWrappedAdapter(adapter);
    }

    @Override
    public int getItemViewType(int position) {
        int adapterCount;
        //position < header size
        if (position < (adapterCount = getHeaderCount())) {
            return position + Integer.MIN_VALUE;
        }

        // A wrapped item keeps its own type plus the class base; type 2 from the first registered
        // class becomes MIN_VALUE + 22.
        if (position < (adapterCount += getWrappedItemCount())) {
            return getWrappedViewTypeOffset() +
                    wrappedAdapter.getItemViewType(position - getHeaderCount());
        }

        //footer view
        int footerIndex = position - adapterCount + Integer.MIN_VALUE + 10;
        return footerIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //header
        if (viewType < getHeaderCount() + Integer.MIN_VALUE) {
            return new HeaderViewHolder(headerViews.get(viewType - Integer.MIN_VALUE));
        }

        //footer
        if (viewType < getFooterCount() + Integer.MIN_VALUE + 10) {
            return new HeaderViewHolder(footerViews.get(viewType - (Integer.MIN_VALUE + 10)));
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType - getWrappedViewTypeOffset());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int offset = getHeaderCount();
        // Headers and footers arrive as finished views, so only wrapped positions are delegated,
        // shifted back by the header count.
        if (position < offset || position >= offset + getWrappedItemCount()) {
            return;
        }

        wrappedAdapter.onBindViewHolder(holder, position - offset);
    }

    public void addFooterView(View view) {
        // No change is notified here; getItemCount counts the new footer from its next call.
        footerViews.add(view);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getWrappedItemCount();
    }

    private int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    private int getHeaderCount() {
        return headerViews.size();
    }

    private int getFooterCount() {
        return footerViews.size();
    }

    private void setWrappedAdapter(RecyclerView.Adapter adapter) {
        // Detaches the observer from any previous adapter so its events stop being relayed; on the
        // constructor's call the field is still null.
        if (null != wrappedAdapter) {
            wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        wrappedAdapter = adapter;
        // A null adapter fails here with a NullPointerException.
        Class adapterClass = wrappedAdapter.getClass();
        if (!viewTypeOffsets.containsKey(adapterClass)) {
            registerViewType(adapterClass);
        }

        wrappedAdapter.registerAdapterDataObserver(dataObserver);

    }

    private void registerViewType(Class cls) {
        // Each new class gets a base 100 above the one before: the first is MIN_VALUE + 20, the
        // second MIN_VALUE + 120.
        viewTypeOffsets.put(cls,
                100 * viewTypeOffsets.size() + Integer.MIN_VALUE + 20);
    }

    private int getWrappedViewTypeOffset() {
        return viewTypeOffsets.get(wrappedAdapter.getClass());
    }

    /**
     * Plain holder for header and footer views, with no binding of its own.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
