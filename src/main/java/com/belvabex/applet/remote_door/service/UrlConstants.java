/*
 * Relative endpoint paths for the remote door requests, used as the @GET values in
 * RemoteDoorService.
 */
package com.belvabex.applet.remote_door.service;

public interface UrlConstants {

    /**
     * 获取可远程开门的门禁信息
     */
    String getIntelligentDoorInfo = "buttonOpenDoor/getIntelligentDoorInfo";

    /**
     * 开门
     */
    String openDoor = "buttonOpenDoor/open";
}
