/*
 * Collects the string keys, request code and integer type codes shared by the neighbourhood
 * screens, plus string codes for praise types.
 */
package com.belvabex.common.constant;

public class NeighboursConstant {

    /**
     * Key strings for topic, club, workroom and position values; the key text differs from the
     * constant name, for example NEIGHBOR_ID is "neighborClubId".
     */
    public static final String NEIGHBOR_TOPICID = "topicId";

    public static final String NEIGHBOR_ID = "neighborClubId";

    public static final String NEIGHBOR_NAME = "neighborClubName";

    public static final String NEIGHBOR_TOPICTYPE = "topicType";
    public static final String NEIGHBOR_TOPICTITLE = "topicName";

    public static final String NEIGHBOR_WORKROOM_ID = "workRoomId";

    public static final String NEIGHBOR_SUBTOPICTYPE = "subTopicType";

    public static final String NEIGHBOR_SUBCODE = "subCode";

    public static final String NEIGHBOR_ITEM_CLICK_POSITION = "position";

    public static final int APPLY_GROUP_REQUEST_CODE = 1100;


    /**
     * 社区活动
     */
    public static final int NEIGHBOUR_ACTIVITY = 1;

    /**
     * 趣味活动
     */
    public static final int NEIGHBOUR_ACTIVE = 2;

    /**
     * 固定社区ID：迁址、搬家、装修
     */
    public static final int NEIGHBOUR_HOUSE = 3;

    /**
     * 固定社区ID:捐赠、义卖
     */
    public static final int NEIGHBOUR_THINGS = 4;

    /**
     * 固定社区ID：帮忙、帮助
     */
    public static final int NEIGHBOUR_HELP = 5;

    /**
     * 幼教点评
     */
    public static final int NEIGHBOUR_FLEA = 6;

    /**
     * 固定社区ID:讨论、征集
     */
    public static final int NEIGHBOUR_WORKROOM = 7;

    /**
     * 小区团购
     */
    public static final int NEIGHBOUR_MU_NEIGHBOUR = 8;

    /**
     * 经验分享
     */
    public static final int NEIGHBOUR_RED = 9;

    /**
     * 社区合作
     */
    public static final int NEIGHBOUR_COOROPERATION = 14;

    /**
     * 房屋转租：或租房
     */
    public static final int NEIGHBOUR_SUBLET = 15;

    /**
     * Type codes run 1 to 9 and then jump to 14, 15 and 16; 10 to 13 are not defined here, so a
     * new code should be checked against the existing values.
     */
    public static final int SUPERMARKET_SUBLET = 16;


    /**
     * Praise types are strings with the values "0", "1" and "3"; no type "2" is defined here.
     */
    public static class PraiseType {
        /**
         * 圈子点赞
         */
        public static final String PRAISE_POST = "0";
        /**
         * 志愿者点赞
         */
        public static final String PRAISE_VOLUNTEER = "1";

        /**
         * 房管家点赞
         */
        public static final String PRAISE_HOST_UNION = "3";
    }
}
