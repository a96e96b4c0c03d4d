package com.belvabex.common.view.pick;

/**
 * 滚轮的监听
 */
public interface LoopScrollListener {
    
    /**
     * 选择好之后回调，第几项
     * @param item 第几项
     */
    void onItemSelect(int item);
    
}
