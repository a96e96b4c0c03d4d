/*
 * Declares the Retrofit endpoints for the app's services: server time, premises and renting lists,
 * recruiting (contact person, welfare tags, positions, resumes), mentors, ETC cards, meeting-room
 * reservation, car-park cards and applications, red packets, organisation account, bills, logout
 * and passage. Each method returns an unexecuted Call whose relative path resolves against the
 * Retrofit base URL. Responses come wrapped in the shared response classes, except for a few that
 * parse straight into a bean. Where curPage and pageSize appear as parameters they are ints, so
 * both are always sent.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.server.park.di.ParkCarNumberValid;
import com.braberel.activity.server.park.di.ParkContinueData;
import com.braberel.activity.server.park.di.ParkOrderData;
import com.braberel.activity.server.park.di.ParkingData;
import com.braberel.domain.BranchInfo;
import com.braberel.domain.CityInfo;
import com.braberel.domain.EtcCardInfo;
import com.braberel.domain.MyBillDetailInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.domain.ParkHistoryBean;
import com.braberel.domain.ParkOrderDetailBean;
import com.braberel.domain.ParkingCarAddressBean;
import com.braberel.domain.ParkingCarAreaBean;
import com.braberel.domain.RegisterInviteNoBean;
import com.braberel.domain.resp.MyPayResp;
import com.belvabex.common.entity.BuildBean;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.EnterpriseMentorList;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.entity.LinkManBean;
import com.belvabex.common.entity.MoneyPayResultInfo;
import com.belvabex.common.entity.Neighborhood;
import com.belvabex.common.entity.QRCodeDoorInfo;
import com.belvabex.common.entity.RentingBean;
import com.belvabex.common.entity.ResumeBean;
import com.belvabex.meet.bean.MeetCalendarDay;
import com.belvabex.meet.bean.MeetHistoryBean;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;
import com.belvabex.meet.bean.MeetRoomListBean;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.MeetTypeBean;
import com.belvabex.meet.bean.ReservationPlaceBean;
import com.belvabex.organization.mine.di.AccountInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Function 服务接口
 */
public interface ServiceService {
    /**
     * The server time comes back as a String inside SimpleResp, and any parsing into a number or
     * date is left to the caller.
     */
    @GET("time/timestamp")
    Call<SimpleResp<String>> getServerTime();

    @GET("settleDown/getPremisesInfo")
    Call<SimplePagedListResp<BuildBean>> getSurroundingList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("headhunter/enterprise/getLinkman")
    Call<SimpleResp<LinkManBean>> getLinkManInfo(@Query("orgId") String orgId);

    /**
     * The contact person travels as one String in the linkmanInfo field, so the caller must
     * serialize all contact data into that value.
     */
    @FormUrlEncoded
    @POST("headhunter/enterprise/linkmanSave")
    Call<BaseResp> saveLinkManInfo(@Field("linkmanInfo") String linkMan, @Field("orgId") String orgId);

    @GET("headhunter/enterprise/treatmentlList")
    Call<SimpleListResp<ChooseItem>> getWelfareTags(@Query("orgId") String orgId);

    @FormUrlEncoded
    @POST("headhunter/enterprise/treatmentAdd")
    Call<SimpleResp<ChooseItem>> addWelfareTag(@Field("orgId") String orgId, @Field("treatmentName") String treatmentName);

    /**
     * A DELETE with both ids as query parameters and no body.
     */
    @DELETE("headhunter/enterprise/treatmentDel")
    Call<BaseResp> delWelfareTag(@Query("treatmentId") String treatmentId, @Query("orgId") String orgId);

    /**
     * Parameter order differs from getCompanyJobList: here orgId comes last, after the paging
     * ints, so calls copied between the two must be reordered.
     */
    @GET("headhunter/user/positionList")
    Call<SimplePagedListResp<JobBean>> getUserJobList(
            @Query("condition") String condition,
            @Query("curPage") int curPage,
            @Query("pageSize") int pageSize,
            @Query("orgId") String orgId);

    /**
     * Here orgId is the second argument, before curPage and pageSize.
     */
    @GET("headhunter/enterprise/positionList")
    Call<SimplePagedListResp<JobBean>> getCompanyJobList(
            @Query("condition") String condition,
            @Query("orgId") String orgId,
            @Query("curPage") int curPage,
            @Query("pageSize") int pageSize);

    /**
     * positionId is inserted as a URL-encoded path segment, and a null id makes Retrofit throw
     * instead of building a request.
     */
    @GET("headhunter/user/positionDetail/{positionId}")
    Call<SimpleResp<JobBean>> getUserJObDetail(@Path("positionId") String positionId);

    @GET("headhunter/enterprise/positionEdit/{positionId}")
    Call<SimpleResp<JobBean>> getCompanyJobDetail(@Path("positionId") String positionId);

    /**
     * Both values become path segments, e.g. positionId "12" and status 1 give
     * headhunter/enterprise/positionStatusUpdate/12/1.
     */
    @PUT("headhunter/enterprise/positionStatusUpdate/{positionId}/{status}")
    Call<BaseResp> updateJob(@Path("positionId") String positionId, @Path("status") int status);

    /**
     * Every entry of the map goes into the query string of this POST, and no body is sent.
     */
    @POST("headhunter/enterprise/positionSaveOrUpdate")
    Call<BaseResp> saveCompanyJob(@QueryMap Map<String, String> param);

    @DELETE("headhunter/enterprise/positionDel/{positionId}")
    Call<BaseResp> deleteCompanyJob(@Path("positionId") String positionId);

    /**
     * Although it is a GET, it sends the orderId as its only query parameter.
     */
    @GET("headhunter/enterprise/resumeDisable")
    Call<BaseResp> disableResume(@Query("orderId") String orderId);

    @GET("headhunter/enterprise/resumeList")
    Call<SimplePagedListResp<ResumeBean>> getResumeList(@Query("condition") String condition,
                                                        @Query("orgId") String orgId,
                                                        @Query("curPage") int curPage,
                                                        @Query("pageSize") int pageSize);

    @GET("headhunter/enterprise/resumeDetail/{resumeId}")
    Call<SimpleResp<ResumeBean>> getResumeDetail(@Path("resumeId") String resumeId);

    @GET("enterpriseGuider/guiderList")
    Call<SimplePagedListResp<EnterpriseMentorList>> getMentorList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("enterpriseGuider/guider/{id}")
    Call<SimpleResp<EnterpriseMentorList>> getMentorById(@Path("id") String id);

    @GET("settleDown/officialRentInfo")
    Call<SimplePagedListResp<RentingBean>> getOfficialRentingList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * The same path serves two verbs: this GET pages through a community's listings, and
     * publishRenting below POSTs a new one.
     */
    @GET("neighbors/community/lend")
    Call<SimplePagedListResp<Neighborhood>> getPersonalRentingList(@Query("communityId") String communityId,
                                                                   @Query("curPage") int curPage,
                                                                   @Query("pageSize") int pageSize);

    /**
     * picIds repeats once per list element; an empty list sends the topic and content without any
     * picture field.
     */
    @FormUrlEncoded
    @POST("neighbors/community/lend")
    Call<BaseResp> publishRenting(@Field("topicTag") String topic,
                                  @Field("topicContent") String content,
                                  @Field("picIds") List<String> urls);

    @GET("citicEtc/queryCardType")
    Call<SimpleListResp<EtcCardInfo>> queryCardType();

    /**
     * The list is wrapped as the data of a SimpleResp rather than a SimpleListResp, so callers
     * take the List from the single data value; queryNetPoint and getJubList use the same shape.
     */
    @GET("citicEtc/queryCity")
    Call<SimpleResp<List<CityInfo>>> queryCity(@Query("type") String type);

    @GET("citicEtc/queryNetPoint")
    Call<SimpleResp<List<BranchInfo>>> queryNetPoint(@Query("cityId") String cityId, @Query("type") String type);

    @GET("server/querySubDescribe")
    Call<SimpleResp> querySubDescribe(@Query("subCode") String code);

    /**
     * A PUT whose whole invoice-title map goes into the query string.
     */
    @PUT("estates/updateEstatesOrderInvoiceTitle")
    Call<BaseResp> commitBill(@QueryMap Map<String, String> map);

    @GET("citicEtc/getJubList")
    Call<SimpleResp<List<EtcCardInfo>>> getJubList();

    @GET("wasu/bind")
    Call<BaseResp> binderHuaShu(@Query("stbid") String stbid);

    /**
     * The meeting-room calls below form one flow: list places, read one place's detail, fetch its
     * calendar by placeId, then fetch sessions for a chosen date string.
     */
    @GET("reservationPlace/getPlaceListByType")
    Call<SimplePagedListResp<MeetRoomListBean>> getPlaceList(@QueryMap Map<String, String> map);

    @GET("reservationPlace/getPlaceNewByParam")
    Call<SimplePagedListResp<MeetRoomIntroduceBean>> getPlaceByParam(@QueryMap Map<String, String> map);

    @GET("reservationPlace/getCPlaceDetailById")
    Call<SimpleResp<MeetRoomIntroduceBean>> getCPlaceDetailById(@Query("id") String id);

    @GET("reservationPlace/getAllPlaceDateByPlaceId")
    Call<SimpleListResp<MeetCalendarDay>> getMeetCalendar(@Query("placeId") String placeId);

    /**
     * Takes the place id and a date String, sent under the query key placeDate.
     */
    @GET("reservationPlace/getScheduleInfoByPlaceIdAndPlaceDateId")
    Call<SimpleListResp<MeetSessionItemBean>> getDatePlaceList(@Query("placeId") String placeId, @Query("placeDate") String placeDate);

    @GET("reservationPlace/getOrderCanUseCount")
    Call<SimpleResp<String>> getOrderCanUse();

    @GET("reservationPlace/getCMyOrderList")
    Call<SimplePagedListResp<MeetHistoryBean>> getMeetHistory(@QueryMap Map<String, String> map);

    /**
     * Two cancel endpoints exist: this PUT sends only orderId, while cancelTheMeetOrder POSTs to
     * cancelBook with a reason as well.
     */
    @PUT("reservationPlace/cancelOrder")
    Call<SimpleResp> cancelMeetOrder(@Query("orderId") String orderId);

    /**
     * Both values are query parameters on a POST with no body; a null cancelReason is left out of
     * the URL.
     */
    @POST("reservationPlace/cancelBook")
    Call<SimpleResp> cancelTheMeetOrder(@Query("orderId") String orderId, @Query("cancelReason") String cancelReason);

    /**
     * The response is not wrapped, so the body is parsed straight into RegisterInviteNoBean.
     */
    @GET("user/registerInviteNo")
    Call<RegisterInviteNoBean> getToken();

    /**
     * The Java names differ from the form fields: isUserMiner is sent as myMoney, price as
     * orderMoney and orderNumber as orderId, while pwd travels in the form body instead of the
     * URL.
     */
    @FormUrlEncoded
    @POST("pay/getResumeBalancePay")
    Call<SimpleResp<MoneyPayResultInfo>> resumePayByBalance(
            @Field("pwd") String pwd,
            @Field("myMoney") String isUserMiner,
            @Field("orderMoney") String price,
            @Field("orderId") String orderNumber);

    @GET("reservationPlace/getBookedTypeList")
    Call<SimpleListResp<MeetTypeBean>> getPlaceTypeList();

    @GET("reservationPlace/getUserOrderDetail")
    Call<SimpleResp<ReservationPlaceBean>> getReservationDetail(@Query("orderId") String orderId);

    /**
     * The list of relation ids is written to the body by the Retrofit instance's converter, while
     * the card id fills the path segment.
     */
    @POST("carParkApplication/carParkCard/{id}/updateCarRelation")
    Call<SimpleResp> updateCarRelation(@Path("id") String id, @Body List<String> relationIds);

    /**
     * All car numbers are sent in the one carNums String along with the card id.
     */
    @GET("carParkApplication/carNumValid")
    Call<SimpleListResp<ParkCarNumberValid>> carNumValid(@Query("carNums") String numbers, @Query("cardId") String id);

    /**
     * Rent types come back as Integers, but carParkSuitNum takes rentType as a String, so callers
     * convert between the two.
     */
    @GET("carParkApplication/carParkSuit/rentType")
    Call<SimpleListResp<Integer>> carParkSuitRentType();

    @GET("carParkApplication/carParkSuit/countRoomNum")
    Call<SimpleResp<String>> carParkSuitNum(@Query("rentType") String rentType);

    @GET("carParkApplication/carParkSlot/page")
    Call<SimplePagedListResp<ParkingCarAddressBean>> carParkSlot(@Query("roomNumName") String no,
                                                                 @Query("curPage") int pageNum,
                                                                 @Query("pageSize") int pageSize);

    @GET("carParkApplication/carParkZone/page")
    Call<SimplePagedListResp<ParkingCarAreaBean>> carParkZone(@Query("curPage") int pageNum,
                                                              @Query("pageSize") int pageSize);

    @GET("carParkApplication/carParkCard/getMyCarParkCard")
    Call<SimpleListResp<ParkingData>> getParkCardList();

    /**
     * getParkList and getParkOrder share this path, verb and query map and differ only in the bean
     * the page is parsed into, so the chosen method decides how the same response is read.
     */
    @GET("carParkApplication")
    Call<SimplePagedListResp<ParkHistoryBean>> getParkList(@QueryMap Map<String, String> map);

    @GET("carParkApplication")
    Call<SimplePagedListResp<ParkOrderData>> getParkOrder(@QueryMap Map<String, String> map);

    @GET("carParkApplication/{id}")
    Call<SimpleResp<ParkOrderDetailBean>> getParkOrderDetail(@Path("id") String id);

    /**
     * The id here is an int, whereas getParkOrderDetail takes a String id for the same path
     * position.
     */
    @PUT("carParkApplication/{id}/cancel")
    Call<SimpleResp> cancelParkingOrder(@Path("id") int id);

    @GET("universal/qrcode/common/getUserUniversalQRCodeKey")
    Call<SimpleResp<QRCodeDoorInfo>> getUserOpenDoorQRCodeKey();

    /**
     * Both red-packet queries return MyRedPacketInfoResp directly, not inside a SimpleResp
     * wrapper.
     */
    @GET("treasureShu/getSubjectCommonRedPacketList")
    Call<MyRedPacketInfoResp> getSubjectCommonRedPacketList(@QueryMap Map<String, String> map);

    @GET("treasureShu/getOrderAvailableRedPacketList")
    Call<MyRedPacketInfoResp> getOrderAvailableRedPacketList(@QueryMap Map<String, String> map);

    @GET("orgStruct/myOrgAccountHome")
    Call<SimpleResp<AccountInfo>> getOrgAccountHome(@Query("orgId") String orgId);

    /**
     * A POST whose two ids are query parameters, with no body.
     */
    @POST("orgInfo/changeMyOrgAddress")
    Call<BaseResp> updateDefaultAddress(@Query("orgId") String orgId, @Query("houseId") String houseId);

    /**
     * A GET that returns ParkContinueData for one card id given in the path.
     */
    @GET("carParkApplication/CarParkCard/{id}/renew")
    Call<SimpleResp<ParkContinueData>> verifyParkCardStatus(@Path("id") String id);

    @GET("userAccount/myBillDetail/{billId}")
    Call<SimpleResp<MyBillDetailInfo>> getMyBillDetail(@Path("billId") String billId);

    @GET("estates/getEstatesInfo4H5")
    Call<SimpleResp<MyPayResp>> paymentEnable();

    /**
     * Neither logout nor updateUserLogOnData takes parameters, and the logout POST sends no body.
     */
    @POST("logout")
    Call<BaseResp> userLogout();

    @GET("login/updateUserLogOnData")
    Call<BaseResp> updateUserLogOnData();

    /**
     * The Java parameter condition is sent as the single form field param.
     */
    @FormUrlEncoded
    @POST("ownerPassage/passage")
    Call<BaseResp> ownerPassage(@Field("param") String condition);
}
