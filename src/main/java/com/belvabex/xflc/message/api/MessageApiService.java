/*
 * Declares the Retrofit endpoints for the message module: sending and listing private messages,
 * comment notifications, unread counts, notice lists, notice details, read counts and clearing
 * notices. Each method only builds an unexecuted Call whose relative path comes from
 * MessageApiConstants; nothing is sent until the caller enqueues or executes it, as
 * CommentListPresenter does with getCommentList through AdvancedRetrofitHelper. GET methods send
 * their arguments as URL query parameters, while the @FormUrlEncoded POST methods send their
 * @Field values as a form body. Paged endpoints take curPage and pageSize, and the response
 * wrapper type decides how the body is parsed.
 */
package com.belvabex.xflc.message.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.message.PrivateMessageDetailBean;
import com.braberel.domain.MessageInfo;
import com.braberel.domain.UserNoticeNum;
import com.belvabex.xflc.message.bean.CommentListItem;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListBean;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 消息相关接口服务
 */
public interface MessageApiService {
    /**
     * 新增留言
     *
     * @param messageInfo 留言内容
     * @param userId      用户ID
     * @param type        类型
     */
    @FormUrlEncoded
    @POST(MessageApiConstants.Message_Add_Chat)
    Call<SimpleResp<MessageInfo>> addChat(@Field("messageInfo") String messageInfo,
                                          @Field("userId") String userId, @Field("type") String type);

    /**
     * 获取邻里动态评论列表
     */
    @GET(MessageApiConstants.Message_Comment_List)
    Call<SimplePagedListResp<CommentListItem>> getCommentList(@Query("curPage") int curPage,
                                                              @Query("pageSize") int pageSize);

    /**
     * 获取用户消息未读条数
     */
    @GET(MessageApiConstants.Message_Get_User_Notice_Num)
    Call<SimpleResp<UserNoticeNum>> getUserNoticeNum();

    /**
     * 获取通知列表
     */
    @GET(MessageApiConstants.Message_Get_Notice_List)
    Call<SimpleResp<NoticeListBean>> getNoticeList(@Query("noticeType") String noticeType,
                                                   @Query("curPage") int curPage,
                                                   @Query("pageSize") int pageSize);

    /**
     * 获取物管公告列表
     */
    @GET(MessageApiConstants.Message_Get_Property_Notice_List)
    Call<SimpleResp<NoticeListBean>> getPropertyNoticeList(@Query("noticeType") String noticeType,
                                                           @Query("curPage") int curPage,
                                                           @Query("pageSize") int pageSize);

    /**
     * 获取通知类型列表
     */
    @GET(MessageApiConstants.Message_Get_Notice_Type_List)
    Call<SimpleListResp<NoticeTypeInfo>> getNoticeTypeList();

    /**
     * 获取通知信息
     */
    @GET(MessageApiConstants.Message_Get_Notice_Detail)
    Call<SimpleResp<NoticeDetail>> getNoticeDetail(@Query("noticeId") String noticeId,
                                                   @Query("noticeType") String noticeType,
                                                   @Query("sendType") int sendType);
    /**
     * 通知阅读量+1
     */
    @FormUrlEncoded
    @POST(MessageApiConstants.Message_Notice_Add_Read_Count)
    Call<BaseResp> addNoticeReadCount(@Field("noticeId") String noticeId, @Field("sendType") int sendType);


    /**
     * 全部通知已阅
     */
    @POST(MessageApiConstants.Message_Notice_All_Read)
    Call<BaseResp> noticeAllRead();

    /**
     * 清空某一类型的通知
     */
    @FormUrlEncoded
    @POST(MessageApiConstants.Message_Clean_Notice)
    Call<SimpleResp<Boolean>> clearNotice(@Field("noticeType") String noticeType);


    @POST(MessageApiConstants.USER_PRIVATE_MESSAGE)
    Call<SimplePagedListResp<MessageInfo>> getUserPrivateMessage(@QueryMap Map<String, String> curPageParams);

    /**
     * Also a POST whose only argument travels as the userId query parameter; the request carries
     * no form body.
     */
    @POST(MessageApiConstants.USER_PRIVATE_MESSAGE_DETAIL)
    Call<SimpleResp<PrivateMessageDetailBean>> getUserPrivateMessageDetail(@Query("userId") String userId);

}
