/*
 * Tracks a single selected row as an index into data, with -1 meaning none. setData resets it
 * before the new list goes in, and of the setters only the item-taking setSelect asks for a
 * refresh.
 */
package com.ray.common.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * 单选适配器
 */
public abstract class BaseSingleSelectAdapter<T> extends BaseAdapter<T> {
    protected int selectPos = -1;

    public BaseSingleSelectAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public void setData(List<T> patients) {
        clearSelect();
        // The index is cleared first because it would otherwise point into the new list.
        super.setData(patients);
    }

    public T setSelect(int pos) {
        selectPos = pos;
        // Stores the index as given, without a refresh, and returns data.get at it.
        return data.get(pos);
    }

    public void setSelect(T pat) {
        if (null == pat)
            return;
        if (data.contains(pat)) {
            // Only an item found in data moves the selection; an unknown item leaves the previous
            // one in place.
            selectPos = data.indexOf(pat);
            this.notifyDataSetChanged();
        }
    }

    public boolean isSelect(int position) {
        return selectPos != -1 && selectPos == position;
    }

    public void clearSelect() {
        selectPos = -1;
    }

    public T getSelectItem() {
        if (data == null || data.size() <= 0)
            return null;
        // Null when nothing is chosen or the stored index lies outside the current data.
        return selectPos >= 0 && selectPos < data.size() ? data.get(selectPos) : null;
    }


}
