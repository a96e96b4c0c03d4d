/*
 * Callbacks a screen implements to show one loaded item, progress and errors.
 */
package com.ray.common.ui;

/**
 * 单个数据加载视图接口
 */
public interface IView<T> {
    void showRefreshing(boolean active);

    void showMsg(String msg);

    void showData(T data);

    void showLoadError(Throwable e, boolean isApiError);
}
