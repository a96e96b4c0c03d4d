package com.ray.common.ui;

import java.util.List;

/**
 * 分页/列表加载视图接口
 */
public interface ILoadProgressView<T> {
    void showRefreshing(boolean active);

    void showMsg(String msg);

    /**
     * @param datas 本次加载的数据
     * @param isTop 是否为第一页(下拉刷新)的数据
     */
    void showData(List<T> datas, boolean isTop);

    void showLoadError(Throwable e, boolean isApiError);
}
