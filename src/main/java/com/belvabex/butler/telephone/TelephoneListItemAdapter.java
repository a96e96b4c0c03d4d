package com.belvabex.butler.telephone;

import android.support.v7.widget.RecyclerView;

import com.belvabex.butler.telephone.model.Telephone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the telephone rows of a list; subclasses create and bind the row views.
 */
public abstract class TelephoneListItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Telephone> items = new ArrayList<>();

    public TelephoneListItemAdapter() {
        setHasStableIds(true);
    }

    /** Appends the rows (a null collection adds nothing) and redraws the list. */
    public void addAll(Collection<? extends Telephone> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public Telephone getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
