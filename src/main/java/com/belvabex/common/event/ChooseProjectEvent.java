/*
 * Marker event with no fields; receiving an instance is the whole signal.
 */
package com.belvabex.common.event;

/**
 * 如果重新选择项目，那么选择房间界面需要取消订阅
 */

public class ChooseProjectEvent {

    public ChooseProjectEvent() {
    }

}
