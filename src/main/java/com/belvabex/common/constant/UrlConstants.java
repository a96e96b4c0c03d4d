/*
 * Holds the app's server endpoint paths, H5 page addresses and one local download folder as static
 * strings, plus two helpers that turn a relative value into a full URL. Fields set to a plain
 * literal, such as "order/cancelOrder", are compile-time constants that the compiler copies into
 * each caller. Fields built from AppUtils.getInstance(), Environment or Constants are computed
 * once, when this class is first initialized, in the order they are written. fomatUrl wraps an
 * action name in the SERVER pattern, and getAbsoluteUrl appends a query fragment to HTTP_BASE_URL.
 * The many fields built on H5_BASE_URL and HTTP_BASE_URL need those two to be declared above them.
 */
package com.belvabex.common.constant;

import android.os.Environment;

import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.utils.AppUtils;

import java.io.File;

/**
 * 地址信息
 */
public class UrlConstants {
    /**
     * A literal, so other classes can read it without initializing this class. It is also the
     * folder name placed under external storage in UPDATE_APK_FILE.
     */
    public static final String APK_NAME = "braberel";

    //更新apk文件存储
    public static final String UPDATE_APK_FILE = Environment.getExternalStorageDirectory()
            + File.separator + APK_NAME + File.separator + "updataApkFile/";
    /**
     * Computed once from getBaseUrl2() when the class initializes, so a base URL changed later is
     * not seen here. The two parts are joined with no separator, so the base value alone decides
     * whether a slash comes before "h5api/".
     */
    public static final String H5API = AppUtils.getInstance().getBaseUrl2() + "h5api/";
    /**
     * From here on, the literal paths have no host and no leading slash. Nothing in this class
     * adds a base to them, so each caller joins them to the right server address.
     */
    public static final String QUERY_GARDEN = "community/queryGardenBuilding";//模糊查建筑物
    public static final String QUERY_UNITROOM = "community/queryUnitRoom";//查户号列表
    public static final String QUERY_GIVING_PAGE = "grant/givingPage";//查询赠送详情接口
    public static final String GET_NEW_HLS = "eagle/eye/accessDeviceLiveAddress";//获取海康视频流Hls地址
    public static final String EZ_EYE_UAMA_BOX = "eagle/eye/magicBoxPlay";//获取魔盒服务器
    public static final String EZ_EYE_KEY = "eagle/eye/getEagleEyeKey";//获取KEY
    public static final String VERFITY_QRCODE = "device/qrCode";//扫码核实设备信息
    /**
     * A bare prefix that ends in "/" and still needs a method name. querySubDescribe, further
     * down, spells out "server/querySubDescribe" in full instead of building on this prefix.
     */
    public static final String SERVER_ = "server/";
    /**
     * Names in the "Action!method" form fit the "%s" slot of SERVER. For example,
     * fomatUrl(DEL_MEMBERS) gives v36BaseUrl + "/scActivityActionV36!delMember.action".
     */
    public static final String DEL_MEMBERS = "scActivityActionV36!delMember";// 撤销或删除活动报名信息
    public static final String SAVE_MEMBERS = "scActivityActionV36!saveMembers"; // 修改成员信息
    public static final String ACTIVITY_APPLY_MEMBERS_LIST = "scActivityActionV36!activityApplyMemberList"; // 获取活动报名信息列表
    /**
     * These names use the slash-separated "module/method" form, not the Action!method form.
     * Passing one to fomatUrl still adds "/" before it and ".action" after it.
     */
    public static final String PAYMENT_ENABLE = "estates/getEstatesInfo4H5"; // 判断是否显示缴费入口
    public static final String ORDER_PAY_BY_MONEY = "pay/getOrderBalancePay"; // 余额支付回家服务订单
    public static final String QUERY_VOLUNTEER_JOB_LIST = "scOwnerSelfRuleActionV36!queryVolunteerJobsList"; // 估计是心愿码列表
    public static final String QUERY_VOLUNTEER_HOT_LIST = "scOwnerSelfRuleActionV36!queryVolunteerHotList"; // 获取热门的认领心愿码列表
    public static final String QUERY_VOLUNTEER_LIST = "scOwnerSelfRuleActionV36!queryVolunteerList"; // 获取所有心愿码列表
    public static final String VOLUNTEER_OWENER_INDEUCE = "scOwnerSelfRuleActionV36!volunteerOwnerIntroduce"; // 获取用户认领的心愿码
    public static final String QUERY_VOLUNTEER_TYPE = "scOwnerSelfRuleActionV36!queryVolunteerType"; // 获取心愿码类型
    public static final String QUERY_SERVICE_AREA = "order/getServiceRange"; // 获取服务范围
    public static final String QUERY_ORDER_COUNT = "order/getOrderCount"; // 获取各状态订单数据统计
    public static final String VOLUNTEER_APPLY = "scOwnerSelfRuleActionV36!volunteerApply"; //  提交心愿码申请
    public static final String OWNER_SELF_HOME = "scOwnerSelfRuleActionV36!ownerSelfRuleHome";

    public static final String HUA_SHUO_TV = "wasu/bind";//华数TV绑定
    public static final String COM_PHONE = "community/queryCommunityAndTelphone"; // 获取小区详情以及对应电话
    public static final String CANCLE_ORDER = "order/cancelOrder"; // 取消订单
    public static final String QUERY_QRCODE_INFO = "scActivityActionV36!queryQRCodeInfo"; // 核实二维码
    public static final String SAVE_ACTIVITY_MEMBER_INFOMATION = "scActivityActionV36!addActivityMembers"; // 活动成员报名信息
    public static final String ACTIVITY_INFOMATION_LIST = "scActivityActionV36!activityInfomationListDetail"; // 获取列表信息
    public static final String INSERT_ORDER_SHOPPING_CART = "order/insertNewOrderInShoppingCart"; // 添加购物车商品到订单
    /**
     * The "{id}" text is stored literally. Neither fomatUrl nor getAbsoluteUrl replaces it, so the
     * caller must put the real id in before the request is sent.
     */
    public static final String GET_GOODS_DEPOSIT_DETAIL  = "deposit/{id}"; // 获取代金券信息
    public static final String ACTIVITY_INFO_TOKEN = "scActivityActionV36!activityInfo"; // 获取活动的Token
    public static final String EXSITS_RECORDE = "scVoteAction!exsitsRecord"; //根据用户id查询用户是否参与过投票
    public static final String GET_COMMITTEE_MEMBERS = "scOwnerSelfRuleActionV36!ownersCommitteeMembers"; // 业委会成员列表
    public static final String DELETE_APPLY = "scActivityActionV36!deleteActivityMembers"; // 删除活动报名信息
    public static final String GET_USEINFO_AND_ASSET = "home/getUserInfoAndAsset"; // 获取我的积分以及缴费欠款
    public static final String CHANGE_PAY_TYPE = "pay/updateOrderPayTypeToOffLine"; // 修改为线下支付
    /**
     * "{specialType}" is a literal placeholder inside the path, not a query parameter. This class
     * never fills it in.
     */
    public static final String GET_ALIPAY_INFOEMATION_RECHARGE = "pay/getAlipayRechargeInfo/{specialType}"; // 获取充值支付宝支付参数
    public static final String GET_WXPAY_INFOMATION_RECHARGE = "pay/getWxPayInfo"; // 获取充值微信支付参数
    public static final String GET_ABCWXPAY_INFOMATION_RECHARGE = "pay/getAbcWxPayInfo"; // 获取充值微信 农行H5支付参数
    /**
     * "{payBusiness}" stays in the string as written. Whatever builds the request has to replace
     * it.
     */
    public static final String QUERY_PAY_STATUS = "pay/getPayStatus/{payBusiness}"; // 查询支付状态
    public static final String SUBMIT_RECHARGE_BY_CARD = "treasure/submitRechargeByCard"; // 添加银行卡充值
    public static final String SUBMIT_RECHARGE = "treasureShu/submitRechargeByPayment"; // 提交充值
    public static final String GET_RED_PACKET_BY_RECHARGE = "treasureShu/getRedPacketByRechargeMoney"; // 获取充值红包
    public static final String GET_ALIPAY_INFOEMATION = "pay/getAlipayInfo"; // 获取支付宝支付参数
    public static final String GET_WXPAY_RECHARGE = "pay/getWxRechargeInfo";//充值积分
    public static final String GET_RECHARGE_LIST = "treasureShu/getRechargeActivity"; // 获取充值活动列表
    public static final String SAVE_USER_ARGEE_TYPE = "user/saveUserAgreeOrNot"; // 用户协议类型
    public static final String SHOW_EDIT_BUTTON = "flag/weatherDisplayEditApps";  //  是否显示常用应用的编辑按钮
    public static final String UNION_TYPE = "scOwnerSelfRuleActionV36!queryTradeUnionType"; //工会类别接口
    public static final String UNION_RECRUIT = "scOwnerSelfRuleActionV36!queryTradeUnionApplyPage"; //工会赛事报名列表
    public static final String UNION_SUMMARUZE = "scOwnerSelfRuleActionV36!queryMineTradeUnionActivityList"; //工会活动总结列表
    public static final String GET_UNION_MEMBER = "scOwnerSelfRuleActionV36!queryTradeUnionMemberList"; //我的工会成员列表
    public static final String UNION_APPLY = "scOwnerSelfRuleActionV36!tradeUnionApply"; //工会赛事报名
    public static final String GET_UNION_ALWAYS_MEMBER = "scOwnerSelfRuleActionV36!queryTradeUnionMemberHotList"; //工会成员列表（业主认领）
    /**
     * The only "%s" here is the slot that fomatUrl fills. It starts with "/", so if v36BaseUrl
     * ended with "/" the joined URL would contain "//". Every call also gets ".action" added after
     * the name.
     */
    public static final String RELATIVE_PATH_SERVER = "/%s.action";
    /**
     * 互联网服务发布
     */
    public static final String SERVER = AppUtils.getInstance().getConfig().v36BaseUrl + RELATIVE_PATH_SERVER;
    /**
     * These prefixes end in "/" and are meant to be followed by a method name. For example, USER +
     * "modifyPassword" gives the same text as UPDATE_PWD.
     */
    public static final String LOGIN = "login/";
    public static final String USER = "user/";
    public static final String HEAD_UP = "user/modifyHeadPic";//修改头像
    public static final String UPDATE_PHONE = "user/modifyPhone";//修改手机号码
    public static final String UPDATE_USER_LABEL = "user/getLabels";//获取用户标签
    public static final String MODIFY_USER_LABEL = "user/modifyLabels";//修改用户标签
    public static final String UPDATE_PWD = "user/modifyPassword";//修改密码
    public static final String UPDATE_NICKNAME = "user/modifyNickname";//修改昵称
    public static final String UPDATE_USERNAME = "user/modifyUsername";//修改姓名
    public static final String UPDATE_USER_SEX = "user/modifySex";//修改性别
    public static final String UPDATE_BIRTHDAY = "user/modifyBirthday";//修改生日
    public static final String HOME = "home/";
    public static final String HOME_REPAIR = "order/insertOrderInfo";
    public static final String MY_ORDER = "order/getUserOrderList";
    public static final String ORDER_DETAIL = "order/getUserOrderDetail";
    public static final String COMMON = "common/";
    public static final String User_Account = "userAccount/";
    public static final String AFTERSALES = "afterSales/";
    /**
     * Holds the same text as AFTERSALES + "afterSalesDetailsList", but it is a separate literal,
     * so changing AFTERSALES does not change it.
     */
    public static final String afterSalesList = "afterSales/afterSalesDetailsList";
    public static final String ETC = "citicEtc/";
    public static final String OWNER_PASSAGE = "ownerPassage/passage";
    public static final String Treasure = "treasure/";
    public static final String INTEGRAL = "integral/";
    public static final String InteractionApplyDetail = "interactive/applyDetail";
    public static final String STORE = "shop/store/";
    public static final String STORE_ = "serverShu/store/";
    public static final String Hunter = "headhunter/";
    public static final String Hunter_Enterprise = "headhunter/enterprise/";
    public static final String Hunter_User = "headhunter/user/";
    public static final String Surrounding_House = "settleDown/getPremisesInfo";
    public static final String OfficialRentingList = "settleDown/officialRentInfo";
    public static final String addGroupOrder = "groupOrder/addGroupOrder";
    public static final String getGroupOrderGoodsInfo = "groupOrder/getGroupOrderGoodsInfo";
    public static final String getGroupBuyingList = "groupOrder/getGroupBuyingList";
    public static final String getOrderDetailInfo = "groupOrder/getOrderDetailInfo";
    public static final String getGroupOrderBalancePay = "pay/getGroupOrderBalancePay";
    public static final String AddStudentList = "joinUserOrder/addJoinUser";
    public static final String EditStudentList = "joinUserOrder/updateJoinUser";
    public static final String OrderStudentList = "joinUserOrder/getJoinUserList";
    public static final String OrderStudentChosedList = "joinUserOrder/getJoinUserListByOrderId";
    public static final String SaveMemberList = "joinUserOrder/saveJoinUserOrder";
    public static final String getOrderCanUse = "reservationPlace/getOrderCanUseCount";
    public static final String getReBuildCode = "orgQrcode/generateQrcode";
    public static final String selectQrcodeByQrcode = "orgQrcode/selectQrcodeByQrcode";
    public static final String getFitmentGuide = "decoration/guide";
    /**
     * The "{staffId}" placeholder sits at the end of "decoration/staff/code". updateFitmentQR uses
     * that same path without a placeholder, and cancelFitmentQR adds "/invalid" to it.
     */
    public static final String getStaffInfoById = "decoration/staff/code/{staffId}";
    public static final String getFitmentMemberList = "decoration/staff/list";
    public static final String updateFitmentQR = "decoration/staff/code";
    public static final String cancelFitmentQR = "decoration/staff/code/invalid";
    public static final String getFitmentLogList = "decoration/list";
    public static final String getPartyBuildingSignInfo = "socialactivity/getPartyBuildingSignInfo";
    public static final String getAreaList = "shippingAddress/getAreaList";
    public static final String queryReceiveAddrList = "order/receiveAddrList";
    public static final String updateReceiveAddr = "shippingAddress/updateReceiveAddr";
    public static final String removeReceiveAddr = "shippingAddress/removeReceiveAddr";
    public static final String getMyOrgAddressList = "orgInfo/getMyOrgAddressList";
    public static final String getOrgListByHouse = "orgInfo/getOrgListByHouse";
    /**
     * Holds exactly the same path as changeMyOrgAddress below. The two are separate literals, so a
     * new path has to be typed into both.
     */
    public static final String FIX_DEFAULT_LOCATION = "orgInfo/changeMyOrgAddress";
    public static final String orgAccountHome = "orgStruct/myOrgAccountHome";
    public static final String getMyAddress = "ownerAsset/getMyAddress";
    public static final String getMyOrgOwnerAsset = "ownerAsset/getMyOrgOwnerAsset";
    public static final String queryDetailAreas = "shippingAddress/queryDetailAreas";
    public static final String getNLPayInfo = "pay/getAbcPayInfo";
    /**
     * getParkList, getParkOrder and addParkOrder all hold "carParkApplication". Each is its own
     * literal, so changing one leaves the other two as they were.
     */
    public static final String getParkList = "carParkApplication";
    public static final String getParkOrder = "carParkApplication";
    public static final String getEstatesBalancePay = "pay/getEstatesBalancePay";
    public static final String getEstatesZeroPay = "pay/getEstatesZeroPay";
    public static final String getOrderPayInfo = "order/getOrderPayInfo";
    public static final String resumeBalancePay = "pay/getResumeBalancePay";
    public static final String commitBill = "estates/updateEstatesOrderInvoiceTitle";
    public static final String changeMyOrgAddress="orgInfo/changeMyOrgAddress";
    public static final String registerRedPacket="home/registerRedPacket";
    public static final String getUnreadCount="card/unread/count";
    public static final String getPlaceTypeList = "reservationPlace/getBookedTypeList";
    public static final String getPlaceList = "reservationPlace/getPlaceListByType";
    public static final String getPlaceByParam = "reservationPlace/getPlaceNewByParam";
    public static final String getDatePlaceList = "reservationPlace/getScheduleInfoByPlaceIdAndPlaceDateId";
    public static final String addOrder = "reservationPlace/addOrder";
    public static final String cancelMeetOrder = "reservationPlace/cancelOrder";
    public static final String getMeetHistory = "reservationPlace/getCMyOrderList";
    public static final String getMeetCalendar = "reservationPlace/getAllPlaceDateByPlaceId";
    public static final String cancelTheMeetOrder = "reservationPlace/cancelBook";
    public static final String getCPlaceDetailById = "reservationPlace/getCPlaceDetailById";
    public static final String getReservationDetail = "reservationPlace/getUserOrderDetail";
    public static final String signActivity ="socialactivity/signPartyBuildingActivity";
    public static final String agreeUserSecurityProtocol = "user/agreeUserSecurityProtocol";
    public static final String getInspectLogList = "inspect/empty/room/log";
    /**
     * The same text as publish_personal_renting. Any difference between reading and publishing
     * lies outside these strings.
     */
    public static final String getPersonalRentingList = "neighbors/community/lend";
    public static final String getUserOpenDoorQRCodeKey = "universal/qrcode/common/getUserUniversalQRCodeKey";
    public static final String doOrgComplaint = "orgComplaint/doOrgComplaint";
    public static final String commitRealnameApprove = "owner/commitRealnameApprove";
    public static final String ALERT_BUTLER_APPRAISE = "evaluation/alertMsg";
    public static final String UPDATE_BUSINESS_VALUE = "businessMould/businessValue/list";
    public static final String filterInfo = "message/filterInfo";
    public static final String getServerTime = "time/timestamp";
    public static final String logout = "logout";
    public static final String querySubDescribe = "server/querySubDescribe";
    public static final String publish_personal_renting = "neighbors/community/lend";

    public static final String logisticsList = "afterSales/getLogisticsList";
    public static final String addEmsMessage = "afterSales/updateLogistics";
    /**
     * These three have no directory segment, unlike most paths here. They are joined directly onto
     * whatever base URL the caller supplies.
     */
    public static final String queryEmsCompany = "getExpCompanyListByExpNum";
    public static final String queryLogisticsDetail = "getExpressDetails";
    public static final String checkEmsNub = "getExpressNumberWhetherMatch";
    public static final String checkShoppingCart = "order/checkParamForNewOrderList";
    public static final String queryOperateList = "order/getOrderDealList";

    public static final String getHotSearchList = "goods/getHotSearchList";
    public static final String searchGoodsAndServer = "search";
    public static final String searchProductsResultList = "goods/searchLifeHomeProductsResultList";
    public static final String searchCategoryProductsResultList = "goods/searchCategoryProductsResultList";
    public static final String searchLabelProductsResultList = "goods/searchLabelProductsResultList";
    public static final String productSearchResultList = "shop/store/search";

    public static final String categoryProductsResultList = "shopGoods/getCategoryGoodsList";
    public static final String getGoodsCategoryListByLevel = "goodsCategory/getGoodsCategoryListByLevel";
    public static final String getSectionCategoryByParentId = "goodsCategory/getSectionCategoryByParentId";
    public static final String getLastTimeInvoiceInfo = "orderInvoice/getLastTimeInvoiceInfo";

    public static final String getGoodsListByLabel = "shopGoods/getGoodsListByLabel";
    public static final String promotionList = "shopGoods/getPromotionList";
    public static final String promotionProducts = "shopGoods/getPromotionProductList";
    public static final String setMineApps = "mineapps/setMineApps";
    public static final String mineAllAppsList = "mineapps/mineAllAppsList";
    public static final String queryOrderBySer = "order/getOrderBySer";
    public static final String serviceRating = "serverShu/serviceRating";
    public static final String getOrderAppraiseByOrderId = "serverShu/order/appraise";
    public static final String getOrderDetailByOrderId = "serverShu/order/detail";

    public static final String getTinkerMessage = "login/getAppPatch";
    public static final String getLinkManInfo = "headhunter/enterprise/getLinkman";
    public static final String saveLinkManInfo = "headhunter/enterprise/linkmanSave";
    public static final String enterpriseMentor = "enterpriseGuider/guiderList";
    /**
     * "{id}" is the last path segment. Like every placeholder in this class, it is left for the
     * caller to replace.
     */
    public static final String enterpriseMentorId = "enterpriseGuider/guider/{id}";
    public static final String getUserJobList = "headhunter/user/positionList";
    /**
     * "{positionId}" also appears in getCompanyJobDetail, deleteJob and updateJobStatus. All of
     * them are plain text until the caller substitutes a value.
     */
    public static final String getUserJobDetail = "headhunter/user/positionDetail/{positionId}";
    public static final String getCompanyJobList = "headhunter/enterprise/positionList";
    public static final String getResumeList = "headhunter/enterprise/resumeList";
    public static final String getResumeDetail = "headhunter/enterprise/resumeDetail/{resumeId}";
    /**
     * This path has two placeholders, "{positionId}" and then "{status}". Both must be replaced,
     * and the position id comes first in the path.
     */
    public static final String updateJobStatus = "headhunter/enterprise/positionStatusUpdate/{positionId}/{status}";
    public static final String disableResume = "headhunter/enterprise/resumeDisable";
    public static final String saveCompanyJob = "headhunter/enterprise/positionSaveOrUpdate";
    public static final String getCompanyJobDetail = "headhunter/enterprise/positionEdit/{positionId}";
    public static final String deleteJob = "headhunter/enterprise/positionDel/{positionId}";
    public static final String welfareTags = "headhunter/enterprise/treatmentlList";
    public static final String addWelfareTag = "headhunter/enterprise/treatmentAdd";
    public static final String delWelfareTag = "headhunter/enterprise/treatmentDel";
    public static final String getMyGroupCode = "orgQrcode/selectMyQrcode";


    public static final String getCommunityAd="ad/getCommunityAd";//获取首页Banner标
    public static final String getServiceHome="home/getYzAppSubjectHome";//获取服务首页列表;
    public static final String getShopCarNum = "productCarts/getProductCartsCount";//获取购物车数量
    public static final String getProductList = "shop/store/productByCategoryId";//商品列表
    public static final String drawStoreRedPacketByRedPacketPool = "redPacket/drawStoreRedPacketByRedPacketPool";//领取商城红包


    public static final String searchKnowledge = "home/search/knowledge"; //知识
    public static final String searchTopic = "home/search/nei"; //话题
    /**
     * These scNeighborActionV36 and scNeighborGroupActionV36 names are in the Action!method form.
     * For example, fomatUrl(PRAISE_NEIGHBOUR) gives v36BaseUrl +
     * "/scNeighborActionV36!neighborPraise.action".
     */
    public static final String INSERT_NEIGHBOUR = "scNeighborActionV36!newNeighbor"; //邻里发布
    public static final String NEIGHBOUR_MESSAGE = "scNeighborActionV36!getMessageInfo"; //邻里消息
    public static final String QUERY_PRAISE = "scNeighborActionV36!getUserByparise"; //赞列表
    public static final String PRAISE_NEIGHBOUR = "scNeighborActionV36!neighborPraise"; //点赞
    public static final String GET_NEIGHBOUR_BY_ID = "scNeighborActionV36!getNeighborInfoById"; //邻里详情
    public static final String NEIGHBOURCOMMENTS = "scNeighborActionV36!neighbourComments"; //添加评论
    public static final String DELETECOMMENTS = "scNeighborActionV36!deleteComments"; //删除评论
    public static final String GET_NEIGHBOUR_BY_ACTID = "scActivityActionV36!getNeighbourByActivityId"; //获取活动详情
    public static final String APPLYJOINNEIGHBORCLUB = "scNeighborGroupActionV36!applyJoinNeighborClub";//加入邻居圈,申请加入

    public static final String GETUSERBYAPPLY = "scNeighborGroupActionV36!getUserByApply";//审核
    public static final String ALLOWORREFUSEAPPLY = "scNeighborGroupActionV36!allowOrRefuseApply";//变更成员的状态，同意-拒绝-删除
    public static final String GETUSERSHIFTOUT = "scNeighborGroupActionV36!getUserShiftOut";//成员去留
    public static final String GETWORKROOMFANS = "scNeighborGroupActionV36!getWorkRoomFans";
    public static final String CHANGEUSERROLE = "scNeighborGroupActionV36!changeUserRole";
    public static final String OPEN_WORK_ROOM = "scNeighborGroupActionV36!openWorkRoom"; //创建工作室
    public static final String QUERYWORKROOMLABELS = "scNeighborGroupActionV36!queryWorkRoomLabels"; //工作室标签
    public static final String FOCUSWORKROOM = "scNeighborGroupActionV36!focusWorkRoom"; //关注工作室
    public static final String QUERYNEIGHBORCLUBMEMBERS = "scNeighborGroupActionV36!queryNeighborClubMembers"; //根据邻居圈获取最新入住成员
    /**
     * Carries the same Chinese label as INSERT_NEIGHBOUR, but the method name is a different one,
     * "newNeighbor2" rather than "newNeighbor".
     */
    public static final String UPLOAD_PIC_NEIGHBOUR2 = "scNeighborActionV36!newNeighbor2"; //邻里发布
    public static final String UPDATA_EAGLE_VIEW_VOUNT = "scEagleEyeQueryActionV36!updataEagleEyeViewCount"; //更改鹰眼的关注量
    public static final String QUERY_EAGLE_APPLYING_LIST = "scEagleEyeQueryActionV36!queryEagleEyeApplyingServer"; //待处理申请
    public static final String QUERY_EAGLE_CHECKING_LIST = "scEagleEyeQueryActionV36!queryEagleEyeCheckingServer"; //待审核申请
    public static final String QUERY_EAGLE_CHECKED_LIST = "scEagleEyeQueryActionV36!queryEagleEyeCheckedServer"; //已审核申请
    public static final String OPEN_EAGLE_EYE = "scEagleEyeQueryActionV36!openEagleEyeServer"; //开通Eagle-Eye
    public static final String MY_ACTIVITY_LIST = "scActivityActionV36!myActivityList"; /** 获取我的活动列表 */
    public static final String ACTIVITY_MEMBER_LIST = "scActivityActionV36!activityMemberList"; /** 获取活动报名列表 */
    public static final String QUERY_HOME_V40 = "home/getYzAppHome";

    /**
     * Here "{id}" sits in the middle of the path, between "carParkApplication/" and "/cancel".
     * Replacing it must keep both slashes.
     */
    public static final String cancelParkingOrder = "carParkApplication/{id}/cancel";
    public static final String getParkCardList = "carParkApplication/carParkCard/getMyCarParkCard";
    public static final String carNumValid = "carParkApplication/carNumValid";
    public static final String carParkZone = "carParkApplication/carParkZone/page";
    public static final String carParkSlot = "carParkApplication/carParkSlot/page";
    public static final String verifyParkCard = "carParkApplication/CarParkCard/{id}/renew";
    public static final String carParkSuitRentType = "carParkApplication/carParkSuit/rentType";
    public static final String carParkSuitNum = "carParkApplication/carParkSuit/countRoomNum";
    /**
     * Differs from the shared "carParkApplication" value only by the "/{id}" segment, so the id
     * placeholder is what separates the detail path from the base path.
     */
    public static final String parkOrderDetail = "carParkApplication/{id}";
    public static final String updateCarRelation = "carParkApplication/carParkCard/{id}/updateCarRelation";
    public static final String addParkOrder = "carParkApplication";

    public static final String INSERT_GIVE_ORDER = "order/insertGivingOrderWithSpec";
    public static final String QUERY_COMMUNITY_3 = "community/queryCommunityNewForCity";

    // 协议页面的类型参数
    private static final String ACCOUNT_GREENMENT = "&type=2";
    /**
     * Each private fragment begins with "&". It is only valid when added after a URL that already
     * has "?" in it, such as HTTP_BASE_URL. PROTOCOL_USER_URL and USER_SAVE_GREENMENT both hold
     * "&type=11".
     */
    private static final String SCORE_TIP_URL = "&type=6";
    private static final String EXP_PROTOCOL_URL = "&type=7";
    private static final String PROTOCOL_PRIVATE_URL = "&type=9";
    private static final String EAGLEEYEAGREENMENT = "&type=10";
    private static final String PROTOCOL_USER_URL = "&type=11";
    private static final String USER_SAVE_GREENMENT = "&type=11";
    private static final String PROTOCOL_URL = "&type=12";
    private static final String SMARTOPENAGREENMENT = "&type=13";
    private static final String SPECIAL_NOVICE = "&type=14";
    private static final String PARTY_PROTOCOL_URL = "&type=15";
    private static final String RED_PACK_URL = "&type=19";
    private static final String STUDIOCONVENTION = "&type=20";
    private static final String FITMENT_GREENMENT = "&type=21";
    private static final String eleInvoicesNote = "&type=22";
    private static final String HEALTH_GREENMENT = "&type=23";
    /**
     * A path that starts with "/", not a query fragment. FITMENT_SERVICE_PEOTOCOL repeats the same
     * literal after H5_BASE_URL.
     */
    private static final String FITMENT_SERVICE = "/decoration/service.html";

    /**
     * Uses SERVER as the format pattern and url as its single argument. For example,
     * fomatUrl("scVoteAction!exsitsRecord") gives v36BaseUrl +
     * "/scVoteAction!exsitsRecord.action". Because SERVER is the pattern, a "%" inside v36BaseUrl
     * would be read as a format specifier. A "%" inside url is only copied, and a null url comes
     * out as "null".
     */
    public static String fomatUrl(String url) {
        return String.format(SERVER, url);
    }


    /**
     * Adds the argument to HTTP_BASE_URL with no separator, so the argument should start with "&".
     * For example, getAbsoluteUrl("&type=1") gives the same text as HELP_URL. A method only runs
     * after class initialization, so reading HTTP_BASE_URL here works even though it is declared
     * lower down. A null argument adds the text "null".
     */
    public static String getAbsoluteUrl(String relativePath) {
        return HTTP_BASE_URL + relativePath;
    }

    /**
     * Read once from the config's h5BaseUrl field. It must stay above HTTP_BASE_URL, because
     * static initializers run in written order. The qualified reference UrlConstants.H5_BASE_URL
     * would still compile if this line were moved below, but it would then read null.
     */
    public static final String H5_BASE_URL = AppUtils.getInstance().getConfig().h5BaseUrl;
    /**
     * Built from getBaseUrl2(), not from h5BaseUrl, so it may point to a different host than the
     * agreement pages. The route after "#" is a URL fragment, which browsers do not send to the
     * server.
     */
    public static final String H5_DISCOVER = AppUtils.getInstance().getBaseUrl2() + "h5new/newUser/index.html#/volunteer/home";

    public static final String H5_HOME_INTEGRAL = AppUtils.getInstance().getBaseUrl2() + "h5new/newUser/index.html#/home/integral";

    /**
     * The "?mobileType=...&companyCode=..." query comes after "#", so it is part of the fragment.
     * Every "&type=" added later lands inside that same fragment. The Constants values are read
     * into the string when the class initializes.
     */
    private static final String Agreement_Joint_Url = "/hybridH5/#/protocol?mobileType=" + Constants.REQUEST_COMM + "&companyCode=" + Constants.companyCode;
    /**
     * Joins H5_BASE_URL with the path above, giving H5_BASE_URL +
     * "/hybridH5/#/protocol?mobileType=" + REQUEST_COMM + "&companyCode=" + companyCode. Every
     * agreement and help page below adds one "&type=N" to this value.
     */
    public static final String HTTP_BASE_URL = StringUtils.concatString(UrlConstants.H5_BASE_URL, UrlConstants.Agreement_Joint_Url);
    /**
     * Each constant chooses its page by the number after "type=". For example,
     * REMOTE_OPEN_DOOR_PROTOCOL is HTTP_BASE_URL followed by "&type=35".
     */
    public static final String INFORMATION_COLLECT_PROTOCOL = UrlConstants.HTTP_BASE_URL+"&type=34";
    public static final String REMOTE_OPEN_DOOR_PROTOCOL = UrlConstants.HTTP_BASE_URL+"&type=35";
    public static final String WATCHER_SPEAKING_PROTOCOL = UrlConstants.HTTP_BASE_URL+"&type=88";
    public static final String GF_PROTOCOL = UrlConstants.HTTP_BASE_URL+"&type=40";
    public static final String GF_PROTOCOL_41 = UrlConstants.HTTP_BASE_URL+"&type=41";
    public static final String GF_PROTOCOL_42 = UrlConstants.HTTP_BASE_URL+"&type=42";
    public static final String GF_PROTOCOL_43 = UrlConstants.HTTP_BASE_URL+"&type=43";
    public static final String GF_PROTOCOL_51 = UrlConstants.HTTP_BASE_URL+"&type=51";
    /**
     * These pages add "&level=2" after the type number. YSH_52 and YSH_521 hold identical text.
     */
    public static final String YSH_52 = UrlConstants.HTTP_BASE_URL+"&type=52&level=2";
    public static final String YSH_521 = UrlConstants.HTTP_BASE_URL+"&type=52&level=2";
    public static final String YSH_53 = UrlConstants.HTTP_BASE_URL+"&type=53&level=2";
    public static final String YSH_54 = UrlConstants.HTTP_BASE_URL+"&type=54&level=2";


    /**
     * These public URLs repeat the "&type=N" literals instead of using the private fragments
     * above. Editing a private fragment therefore changes none of them.
     */
    public static final String HELP_URL = UrlConstants.HTTP_BASE_URL+"&type=1";
    public static final String ABOUT_URL = UrlConstants.HTTP_BASE_URL+"&type=3";
    public static final String PROTOCOL = UrlConstants.HTTP_BASE_URL+"&type=12";
    public static final String PROTOCOL_PRIVATE = HTTP_BASE_URL + "&type=9";
    /**
     * Holds the same text as USER_SAVE_PROTOCOL. Both end in "&type=11".
     */
    public static final String PROTOCOL_USER = HTTP_BASE_URL + "&type=11";
    public static final String PARTY_PROTOCOL = HTTP_BASE_URL + "&type=15";
    public static final String EXP_PEOTOCOL = HTTP_BASE_URL + "&type=7";
    public static final String STUDIO_CONVENTION = HTTP_BASE_URL + "&type=20";
    public static final String SMART_OPEN_PEOTOCOL = HTTP_BASE_URL + "&type=13";
    public static final String EAGLE_EYE_PEOTOCOL = HTTP_BASE_URL + "&type=10";
    public static final String INVOICE_PEOTOCOL = HTTP_BASE_URL+"&type=22";
    public static final String SPECIAL_INVOICE_PEOTOCOL = HTTP_BASE_URL+"&type=14";

    public static final String ACCOUNT_PEOTOCOL = HTTP_BASE_URL + "&type=2";
    public static final String USER_SAVE_PROTOCOL = HTTP_BASE_URL + "&type=11";

    public static final String FITMENT_PEOTOCOL = HTTP_BASE_URL + "&type=21";
    public static final String LANXI_HEALTH_PEOTOCOL = HTTP_BASE_URL + "&type=23";
    /**
     * Built on H5_BASE_URL directly, not on HTTP_BASE_URL. It therefore carries no mobileType or
     * companyCode values.
     */
    public static final String FITMENT_SERVICE_PEOTOCOL = H5_BASE_URL + "/decoration/service.html";

    public static final String RED_PACK_INTRODUCE = HTTP_BASE_URL + "&type=19";
    public static final String SCORE_TIP = HTTP_BASE_URL + "&type=6";
    /**
     * Still has a "%s" and must go through String.format before use. For example,
     * String.format(PARK_TIP, "12") ends in "&type=8&carParkSuitId=12". The whole string is the
     * format pattern, so a "%" in H5_BASE_URL or in the Constants values would also be parsed as a
     * format specifier.
     */
    public static final String PARK_TIP =HTTP_BASE_URL +"&type=8&carParkSuitId=%s";
    //投票 url
    public static final String kVoteWebUrlString = H5_BASE_URL + "/vote/paper.html";
    /**
     * The vote pages sit right under H5_BASE_URL as plain .html paths with no query string. The
     * caller adds any parameters they need.
     */
    public static final String kVoteResultWebUrlString = H5_BASE_URL + "/vote/result.html";
    /**
     * The "automony" pages use a separate "/vote/automony/" directory, next to the plain "/vote/"
     * pages above.
     */
    public static final String autoVoteWebUrlString = H5_BASE_URL + "/vote/automony/paper.html";
    public static final String autoVoteRuleWebUrlString = H5_BASE_URL + "/vote/automony/rule.html";
    public static final String autoVoteResultWebUrlString = H5_BASE_URL + "/vote/automony/result.html";
    /**
     * Has five "%s" slots, filled by String.format in this order: id, companyCode, token,
     * defCommunityId and defRoomId. Passing fewer arguments makes String.format throw, and any
     * extra arguments are ignored.
     */
    public static final String getRedPacketUrl = H5_BASE_URL + "/property/packetRule.html?id=%s&companyCode=%s&token=%s&defCommunityId=%s&defRoomId=%s";
}
