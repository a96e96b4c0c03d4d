/*
 * Reports an automatic-login result; the no-argument constructor reports failure, setting
 * isComplete false.
 */
package com.belvabex.common.event;

public class AutoLoginEvent {
    public boolean isComplete; //自动登录是否成功了

    public AutoLoginEvent(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public AutoLoginEvent() {
        this.isComplete = false;
    }

}
