/*
 * Single-method callback signalling that password input has finished.
 */
package com.belvabex.common.view.paykeyboard;

public interface OnPasswordInputFinish {
    /**
     * 密码输入完成
     */
    void inputFinish();
}
