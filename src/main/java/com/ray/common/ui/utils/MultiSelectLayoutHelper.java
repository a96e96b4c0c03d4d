/*
 * Keeps a set of views in step with a parallel array of data items, using each view's selected
 * state as the selection itself: views[i] stands for datas[i]. init installs click listeners that
 * toggle a view, rebuild the selected set from the views and notify the SelectListener. An
 * optional select-all view selects or clears every view, and item clicks keep it in sync with
 * whether all items are selected. The selection is never stored separately; getSelectItems
 * rebuilds it from view state on each call, and setSelect and clearSelect change views without
 * notifying the listener.
 */
package com.ray.common.ui.utils;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class MultiSelectLayoutHelper<T> {
    private View oneView;
    private View[] views;
    private T[] datas;
    private SelectListener<T> selectListener;

    public void init(@NonNull View[] views, T[] datas, Set<T> selected) {
        init(null, views, datas, selected);
    }

    /**
     * views and datas must line up by index, with datas at least as long as views; null entries in
     * views are skipped, and a null selected starts with nothing selected.
     */
    public void init(final View oneView, @NonNull View[] views, final T[] datas, Set<T> selected) {
        this.oneView = oneView;
        this.views = views;
        this.datas = datas;
        if (oneView != null) {
            oneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (oneView.isSelected()) {
                        oneView.setSelected(false);
                        selectN(false);
                    } else {
                        oneView.setSelected(true);
                        selectN(true);
                    }
                }
            });
        }
        int num = views.length;
        T data;
        for (int i = 0; i < num; i++) {
            View view = views[i];
            if (view != null) {
                data = datas[i];
                if (selected == null) {
                    view.setSelected(false);
                } else {
                    view.setSelected(selected.contains(data));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(!v.isSelected());
                        // Rebuilt after the toggle, so the listener sees the new state.
                        Set<T> selSet = getSelectItems();
                        // 全选按钮，同步
                        if (oneView != null) oneView.setSelected(isAllSelected());
                        if (selectListener != null) selectListener.onSelect(selSet);
                    }
                });
            }
        }
    }

    /**
     * Sets every non-null view first, then notifies the listener once with the resulting set.
     */
    private void selectN(boolean select) {
        if (views == null) return;
        int num = views.length;
        for (int i = 0; i < num; i++) {
            View view = views[i];
            if (view != null) view.setSelected(select);
        }

        if (selectListener != null) selectListener.onSelect(getSelectItems());
    }

    /**
     * Null entries are ignored, so an array holding only nulls counts as all selected.
     */
    private boolean isAllSelected() {
        for (View view : views) {
            if (view != null && !view.isSelected()) return false;
        }
        return true;
    }

    /**
     * Returns null before init; otherwise a new HashSet, so equal data values at several indexes
     * collapse into one entry.
     */
    public Set<T> getSelectItems() {
        if (views == null) return null;
        Set<T> set = new HashSet<>();
        int num = views.length;
        for (int i = 0; i < num; i++) {
            View view = views[i];
            if (view != null && view.isSelected()) {
                set.add(datas[i]);
            }
        }
        return set;
    }

    /**
     * 重置及设置已选择项
     */
    public void setSelect(Collection<T> selected) {
        if (selected == null) {
            clearSelect();
            return;
        }
        // Walks datas, so views needs a non-null entry for each index of datas here.
        int num = datas.length;
        T data;
        for(int i = 0; i < num; i++) {
            data = datas[i];
            views[i].setSelected(selected.contains(data));
        }
        // Compares sizes only; e.g. 3 items and a 3-element collection select the all view even if
        // some elements match no item.
        if (oneView != null) oneView.setSelected(selected.size() == datas.length);
    }

    private void clearSelect() {
        if (oneView != null) oneView.setSelected(false);
        if (views != null) {
            for(View v : views) {
                if (v != null) v.setSelected(false);
            }
        }
    }

    public void setSelectListener(SelectListener<T> selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener<T> {
        void onSelect(Set<T> selected);
    }
}
