/*
 * Tells listeners which profile list to refresh through refreshType, which matches one of the
 * refresh_type constants: 1 family, 2 car, 3 ware house.
 */
package com.belvabex.common.event;

/**
 * 完善信息列表刷新事件
 */

public class CompleteInfomationRefreshEvent {

    public static int refresh_type_family = 1;      //家庭成员列表更新
    public static int refresh_type_car = 2;      //车辆列表更新
    public static int refresh_type_ware_house = 3;      //仓位信息更新
    /**
     * Package-private, so code in other packages reads it through getRefreshType.
     */
    int refreshType;

    public CompleteInfomationRefreshEvent(int refreshType) {
        this.refreshType = refreshType;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
