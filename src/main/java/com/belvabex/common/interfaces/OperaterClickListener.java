/*
 * Callbacks a host implements to react to progress changes, title, close-button visibility and
 * operate clicks.
 */
package com.belvabex.common.interfaces;

public interface OperaterClickListener {
    void processChanged(int progress);

    //隐藏关闭按钮
    void setCloseVisible();
    //设置标题
    void setTitle(String title);
    //操作按钮被点击
    void onOperateClick(String click);
}
