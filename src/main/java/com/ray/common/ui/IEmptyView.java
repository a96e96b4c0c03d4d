package com.ray.common.ui;

/**
 * 空界面接口: 显示/隐藏加载状态布局
 * type: 1 无数据, 2 加载中, 3 网络错误, 4 请求错误
 */
public interface IEmptyView {
    void showEmpty(short type);

    void hideEmpty();
}
