/*
 * Base RecyclerView adapter that holds a list and a context through chainable setters. The item
 * count is the list size, so setT must be called before the count is read.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecycler<T extends List<?>> extends RecyclerView.Adapter {
    Context context;
    T t;
    public T getT() {
        return t;
    }
    public BaseRecycler<T> setT(T t) {
        this.t = t;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public BaseRecycler<T> setContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public int getItemCount() {
        return t.size();
    }
}
