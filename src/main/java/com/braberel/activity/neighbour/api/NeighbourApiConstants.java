package com.braberel.activity.neighbour.api;

/**
 * 邻居相关接口路径
 */

public class NeighbourApiConstants {
    //邻居列表
    public static final String NEIGHBOR_LIST = "neighbors/neighborList";

    /**
     * 工作室列表
     */
    public static final String QUERY_WORK_ROOM_LIST = "neighbors/queryWorkRoomList";
    /**
     * 工作室详情
     */
    public static final String QUERY_WORK_ROOM_DETAIL = "neighbors/workRoomDetail";

}
