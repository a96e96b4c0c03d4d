/*
 * Makes a group of views act as one single-choice selector, pairing each view with the data item
 * at the same index. init puts a click listener on every non-null view. A click asks the
 * SelectListener first, and only a false answer stores that item as the current selection and
 * marks just the clicked view selected. setSelect and setSelectPosition go through the same path
 * by simulating a click, so the listener can also veto selections made from code. Items are
 * matched by reference (==), not equals.
 */
package com.ray.common.ui.utils;

import android.app.Activity;
import android.view.View;

/**
 * 多个View做单选
 *
 */
public class SingleSelectLayoutHelper<T> {
    /**
     * Return true to cancel the switch; return false to let the clicked item become the current
     * selection.
     */
    public interface SelectListener<T> {
        boolean onSelect(T sel);
    }

    private T[] datas;
    private View[] views;
    private SelectListener<T> selectListener;
    private T curSel;

    /**
     * views and datas are read at the same index, so datas must be at least as long as views. If
     * no entry is the same object as sel, curSel keeps its previous value, which is null on a
     * first call.
     */
    public void init(View[] views, T[] datas, T sel) {
        int length = views.length;
        for (int i = 0; i < length; i++) {
            View view = views[i];
            if (view == null) {
                continue;
            }
            final T data = datas[i];
            // Example: if sel is the very object stored in datas[1], only views[1] starts selected
            // and curSel becomes datas[1].
            view.setSelected(sel == data);
            if (sel == data) {
                curSel = data;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 未设置监听时不切换选中
                    boolean cancel = true;
                    // With no listener, cancel stays true, so clicks never change the selection.
                    if (selectListener != null) {
                        cancel = selectListener.onSelect(data);
                    }
                    if (!cancel) {
                        curSel = data;
                        // views here is the method parameter captured by the listener, not the
                        // field, so the clicked view is compared against the array this call
                        // wired.
                        selectView(views, v);
                    }
                }
            });

        }
        // Stored only after wiring; until then setSelect and setSelectPosition return without
        // doing anything.
        this.datas = datas;
        this.views = views;
    }

    /**
     * A null ids array leaves the helper untouched. An id not found under root gives a null slot,
     * which init skips.
     */
    public void init(View root, int[] ids, T[] datas, T sel) {
        if (ids == null) {
            return;
        }
        // Fills the field directly; the delegated init then stores the same array again.
        views = new View[ids.length];
        int i = 0;
        for (int id : ids) {
            views[i++] = root.findViewById(id);
        }
        init(views, datas, sel);
    }

    /**
     * Same as the View overload, but the ids are looked up in the activity's window.
     */
    public void init(Activity activity, int[] ids, T[] datas, T sel) {
        if (ids == null) {
            return;
        }
        views = new View[ids.length];
        int i = 0;
        for (int id : ids) {
            views[i++] = activity.findViewById(id);
        }
        init(views, datas, sel);
    }

    /**
     * Marks only the view identical to selView as selected and clears every other non-null view.
     */
    private void selectView(View[] views, View selView) {
        int length = views.length;
        for (int i = 0; i < length; i++) {
            if (views[i] == null) {
                continue;
            }
            views[i].setSelected(views[i] == selView);
        }
    }

    public T getCurSelect() {
        return curSel;
    }

    /**
     * Finds the first item identical to data and clicks its view, so the listener still decides. A
     * missing item, a null view, or an index past the views array does nothing.
     */
    public void setSelect(T data) {
        if (datas == null || views == null) {
            return;
        }
        int i = 0;
        for (T datum : datas) {
            if (datum == data) {
                if (i < views.length && views[i] != null) {
                    views[i].performClick();
                }
                return;
            }
            i++;
        }
    }

    /**
     * Goes through the same click path as a user tap. An index at or beyond the array length, or a
     * null view at that index, is ignored.
     */
    public void setSelectPosition(int index) {
        if (views == null || index >= views.length || views[index] == null) {
            return;
        }
        views[index].performClick();
    }

    public void setSelectListener(SelectListener<T> selectListener) {
        this.selectListener = selectListener;
    }
}
