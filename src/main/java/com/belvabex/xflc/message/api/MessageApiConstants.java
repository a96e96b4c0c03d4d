package com.belvabex.xflc.message.api;

/**
 * 消息 接口常量类
 */

public class MessageApiConstants {

    /***************************************    留言    *******************************************/
    /**
     * 用户发表留言
     */
    public static final String Message_Add_Chat = "message/privateLetter";
    //获取未读消息条数
    public static final String Message_Get_User_Notice_Num = "notice/getUserNoticeNum";
    //获取通知列表
    public static final String Message_Get_Notice_List = "notice/getNoticeList";
    //获取社区评论列表
    public static final String Message_Comment_List = "notice/getNoticeCommentList";
    //清除公告
    public static final String Message_Clean_Notice = "notice/clearNotice";
    //获取通告详情-用于查看通告详情
    public static final String Message_Get_Notice_Detail = "notice/getNoticeDetail";
    //通告阅读量新增
    public static final String Message_Notice_Add_Read_Count = "notice/increaseReadCount";
    //物管公告数据
    public static final String Message_Get_Property_Notice_List = "notice/getPropertyNoticeList";
    /**全部已读*/
    public static final String Message_Notice_All_Read = "notice/allRead";
    /**
     * 通告类型列表
     */
    public static final String Message_Get_Notice_Type_List = "notice/getNoticeTypeList";


    /**
     * 用户留言列表
     */
    public static final String USER_PRIVATE_MESSAGE = "message/userPrivateMessages";
    /**
     * 房屋留言详情
     */
    public static final String USER_PRIVATE_MESSAGE_DETAIL = "message/userPrivateMessageDetails";


}
