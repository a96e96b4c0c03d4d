/*
 * Contract for a parent item that reports its level, its children and its expanded state.
 */
package com.selratro.recycleradapter.entity;

import java.util.List;

/**
 * 父节点接口，如果item为一级目录，则实现{@link IExpandable}
 *
 * @param <T> 二级目录的类型
 */
public interface IExpandable<T> {

    int getLevel();

    List<T> getSubItems();

    boolean isExpanded();

    void setExpanded(boolean expanded);

}
