/*
 * Carries an int type naming the kind of sign-up cancellation, taken from ActionType.
 */
package com.belvabex.common.event;

public class ActivityQREvent {

    public int type;

    public interface ActionType {
        int Cancel_Apply=1;  //取消活动报名的事件
        int All_Cancel_Apply=2; //在所有页面都可以接收到的取消报名的事件   可自行添加需要的地方
    }
}
