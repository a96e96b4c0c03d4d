/*
 * Base adapter for a RecyclerView that puts a single scroll listener on the view and relays its
 * events to a list of listeners, and wires click and long-click handling onto each bound item.
 * onBindViewHolder casts every holder to ClickableViewHolder and attaches new ItemClickListener
 * and ItemLongClickListener objects that capture the bound position. Those objects read the
 * adapter's listener fields only when a click happens, so a listener set after binding still takes
 * effect. Subclasses must create ClickableViewHolder instances.
 */
package com.selratro.qw.greencitysdk.adapter.help;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter {
    protected RecyclerView recyclerView;
    /**
     * Receives every scroll event from the one listener registered in the constructor; while the
     * list is empty, scroll events go nowhere.
     */
    private List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

    /**
     * Package-private so ItemClickListener and ItemLongClickListener can read it at click time;
     * null means clicks are ignored.
     */
    OnItemClickListener2 itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    private Context context;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The constructor needs a non-null RecyclerView; this listener relays both callbacks to
        // each entry of scrollListeners in list order.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                for (RecyclerView.OnScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (RecyclerView.OnScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Throws ClassCastException if a subclass creates a holder that is not a
        // ClickableViewHolder; a subclass that overrides this must call it or bindItemListeners to
        // keep clicks working.
        bindItemListeners((ClickableViewHolder) holder, position);
    }

    public void bindItemListeners(ClickableViewHolder holder, int position) {
        // The new listeners replace earlier ones on a recycled view, so the captured position is
        // always the one from the latest bind.
        holder.getView().setOnClickListener(ItemClickListener.create(this, position, holder));
        holder.getView().setOnLongClickListener(ItemLongClickListener.create(this, position, holder));
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, ClickableViewHolder holder);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, ClickableViewHolder holder);
    }

    public static class ClickableViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public ClickableViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        View getView() {
            return view;
        }

        public <T extends View> T findChildView(int id) {
            // Unchecked cast: the caller's target type must match the found view, or a
            // ClassCastException is thrown where the result is assigned.
            return (T) view.findViewById(id);
        }
    }
}
