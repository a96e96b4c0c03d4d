/*
 * Declares the app's HTTP API as a Retrofit interface in which each annotated method stands for
 * one endpoint and returns an RxJava 1 Observable. Most responses arrive wrapped in ApiDataResult,
 * or ApiPageListResult for paged lists; getKLMY and getKLMYArgument return bare beans from a
 * caller-supplied absolute URL. The nested Factory builds the OkHttp client, the Gson converter
 * and the RxJava call adapter, then has Retrofit generate an implementation of the interface. With
 * RxJava's call adapter a request is not sent when the method is called, only when the returned
 * Observable is subscribed, and each subscription sends it again.
 */
package com.hx.communityforhkyn.model.repository;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.body.AddAccountBody;
import com.hx.communityforhkyn.model.body.AddAppDecorationBody;
import com.hx.communityforhkyn.model.body.AddOrderBody;
import com.hx.communityforhkyn.model.body.ApplyDepositBody;
import com.hx.communityforhkyn.model.body.ReturnDepositBody;
import com.hx.communityforhkyn.model.body.SubmitPersonInfoBody;
import com.hx.communityforhkyn.model.domain.AccountBalanceDto;
import com.hx.communityforhkyn.model.domain.AccountDetailDto;
import com.hx.communityforhkyn.model.domain.AccountResultDto;
import com.hx.communityforhkyn.model.domain.AccountTradeListDto;
import com.hx.communityforhkyn.model.domain.AddAccountDto;
import com.hx.communityforhkyn.model.domain.AddAppDecorationDto;
import com.hx.communityforhkyn.model.domain.AddOrderDto;
import com.hx.communityforhkyn.model.domain.AdvanceInfoDto;
import com.hx.communityforhkyn.model.domain.AppDecorationDetailDto;
import com.hx.communityforhkyn.model.domain.BankCard;
import com.hx.communityforhkyn.model.domain.BankInfoList;
import com.hx.communityforhkyn.model.domain.ChargeBillDto;
import com.hx.communityforhkyn.model.domain.CheckCommonMsgDto;
import com.hx.communityforhkyn.model.domain.CodeWordDto;
import com.hx.communityforhkyn.model.domain.DecorationFeeBean;
import com.hx.communityforhkyn.model.domain.DecorationGuideDto;
import com.hx.communityforhkyn.model.domain.DecorationProgressDto;
import com.hx.communityforhkyn.model.domain.DeducSignDto;
import com.hx.communityforhkyn.model.domain.DeductionDetailBean;
import com.hx.communityforhkyn.model.domain.DrawCash;
import com.hx.communityforhkyn.model.domain.EarnestRecordInfoDto;
import com.hx.communityforhkyn.model.domain.FaceDeviceDto;
import com.hx.communityforhkyn.model.domain.FaceInfoDto;
import com.hx.communityforhkyn.model.domain.FinancialAppOpenBankCodeDto;
import com.hx.communityforhkyn.model.domain.GFFaceResult;
import com.hx.communityforhkyn.model.domain.GfHzfPayInfoDto;
import com.hx.communityforhkyn.model.domain.HistoricalBillsDto;
import com.hx.communityforhkyn.model.domain.IdCardImageDto;
import com.hx.communityforhkyn.model.domain.KLMYTokenArgumentBean;
import com.hx.communityforhkyn.model.domain.KLMYTokenBean;
import com.hx.communityforhkyn.model.domain.MsgCode;
import com.hx.communityforhkyn.model.domain.MyOrgAddressDto;
import com.hx.communityforhkyn.model.domain.OccupationDto;
import com.hx.communityforhkyn.model.domain.OperationPositionDto;
import com.hx.communityforhkyn.model.domain.PayPwdDto;
import com.hx.communityforhkyn.model.domain.PayStatusDto;
import com.hx.communityforhkyn.model.domain.PersonInfoItemDto;
import com.hx.communityforhkyn.model.domain.PreStoredAccountListDto;
import com.hx.communityforhkyn.model.domain.PreStoredListDto;
import com.hx.communityforhkyn.model.domain.ProvinceCityDto;
import com.hx.communityforhkyn.model.domain.QADto;
import com.hx.communityforhkyn.model.domain.SearchBankInfoListDto;
import com.hx.communityforhkyn.model.domain.SignInfo;
import com.hx.communityforhkyn.model.domain.StaffCheckInfoDto;
import com.hx.communityforhkyn.model.domain.StaffOwnerInfoDto;
import com.hx.communityforhkyn.model.domain.UpgradeAccountNewDto;
import com.hx.communityforhkyn.model.domain.UserInfoDto;
import com.selsatra.model.base.http.EmptyGsonConverterFactory;
import com.selsatra.model.base.http.NetworkErrorInterceptor;
import com.selsatra.model.base.http.RetrofitInterceptorV37;
import com.selsatra.model.base.http.TokenExpiredInterceptor;
import com.selsatra.model.base.response.base.ApiDataResult;
import com.selsatra.model.base.response.base.ApiPageListResult;
import com.selsatra.model.base.utils.RetrofitHttpUtil;

import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface IHttpService {
    /**
     * 保证金免看弹窗
     */
    @GET("personInfo/getInitCodeWordList")
    Observable<ApiDataResult<CodeWordDto>> getInitCodeWordList();

    /**
     * 装修指南
     */
    @GET("decoration/guide")
    Observable<ApiDataResult<DecorationGuideDto>> guide();

    /**
     * 装修进度
     */
    @GET("decoration/list")
    Observable<ApiPageListResult<DecorationProgressDto>> decorationProgressList(@Query("roomId") String roomId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 服务人员管理
     */
    @GET("decoration/staff/list")
    Observable<ApiDataResult<AddAppDecorationDto>> staffList(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("roomId") String roomId);

    /**
     * 账单
     */
    @GET("chargeOrderThird/getChargebillList")
    Observable<ApiDataResult<ChargeBillDto>> billList(@Query("houseId") String houseId);

    /**
     * 历史账单
     */
    @GET("chargeOrderThird/getpayment")
    Observable<ApiDataResult<List<HistoricalBillsDto>>> historicalBills(@Query("houseId") String houseId);

    /**
     * 装修服务协议
     */
    @GET("decoration/service")
    Observable<ApiDataResult<String>> decorationService();

    /**
     * 装修预约
     */
    @POST("decoration/addAppDecoration")
    Observable<ApiDataResult<AddAppDecorationDto>> addAppDecoration(@Body AddAppDecorationBody addApplicationBody);

    /**
     * 更新预约
     */
    @PUT("decoration/base/{id}/updateDecorationApp")
    Observable<ApiDataResult<Boolean>> updateDecorationApp(@Path("id") String id, @Body AddAppDecorationBody addApplicationBody);

    /**
     * 添加服务人员
     */
    @POST("decoration/decoration/{decorationId}/staff")
    Observable<ApiDataResult<Boolean>> staff(@Path("decorationId") String decorationId, @Query("headerImg") String headerImg, @Query("identityCard") String identityCard, @Query("identityCardBackImg") String identityCardBackImg, @Query("identityCardFrontImg") String identityCardFrontImg, @Query("mobile") String mobile, @Query("name") String name, @Query("type") String type);

    /**
     * 材料审核信息
     */
    @GET("decoration/decoration/staffCheckInfo")
    Observable<ApiDataResult<List<StaffCheckInfoDto>>> staffCheckInfo();

    /**
     * 获取装修服务人员
     */
    @GET("decoration/decoration/{id}/staff")
    Observable<ApiDataResult<AddAppDecorationDto>> staff(@Path("id") String id);

    /**
     * 注销e账户检查
     */
    @POST("gfBank/eAccLogoutCheck")
    Observable<ApiDataResult<Boolean>> eAccLogoutCheck();

    /**
     * GET that sends the device serial number as the serialNumber query parameter and returns the
     * matching FaceDeviceDto inside an ApiDataResult.
     */
    @GET("reservationPlace/getParamBySerialNumber")
    Observable<ApiDataResult<FaceDeviceDto>> getParamBySerialNumber(@Query("serialNumber") String serialNumber);

    /**
     * 获取业主人脸信息接口FaceImgCollect
     */
    @GET("FaceImgCollect/getOwnerFaceInfo")
    Observable<ApiDataResult<FaceInfoDto>> getOwnerFaceInfo();

    /**
     * 根据手机号码获取用户信息
     *
     * @param userId        userId
     * @param mobileNumbers 手机号码
     */
    @GET("personInfo/getPersonInfoByMobileNum")
    Observable<ApiDataResult<UserInfoDto>> getPersonInfoByMobileNum(@Query("mobileNum") String mobileNumbers, @Query("personId") String userId);

    /**
     * GET that sends type as a query parameter and returns a PreStoredListDto; the meaning of each
     * type value is decided by the server.
     */
    @GET("treasureShu/getRechargeActivity")
    Observable<ApiDataResult<PreStoredListDto>> getRechargeActivity(@Query("type") String type);

    /**
     * POST with no body and no parameters, so the server can only identify the account through
     * whatever the client interceptors attach; the Boolean result is wrapped in ApiDataResult.
     */
    @POST("gfBank/cancerAccount")
    Observable<ApiDataResult<Boolean>> cancerAccount();


    /**
     * 获取基本信息
     */
    @GET("personInfo/getBasicUserInfo")
    Observable<ApiDataResult<UserInfoDto>> getBasicUserInfo();

    /**
     * 获取指定人员基本信息
     */
    @GET("personInfo/getBasicUserInfo")
    Observable<ApiDataResult<UserInfoDto>> getBasicUserInfo(@Query("personId") String personId);

    /**
     * defRoomId travels as an HTTP request header named defRoomId, not as a query parameter, and a
     * null value drops the header from the request.
     */
    @GET("personInfo/getPersonList")
    Observable<ApiDataResult<List<PersonInfoItemDto>>> getPersonList(@Header("defRoomId") String defRoomId);

    /**
     * 申请保证金
     */
    @POST("decoration/applyDeposit")
    Observable<ApiDataResult<String>> applyDeposit(@Body ApplyDepositBody applyDepositBody);

    /**
     * 预录单
     */
    @POST("chargeOrderThird/addOrder")
    Observable<ApiDataResult<AddOrderDto>> addOrder(@Body AddOrderBody addOrderBody);

    /**
     * 装修保证金详情
     */
    @GET("decoration/deposit/detail")
    Observable<ApiDataResult<DecorationFeeBean>> getDepositDetail(@Query("decorationId") String decorationId);

    /**
     * 退装修保证金
     */
    @POST("decoration/returnDeposit")
    Observable<ApiDataResult<String>> returnDeposit(@Body ReturnDepositBody returnDepositBody);

    /**
     * 获取装修违约详情
     */
    @GET("decoration/deposit/broken/detail")
    Observable<ApiDataResult<DeductionDetailBean>> getBrokenDetail(@Query("decorationId") String decorationId);

    /**
     * 提交客户绑定银行卡信息接口(根据account查询户名接口)
     */
    @GET("gfBank/searchBankInfo")
    Observable<ApiDataResult<BankInfoList>> getSuppCardList(@Query("channelCode") String channelCode);

    /**
     * 查询支付剩余时间
     */
    @GET("gfBank/getPayRemainTime")
    Observable<ApiDataResult<Integer>> getPayRemainTime(@Query("isChargeOrder") String isChargeOrder, @Query("orderId") String orderId);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("pay/getWxPayInfo/{payBusiness}")
    Observable<ApiDataResult<String>> wechatPay(@Path("payBusiness") String payBusiness, @Field("payCategory") String payCategory, @Field("orderIds") String orderIds);

    /**
     * 查询总行开户行
     */
    @GET("gfBank/getFinancialAppOpenBankCode")
    Observable<ApiDataResult<FinancialAppOpenBankCodeDto>> getFinancialAppOpenBankCode();

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("pay/getAlipayInfo/{payBusiness}")
    Observable<ApiDataResult<String>> alipay(@Path("payBusiness") String payBusiness, @Field("payCategory") String payCategory, @Field("orderIds") String orderIds);

    /**
     * 公用通用短信验证
     *
     * @param string 平台 手机号码
     */
    @POST("gfBank/checkCommonMsg")
    Observable<ApiDataResult<CheckCommonMsgDto>> checkCommonMsg(@Query("MOBILE") String string, @Query("codeSeq") String codeSeq, @Query("verifyCode") String verifyCode);

    /**
     * 查询支付状态
     */
    @GET("pay/getPayStatus/{payBusiness}")
    Observable<ApiDataResult<PayStatusDto>> getPayStatus(@Path("payBusiness") String payBusiness, @Query("orderIds") String orderIds);

    /**
     * 提交客户联系信息（新增帐户）
     */
    @POST("gfBank/gfAddAccount")
    Observable<ApiDataResult<AddAccountDto>> gfAddAccount(@Body AddAccountBody addAccountBody);

    /**
     * 人脸识别
     */
    @Multipart
    @POST("gfBank/submitNewFaceRecognize")
    Observable<ApiDataResult<GFFaceResult>> submitNewFaceRecognize(@Query("bussChannel") String bussChannel, @Query("fullname") String fullname, @Query("identifycard") String identifycard, @Query("identifytype") String identifytype, @Query("merchantNum") String merchantNum, @Query("operatetype") String operatetype, @Query("token") String token, @Query("isForgetPwd") String isForgetPwd, @PartMap Map<String, RequestBody> options);


    /**
     * 福利系统认证
     */
    @Multipart
    @POST
    Observable<KLMYTokenBean> getKLMY(@Url String url, @PartMap Map<String, RequestBody> options);

    /**
     * 福利系统: 获取 sso 授权信息
     */
    @GET
    Observable<KLMYTokenArgumentBean> getKLMYArgument(@Url String url, @Header("authorization") String token);


    /**
     * 查询网商银行账户信息
     */
    @GET("gfBank/queryUserAccountInfo")
    Observable<ApiDataResult<String>> queryUserAccountInfo();

    /**
     * 查询密钥
     */
    @GET("gfBank/querySecertKey")
    Observable<ApiDataResult<String>> querySecretKey();


    /**
     * 查询餐券开户行
     */
    @GET("gfBank/getMealTicketAppOpenBankCode")
    Observable<ApiDataResult<FinancialAppOpenBankCodeDto>> getMealTicketAppOpenBankCode();


    /**
     * 查询常见问题
     */
    @GET("gfBank/gfGetQA")
    Observable<ApiDataResult<List<QADto>>> gfGetQA(@Query("labelName") String labelName, @Query("platform") String platform);


    /**
     * 查询签约信息
     *
     * @param certType 1- 内部客户
     * @param certNo   证件号码
     */
    @GET("gfBank/queryCustSignInfo")
    Observable<ApiDataResult<SignInfo>> queryCustSignInfo(@Query("certNo") String certNo, @Query("certType") String certType, @Query("queryType") String queryType);

    /**
     * 查询省市
     *
     * @param regionLevel 级别（通知盾默认1省级）
     */
    @GET("gfBank/queryProvinceCity")
    Observable<ApiDataResult<ProvinceCityDto>> queryProvinceCity(@Query("regionLevel") String regionLevel, @Query("superiorRegCode") String superiorRegCode);

    /**
     * 职业信息查询接口
     */
    @GET("gfBank/queryOccupation")
    Observable<ApiDataResult<List<OccupationDto>>> queryOccupation();

    /**
     * 获取运营位
     */
    @GET("gfBank/getOperationPosition")
    Observable<ApiDataResult<OperationPositionDto>> getOperationPosition(@Query("position") int position);

    /**
     * 根据账号查询户名接口(位置接口的查询接口)
     */
    @GET("gfBank/queryBankList")
    Observable<ApiDataResult<BankCard>> getBankCardInfo(@Query("cardNo") String cardNo);

    /**
     * 上传客户证件影像
     */
    @POST("gfBank/uploadCustImageData")
    @Multipart
    Observable<ApiDataResult<IdCardImageDto>> uploadClientImageData(@Query("certNo") String certNo, @Query("certType") String certType, @Query("imageType1") String imageType1, @Query("imageType2") String imageType2, @PartMap Map<String, RequestBody> options);


    /**
     * 提交客户绑定银行卡信息接口
     * channelCode 银行账号前6位
     */
    @GET("gfBank/searchBankInfo")
    Observable<ApiDataResult<SearchBankInfoListDto>> searchBankInfo(@Query("channelCode") String channelCode);

    /**
     * 签约
     */
    @POST("gfBank/deductSign")
    Observable<ApiDataResult<DeducSignDto>> deductSign(@Query("houseId") String houseId, @Query("modelId") String modelId, @Query("subjectId") String subjectId);

    /**
     * 取消签约
     */
    @POST("gfBank/deductUnSign")
    Observable<ApiDataResult<DeducSignDto>> deductUnSign(@Query("houseId") String houseId, @Query("modelId") String modelId, @Query("subjectId") String subjectId);


    /**
     * GET returning a list of AccountDetailDto filtered by the type query parameter.
     */
    @GET("gfBank/gfAccountDetail")
    Observable<ApiDataResult<List<AccountDetailDto>>> gfAccountDetail(@Query("type") String type);

    /**
     * 升级账户
     */
    @POST("gfBank/upgradeaccountNew")
    Observable<ApiDataResult<UpgradeAccountNewDto>> upgradeAccountNew(@QueryMap Map<String, Object> options);

    /**
     * 公共:发送短信验证码接口
     */
    @POST("gfBank/submitSendMsgCode")
    Observable<ApiDataResult<MsgCode>> sendMsgCode(@Query("submitSendMsgCodeParams") String submitSendMsgCodeParams);

    /**
     * 设置密码
     */
    @POST("gfBank/submitCreateAccount")
    Observable<ApiDataResult<AccountResultDto>> submitCreateAccount(@Query("submitCreateAccountParams") String submitCreateAccountParams);

    /**
     * 提现
     */
    @POST("gfBank/submitWithdraw")
    Observable<ApiDataResult<DrawCash>> submitWithdraw(@Query("submitWithdrawParams") String submitWithdrawParams);

    /**
     * 充值
     */
    @POST("gfBank/submitRecharge")
    Observable<ApiDataResult<DrawCash>> submitRecharge(@Query("rechargeParams") String rechargeParams);

    /**
     * 预储详情/提现详情
     */
    @GET("gfBank/getGfPreStoredAccountList")
    Observable<ApiPageListResult<PreStoredAccountListDto>> preStoredAccountList(@QueryMap Map<String, String> option);

    /**
     * 缴费
     */
    @POST("pay/getGfHzfPayInfo/{payBusiness}")
    Observable<ApiDataResult<GfHzfPayInfoDto>> getGfHzfPayInfo(@Path("payBusiness") String payBusiness, @Query("orderIds") String orderIds);

    /**
     * The whole parameter set goes out as one string in a single query parameter, which Retrofit
     * URL-encodes, so callers pass it already serialised in whatever format the server expects.
     */
    @GET("gfBank/queryAccountBalance")
    Observable<ApiDataResult<AccountBalanceDto>> queryAccountBalance(@Query("queryAccountBalanceParams") String queryAccountBalanceParams);

    /**
     * Each map entry becomes its own query parameter; for example the map {page=1, size=20}
     * produces ?page=1&size=20 in the map's iteration order.
     */
    @GET("gfBank/queryAccountTradeList")
    Observable<ApiDataResult<AccountTradeListDto>> queryAccountTradeList(@QueryMap Map<String, String> options);

    /**
     * 放贷结果查询
     */
    @GET("gfBank/queryAdvanceInfo")
    Observable<ApiDataResult<List<AdvanceInfoDto>>> queryAdvanceInfo();

    /**
     * GET with no parameters that returns the caller's organisation addresses as a list.
     */
    @GET("orgInfo/getMyOrgAddressList")
    Observable<ApiDataResult<List<MyOrgAddressDto>>> getMyOrgAddressList();

    /**
     * 获取装修业主信息
     */
    @GET("decoration/decoration/staffOwnerInfo")
    Observable<ApiDataResult<StaffOwnerInfoDto>> staffOwnerInfo();

    /**
     * 更新装修责任人
     */
    @POST("decoration/decoration/staff/{id}/update")
    Observable<ApiDataResult<Boolean>> update(@Path("id") String id, @Query("headerImg") String headerImg, @Query("identityCard") String identityCard, @Query("identityCardBackImg") String identityCardBackImg, @Query("identityCardFrontImg") String identityCardFrontImg, @Query("mobile") String mobile, @Query("name") String name, @Query("type") String type, @Query("deleteImgs") String deleteImgs);

    /**
     * 装修详情
     */
    @GET("decoration/decoration/getAppDecorationDetail")
    Observable<ApiDataResult<AppDecorationDetailDto>> getAppDecorationDetail(@Query("id") String id);

    /**
     * 撤销装修
     */
    @POST("decoration/decoration/revokeDecoration")
    Observable<ApiDataResult<Boolean>> revokeDecoration(@Query("decorationId") String id);

    /**
     * 预约登记附件信息
     */
    @GET("decoration/decoration/earnestRecordInfo")
    Observable<ApiDataResult<EarnestRecordInfoDto>> earnestRecordInfo(@Query("decorationId") String decorationId);

    /**
     * 提交用户信息接口
     */
    @POST("personInfo/submitPersonInfo")
    Observable<ApiDataResult<Object>> submitPersonInfo(@Body SubmitPersonInfoBody personInfoEntity);

    /**
     * 提交用户信息接口
     */
    @POST("personInfo/submitPersonInfo")
    @Multipart
    Observable<ApiDataResult<Object>> submitPersonInfo(@PartMap Map<String, RequestBody> options);

    /**
     * 更新业主信息接口
     */
    @Multipart
    @POST("personInfo/updateBasicUserInfo")
    Observable<ApiDataResult<Object>> updateBasicUserInfo(@PartMap Map<String, RequestBody> options);


    /**
     * 更新代表信息接口
     */
    @Multipart
    @POST("personInfo/updateDelPersonInfo")
    Observable<ApiDataResult<Object>> updateDelPersonInfo(@PartMap Map<String, RequestBody> options);


    /**
     * 完成专用绑定（支付接口）
     */
    @POST("userAccount/setPaymentPwd")
    Observable<ApiDataResult<PayPwdDto>> setPaymentPwd(@QueryMap Map<String, String> options);

    /**
     * 验证专用密码是否大于3次
     */
    @POST("userAccount/verifyPayPwd")
    Observable<ApiDataResult<PayPwdDto>> verifyPayPwd(@QueryMap Map<String, String> options);

    /**
     * Holds only static helpers; as a class nested in an interface it is implicitly public and
     * static, so callers reach it as IHttpService.Factory.
     */
    class Factory {
        /**
         * Builds a completely new OkHttpClient and Retrofit instance on every call and caches
         * neither, so callers that want one shared client must keep the returned proxy themselves.
         * Server.I's debug flag and API address are read at build time only, so changing them
         * later has no effect on services that already exist.
         */
        public static IHttpService create() {
            // create a Gson
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            // The lenient Gson is not handed to Retrofit directly: its GsonConverterFactory is
            // wrapped in EmptyGsonConverterFactory, and that wrapper is what gets registered.
            // setLenient lets Gson parse input that strict JSON rejects, for example unquoted
            // names or single-quoted strings.
            Converter.Factory gsonConverterFactory = new EmptyGsonConverterFactory(GsonConverterFactory.create(gson));
            // Starts with no logging; the level is set just below from the debug flag.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            NetworkErrorInterceptor interceptor = new NetworkErrorInterceptor();

            // With getDisDebug() true, BODY logs the request and response lines, headers and full
            // bodies; otherwise NONE logs nothing.
            logging.setLevel(Server.I.getDisDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // The proxy rule is tied to the same debug flag as logging.
            if (!Server.I.getDisDebug()) {
                // NO_PROXY makes OkHttp connect straight to the server and ignore any
                // system-configured proxy; when getDisDebug() is true the builder keeps its
                // default proxy selector, so a system proxy is still honoured.
                httpClient.proxy(Proxy.NO_PROXY);
            }
            // The interceptor is constructed with Server.I, the same object that supplies the
            // debug flag and base address.
            RetrofitInterceptorV37 v37Interceptor = new RetrofitInterceptorV37(Server.I);
            // Application interceptors run in the order they are added on the way out and in
            // reverse order on the way back, so this one sees each request first and its response
            // last.
            httpClient.addInterceptor(v37Interceptor);
            // Sits after the V37 interceptor, so it receives the request as that interceptor left
            // it.
            httpClient.addInterceptor(new TokenExpiredInterceptor());
            // Logging is added after both interceptors above, so whatever they change in the
            // request shows up in the log, and the response is logged before they see it.
            httpClient.addInterceptor(logging);
            // Added last, so it is the innermost application interceptor: closest to the network,
            // and the first to see each response or connection failure.
            httpClient.addInterceptor(interceptor);
            // 30000 ms is 30 seconds to establish the connection.
            httpClient.connectTimeout(30000, TimeUnit.MILLISECONDS);
            // 30 seconds allowed between reads of the response.
            httpClient.readTimeout(30000, TimeUnit.MILLISECONDS);
            // 30 seconds allowed between writes of the request; no overall call timeout is set, so
            // a slow but steady transfer can exceed 30 seconds in total.
            httpClient.writeTimeout(30000, TimeUnit.MILLISECONDS);
            // Retrofit requires the base URL to end with "/" and throws IllegalArgumentException
            // otherwise; the address from Server.I is passed through RetrofitHttpUtil.safeUrl
            // before it reaches baseUrl.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(RetrofitHttpUtil.safeUrl(Server.I.getApiAddress()))
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(httpClient.build())
                    .build();

            // Returns a dynamic proxy. Each method's annotations are parsed the first time that
            // method is invoked, so an invalid annotation throws at that call rather than here.
            return retrofit.create(IHttpService.class);
        }

        /**
         * Returns the builder rather than a built client, so callers can add interceptors or
         * settings before calling build(). It carries only logging, the network-error interceptor
         * and a connect timeout: it has no V37 or token-expiry interceptor, no proxy rule, and
         * OkHttp's default 10-second read and write timeouts.
         */
        public static OkHttpClient.Builder createHttpClient() {
            // A fresh logging interceptor for each builder, with its level also taken from
            // Server.I's debug flag.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            NetworkErrorInterceptor networkErrorInterceptor = new NetworkErrorInterceptor();

            // Same rule as in create(): BODY when getDisDebug() is true, NONE otherwise.
            logging.setLevel(Server.I.getDisDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Logging is added before the network-error interceptor, so it sees requests before
            // that interceptor does and responses after it.
            httpClient.addInterceptor(logging);
            httpClient.addInterceptor(networkErrorInterceptor);
            httpClient.addInterceptor(networkErrorInterceptor);
            // Only the connect timeout is raised to 30 seconds here; read and write timeouts are
            // left at OkHttp's defaults.
            httpClient.connectTimeout(30000, TimeUnit.MILLISECONDS);
            // The caller owns the returned builder; each call creates a new one, so changing it
            // does not affect builders from earlier calls.
            return httpClient;
        }
    }
}
