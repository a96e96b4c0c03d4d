/*
 * Keeps app-wide mutable state in static fields: a health page URL, two community lists, and four
 * message counters stored as strings. Either setAllMsg overload copies the total, message, notice
 * and comment counts from a response or its payload, and the getters return the stored strings.
 */
package com.braberel.constants;

import com.braberel.domain.CommunityInfo;
import com.braberel.domain.UserNoticeNum;
import com.braberel.domain.resp.UserNoticeNumResp;

import java.util.List;

public class DataConstants {


    public static String healthHomeUrl = null;

    /**
     * Each counter is "-1" until a setAllMsg call overwrites it.
     */
    public static String total = "-1";
    public static String msgcnt = "-1";
    public static String noticecnt = "-1";
    public static String commentcnt = "-1";
    public static List<CommunityInfo> SourceDateList = null;
    public static List<CommunityInfo> dataList = null;


    /**
     * 保存消息数量
     *
     */
    public static void setAllMsg(UserNoticeNumResp data) {
        // Reads through getData(), so the response's payload must be present.
        DataConstants.total = String.valueOf(data.getData().getTotal());
        DataConstants.msgcnt = String.valueOf(data.getData().getMsgCnt());
        DataConstants.noticecnt = String.valueOf(data.getData().getNoticeCnt());
        DataConstants.commentcnt = String.valueOf(data.getData().getCommentCnt());
    }
    /**
     * Same copy for an already unwrapped payload; String.valueOf turns each number into a decimal
     * string, so a count of 3 is stored as "3".
     */
    public static void setAllMsg(UserNoticeNum data) {
        DataConstants.total = String.valueOf(data.getTotal());
        DataConstants.msgcnt = String.valueOf(data.getMsgCnt());
        DataConstants.noticecnt = String.valueOf(data.getNoticeCnt());
        DataConstants.commentcnt = String.valueOf(data.getCommentCnt());
    }

    public static String  getTotal(){
        return DataConstants.total;
    };
    public static String  getMsgcnt(){
        return DataConstants.msgcnt;
    };

    public static String  getCommentcnt(){
        return DataConstants.commentcnt;
    };

    public static String  getNoticecnt(){
        return DataConstants.noticecnt;
    };

}
