/*
 * Event whose int type picks the return target, using the ActionType codes 0 to 3.
 */
package com.belvabex.neighbours.main.event;

public class H5ActiveBackEvent {

    /**
     * 0: 返回邻里活动
     * 1: 返回我的活动
     * 2: 返回我的申请
     */
    public int type;


    public interface ActionType {
        int ActiveList = 0;
        int MyActiveList = 1;
        int MyApplyActive = 2;
        int ActiveCheck = 3;//审核
    }

}
