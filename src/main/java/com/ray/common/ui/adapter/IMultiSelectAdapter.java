package com.ray.common.ui.adapter;

import java.util.List;

/**
 * 多选适配器: 按位置或条目选中/取消, 查询选中项
 */
public interface IMultiSelectAdapter<T> {

    /** 选中 pos 处的条目并返回它 */
    T addSelect(int pos);

    void addSelect(T item);

    void addSelect(List<T> items);

    /** 取消 pos 处的选中并返回该条目 */
    T removeSel(int pos);

    boolean removeSel(T item);

    int getSelectCount();

    boolean isSelect(int pos);

    List<T> getSelItems();
}
