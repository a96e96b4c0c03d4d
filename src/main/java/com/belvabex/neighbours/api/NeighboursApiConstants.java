/*
 * Holds the endpoint paths that NeighboursApiService annotations refer to, grouped into neighbour
 * posts, activity sign-up and the user's own interaction lists. The trailing comments name the
 * feature behind each path. Most entries are relative paths, which Retrofit resolves against the
 * client's base URL. NEIGHBOUR_GROUP_LIST is instead built as an absolute address through
 * formatURL.
 */
package com.belvabex.neighbours.api;

import com.belvabex.common.utils.AppUtils;

public class NeighboursApiConstants {

    public static final String SHOW_STATUS = "neighbor/isNeighborShow";//小区请求是否显示异邻
    public static final String NEIGHBOURS_MAIN = "neighbor/list";//异邻-动态
    public static final String NEIGHBOURS_TOPIC = "neighbor/topic/home";//异邻-话题首页
    public static final String NEIGHBOURS_TOPIC_DETAIL_LIST = "neighbor/topic/list";//异邻-话题详情列表
    public static final String NEIGHBOURS_TALENT = "neighbor/expert/home";//异邻-达人首页
    public static final String NEIGHBOURS_AUTONOMYDETAIL = "autonomy/autonomyDetail";//异邻-小区自治
    public static final String NEIGHBOUR_GROUP_LIST = formatURL("scNeighborGroupActionV36!queryGoodNeighborClubList");//异邻-邻居群
    public static final String NeighbourLabelList = "neighbor/topic/addHome";// 发布列表
    public static final String NeighbourPublish = "neighbor/topic/add";// 发布
    public static final String NeighbourDetail = "neighbor/topic/detail";// 详情
    public static final String NeighbourDetailCommentList = "neighbor/topic/commentList";// 评论列表
    public static final String NeighbourComment = "neighbor/addComment";// 评论
    public static final String NeighbourDeleteComment = "neighbor/deleteComment";// 删除评论
    public static final String NeighbourPrise = "neighbor/addPraise";// 点赞
    public static final String NeighbourCancelPrise = "neighbor/cancelPraise";// 取消点赞
    public static final String NeighbourJoinList = "neighbor/topic/praiseList";//赞列表
    public static final String NeighbourDelete = "neighbor/deleteTopic";//删除异邻
    public static final String NeighbourReport = "neighbor/topic/complain";//举报

    public static final String ActivityList = "activity/list";//列表
    public static final String ActivityDetail = "activity/detail";//详情
    public static final String ActivityApply = "activity/apply/add";// 报名
    public static final String ActivityJoinDetailList = "activity/apply/detail";// 参加详情列表
    public static final String EditOrAddApplyMember = "activity/addParticipant";// 添加修改报名成员
    public static final String ActivityApplyMember = "activity/getParticipantList";// 获取报名成员
    public static final String DeleteApplyMember = "activity/deleteParticipant";// 删除报名成员
    public static final String ActivityApplyList = "activity/apply/list";// 活动报名列表

    /**
     * Two service methods, getMainActivityList and getPartyActivityList, share this path and
     * differ only by the recordType query.
     */
    public static final String MainActivityList = "socialactivity/getActivityList";//活动列表
    public static final String MineInteractionPublish = "interactive/issueList";//我的-互动-发布列表
    public static final String MineInteractionComment = "interactive/commentList";//我的-互动-评论列表
    public static final String MineInteractionVote = "interactive/voteList";//我的-互动-点赞列表
    public static final String MineInteractionActivity = "socialactivity/getMyActivityList";//我的-互动-组局列表
    public static final String MineInteractionApply = "socialactivity/getyMyApplyList";//我的-互动-报名列表


    /**
     * Joins the V36 base URL and the path with a slash and appends .action. For example, base B
     * and path p!q give B/p!q.action. Because %s prints null as text, a null base would yield
     * null/p!q.action.
     */
    public static String formatURL(String urlPath) {
        return String.format("%s/%s.action", AppUtils.getInstance().getV36BaseUrl(), urlPath);
    }
}
