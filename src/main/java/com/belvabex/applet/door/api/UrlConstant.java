/*
 * Relative endpoint paths that DoorService resolves against the Retrofit base URL.
 */
package com.belvabex.applet.door.api;

public interface UrlConstant {
    // 蓝牙开门

    String BLE_GET_DOOR_INFO = "itelligentOpenDoor/getIntelligentDoorInfo";

    String BLE_ADD_LOG = "itelligentOpenDoor/addOwnerPassLogApp";
}
