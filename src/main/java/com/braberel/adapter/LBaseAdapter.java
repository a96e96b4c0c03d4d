/*
 * Keeps one data list t and a Context for subclasses, which supply getView. Rows are counted from
 * t and identified by their position.
 */
package com.braberel.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over data t (a list); subclasses make the rows. setContext and setT chain.
 */
public abstract class LBaseAdapter<T extends List<?>> extends BaseAdapter {

    protected Context context;
    private T t;

    public LBaseAdapter<T> setContext(Context context) {
        this.context = context;
        return this;
    }

    public LBaseAdapter<T> setT(T t) {
        this.t = t;
        // setT calls notifyDataSetChanged so an attached list redraws with the new data at once;
        // setContext does not redraw.
        notifyDataSetChanged();
        return this;
    }

    public T getT() {
        return t;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return t == null ? 0 : t.size();
    }

    @Override
    public Object getItem(int position) {
        return t.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
