package com.selratro.locksdk.vo

/**
 * Display state for loading indicators.
 */
enum class LoadingVo {
    REFRESH_SHOW, //下拉刷新的旋转效果
    LOAD_MORE_SHOW, //下拉加载更多的相关布局显示
    DIALOG_SHOW,
    HIDE // 全部隐藏
}
