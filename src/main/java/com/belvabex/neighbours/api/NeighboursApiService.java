/*
 * Declares the Retrofit calls for the neighbours feature. Each method maps to a path from
 * NeighboursApiConstants and returns an unexecuted Call, which the caller must enqueue or execute.
 * The reply is wrapped in BaseResp or in a simple, list or paged-list response type. Paged lists
 * take curPage and pageSize as query parameters, and writes are form-encoded POSTs whose @Field
 * names become the form keys. Deletions and cancellations go out as DELETE or PUT with their ids
 * in the query string. A Retrofit instance must create the implementation, since the interface
 * holds no state.
 */
package com.belvabex.neighbours.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.ActivityInfo;
import com.belvabex.common.entity.MyActivityInfo;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.neighbours.main.TabBean;
import com.belvabex.neighbours.main.active.entity.ActivityApplyDetail;
import com.belvabex.neighbours.main.autonomy.AutonomyBean;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;
import com.belvabex.neighbours.main.talent.NeighboursTalentBean;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NeighboursApiService {

    @GET(NeighboursApiConstants.ActivityList)
    Call<SimplePagedListResp<ActivityBean>> getActivityList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET(NeighboursApiConstants.ActivityDetail)
    Call<SimpleResp<ActivityBean>> getActivityDetail(@Query("activityId") String id);

    @FormUrlEncoded
    @POST(NeighboursApiConstants.ActivityApply)
    Call<BaseResp> applyActivity(@Field("activityId") String activityId, @Field("itemId") String itemId, @Field("itemTimeId") String itemTimeId, @Field("joinUserIds") String joinUserIds, @Field("note") String note);

    @GET(NeighboursApiConstants.ActivityJoinDetailList)
    Call<SimpleResp<ActivityApplyDetail>> getActivityApplyDetail(@Query("activityId") String activityId);

    @GET(NeighboursApiConstants.NEIGHBOURS_MAIN)
    Call<SimplePagedListResp<NeighbourDetailBean>> getLastList(@QueryMap Map<String, String> parameters);

    /**
     * The topic and talent home lists take no parameters and return whole, unpaged lists.
     */
    @GET(NeighboursApiConstants.NEIGHBOURS_TOPIC)
    Call<SimpleListResp<NeighboursTopicBean>> getTopicList();

    @GET(NeighboursApiConstants.NEIGHBOURS_TOPIC_DETAIL_LIST)
    Call<SimplePagedListResp<NeighbourDetailBean>> getTopicDetailList(@QueryMap Map<String, String> parameters);

    @GET(NeighboursApiConstants.NEIGHBOURS_TALENT)
    Call<SimpleListResp<NeighboursTalentBean>> getTalentList();

    @GET(NeighboursApiConstants.NEIGHBOURS_AUTONOMYDETAIL)
    Call<SimpleResp<AutonomyBean>> getAutonomyDetailById(@Query("autonomyId") String autonomyId);

    /**
     * Despite its yes/no name, this call returns a list of TabBean rather than a flag.
     */
    @GET(NeighboursApiConstants.SHOW_STATUS)
    Call<SimpleListResp<TabBean>> isNeighborShow();

    @GET(NeighboursApiConstants.NeighbourLabelList)
    Call<SimpleResp<NeighbourLabel>> getNeighbourPublishLabel();

    /**
     * subTopicType and payMoney are primitives, so they are always sent. Retrofit writes them as
     * text; for example, unset values arrive as 0 and 0.0.
     */
    @FormUrlEncoded
    @POST(NeighboursApiConstants.NeighbourPublish)
    Call<SimpleResp<NeighbourDetailBean>> publish(@Field("imageUrls") String imageUrls, @Field("topicContent") String topicContent,
                                                  @Field("topicId") String topicId, @Field("topicType") String topicType,
                                                  @Field("subTopicType") int subTopicType, @Field("payMoney") double payMoney);

    @GET(NeighboursApiConstants.NeighbourDetail)
    Call<SimpleResp<NeighbourDetailBean>> getNeighbourDetail(@Query("neighborId") String neighborId);

    /**
     * Comments page like the other lists: curPage selects the page and pageSize its length.
     */
    @GET(NeighboursApiConstants.NeighbourDetailCommentList)
    Call<SimplePagedListResp<NeighbourComment>> getNeighbourCommentList(@Query("neighborId") String neighborId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Retrofit leaves a null String field, such as messageId, out of the form body rather than
     * sending it empty.
     */
    @FormUrlEncoded
    @POST(NeighboursApiConstants.NeighbourComment)
    Call<SimpleResp<NeighbourComment>> comment(@Field("message") String message, @Field("messageId") String messageId,
                                               @Field("neighborId") String neighborId, @Field("type") int type);

    /**
     * DELETE and PUT calls in this interface send no body, so each one carries its id as a query
     * parameter.
     */
    @DELETE(NeighboursApiConstants.NeighbourDeleteComment)
    Call<BaseResp> deleteComment(@Query("messageId") String messageId);

    /**
     * type is a String here but an int in comment; both reach the form as plain text.
     */
    @FormUrlEncoded
    @POST(NeighboursApiConstants.NeighbourPrise)
    Call<BaseResp> prise(@Field("neighborId") String neighborId, @Field("type") String type);

    @PUT(NeighboursApiConstants.NeighbourCancelPrise)
    Call<BaseResp> cancelPrise(@Query("neighborId") String neighborId);

    @GET(NeighboursApiConstants.NeighbourJoinList)
    Call<SimplePagedListResp<UserInfo>> getJoinList(@Query("neighborId") String neighborId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * The Java parameter name is not sent; the server sees only the key activityDetailType.
     */
    @GET(NeighboursApiConstants.ActivityApplyMember)
    Call<SimpleListResp<ActivityApplyMemberBean>> getApplyMember(@Query("activityDetailType") int applyType);

    @GET(NeighboursApiConstants.ActivityApplyList)
    Call<SimplePagedListResp<ActivityApplyMemberBean>> getApplyMemberList(@Query("activityId") String id, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Every field is a String, so any field left null is dropped from the form and the call
     * carries only the values supplied.
     */
    @FormUrlEncoded
    @POST(NeighboursApiConstants.EditOrAddApplyMember)
    Call<SimpleResp<ActivityApplyMemberBean>> editApplyMember(@Field("birthday") String birthday, @Field("imageUrls") String imageUrls,
                                                              @Field("joinUserId") String joinUserId, @Field("relation") String relation, @Field("sex") String sex, @Field("telephone") String telephone,
                                                              @Field("userName") String userName, @Field("userType") String userType, @Field("cardNum") String cardNum);

    @DELETE(NeighboursApiConstants.DeleteApplyMember)
    Call<BaseResp> deleteApplyMember(@Query("joinUserId") String joinUserId);

    @PUT(NeighboursApiConstants.NeighbourDelete)
    Call<BaseResp> deleteNeighbour(@Query("neighborId") String neighborId);

    @FormUrlEncoded
    @POST(NeighboursApiConstants.NeighbourReport)
    Call<BaseResp> reportNeighbour(@Field("neighborId") String neighborId, @Field("type") String type);

    @GET(NeighboursApiConstants.MainActivityList)
    Call<SimplePagedListResp<MyActivityInfo>> getMainActivityList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * The three interaction lists share the same paging and page type and differ only in path.
     */
    @GET(NeighboursApiConstants.MineInteractionPublish)
    Call<SimplePagedListResp<NeighbourDetailBean>> getMyPublishDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET(NeighboursApiConstants.MineInteractionComment)
    Call<SimplePagedListResp<NeighbourDetailBean>> getMyCommentDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET(NeighboursApiConstants.MineInteractionVote)
    Call<SimplePagedListResp<NeighbourDetailBean>> getMyVoteDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET(NeighboursApiConstants.MineInteractionActivity)
    Call<SimplePagedListResp<MyActivityInfo>> getMyActivity(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * If recordType is null, Retrofit drops that query, and the request becomes identical to
     * getMainActivityList.
     */
    @GET(NeighboursApiConstants.MainActivityList)
    Call<SimplePagedListResp<MyActivityInfo>> getPartyActivityList(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("recordType") String recordType);

    /**
     * Unlike the other activity lists, this one returns ActivityInfo items rather than
     * MyActivityInfo.
     */
    @GET(NeighboursApiConstants.MineInteractionApply)
    Call<SimplePagedListResp<ActivityInfo>> getMyApplyDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);


}
