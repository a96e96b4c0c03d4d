/*
 * Holds fixed path strings and groups them into public static nested classes by feature area, so
 * other code can name a page through a qualified constant instead of retyping the literal. Every
 * member is a public static final String set from a literal. Every literal has the shape
 * "/segment/tail": one leading slash and exactly two segments. There are no methods and no mutable
 * state, so there is no call order to follow, and each field is read through its class name
 * without creating an instance. Each value is a compile-time constant, so javac copies it into
 * every class that reads it, and an edit here reaches only callers that are recompiled.
 */
package com.belvabex.common.constant;

/**
 * The outer class works only as a namespace and declares no fields of its own. Some simple names
 * appear in two nested classes with different values: CardInfoActivity, MyWalletActivity and
 * SelectListPageActivity. A reference must therefore name its nested class. For example,
 * ActivityPath.ButlerConstant.CardInfoActivity and ActivityPath.GuangFaPurse.CardInfoActivity are
 * two different strings.
 */
public class ActivityPath {
    /**
     * Every value in this class starts with the segment uama_lift, and each field name equals the
     * text after the second slash. Splitting "/uama_lift/RechargeActivity" with split("/") gives
     * three parts: "", "uama_lift" and "RechargeActivity". Any code that parses these values must
     * expect the empty first part that the leading slash produces.
     */
    public static class LiftConstant {
        public static final String LanxiHealthActivity = "/uama_lift/LanxiHealthActivity";
        public static final String LanxiCaptureActivity = "/uama_lift/LanxiCaptureActivity";
        public static final String RechargeActivity = "/uama_lift/RechargeActivity";
        public static final String MyBillDetailActivity = "/uama_lift/MyBillDetailActivity";
        public static final String CategorySearchActivity = "/uama_lift/CategorySearchActivity";
        public static final String ProductSearchActivity = "/uama_lift/ProductSearchActivity";
        public static final String CanUseRedPackActivity = "/uama_lift/CanUseRedPackActivity";
        public static final String OrderRemarkActivity = "/uama_lift/OrderRemarkActivity";
        /**
         * This value is separate from GuangFaPurse.SetUpPaymentPasswordActivity and
         * GuangFaPurse.SetTransactionPasswordActivity. The three tails are all different strings,
         * so choosing a field by the meaning of its name gives a different value for each.
         */
        public static final String SetPaymentPasswordActivity = "/uama_lift/SetPaymentPasswordActivity";
        public static final String GreenTownRechargeCardActivity = "/uama_lift/GreenTownRechargeCardActivity";
        public static final String SetPhoneKeepActivity = "/uama_lift/SetPhoneKeepActivity";
    }

    /**
     * Every value here starts with the segment uama_bulter, and each field name equals its tail.
     * When you add an entry, copy the segment from an existing literal, because String.equals
     * compares every character and is case-sensitive.
     */
    public static class ButlerConstant {
        public static final String EagleEyeServiceActivity = "/uama_bulter/EagleEyeServiceActivity";
        public static final String EagleEyeApplyActivity = "/uama_bulter/EagleEyeApplyActivity";
        public static final String DahuaSurveillancePlayActivity = "/uama_bulter/DahuaSurveillancePlayActivity";
        public static final String ThingsGoneOutActivity = "/uama_bulter/ThingsGoneOutActivity";
        public static final String ThingsGoneOutQrActivity = "/uama_bulter/ThingsGoneOutQrActivity";
        public static final String ThingsGoneOutRecordActivity = "/uama_bulter/ThingsGoneOutRecordActivity";
        public static final String OrderConfirmActivity = "/uama_bulter/OrderConfirmActivity";
        /**
         * GuangFaPurse also has a field named CardInfoActivity, with the segment guangfa_purse. If
         * code uses static imports on demand for both nested classes, the bare name becomes
         * ambiguous and the reference fails to compile, so qualify it.
         */
        public static final String CardInfoActivity = "/uama_bulter/CardInfoActivity";
        public static final String ChooseBranchActivity = "/uama_bulter/ChooseBranchActivity";
        public static final String ChooseCardActivity = "/uama_bulter/ChooseCardActivity";
        public static final String ChooseJubActivity = "/uama_bulter/ChooseJubActivity";
        public static final String CitySearchActivity = "/uama_bulter/CitySearchActivity";
        public static final String ChooseCityActivity = "/uama_bulter/ChooseCityActivity";
        public static final String SelectMyAddressActivity = "/uama_bulter/SelectMyAddressActivity";
        public static final String TabloidListActivity = "/uama_bulter/TabloidListActivity";
        public static final String SmartOpenDoorActivity = "/uama_bulter/SmartOpenDoorActivity";
        public static final String EZRealPlayActivity = "/uama_bulter/EZRealPlayActivity";
    }

    /**
     * This class uses the segment uama_module_bulter, not the uama_bulter used by ButlerConstant.
     * None of its values appears in that class. Moving a field from one class to the other without
     * rewriting its literal keeps the old segment, and the field then no longer matches its
     * neighbours.
     */
    public static class ButlerModuleConstant {
        public static final String ExpressWebViewActivity = "/uama_module_bulter/ExpressWebViewActivity"; //物业快递广告
        public static final String TelephoneActivity = "/uama_module_bulter/TelephoneActivity"; //便民电话
        public static final String TelephoneSearchActivity = "/uama_module_bulter/TelephoneSearchActivity"; //便民电话搜索
        public static final String StatuteActivity = "/uama_module_bulter/StatuteActivity"; //物业公约
        public static final String MenuServeActivity = "/uama_module_bulter/MenuServeActivity"; //自定义按需服务
        /**
         * This field has the same trailing note as the field above it, but the two hold different
         * strings. Their tails differ only by the inserted word Second, so the two fields cannot
         * be swapped.
         */
        public static final String MenuServeSecondActivity = "/uama_module_bulter/MenuServeSecondActivity"; //自定义按需服务
        public static final String FreeInquiryActivity = "/uama_module_bulter/FreeInquiryActivity"; //期房免费询价
        public static final String ETCCustomerInfoActivity = "/uama_module_bulter/ETCCustomerInfoActivity"; //客户信息填写
        /**
         * This field and the next one have no trailing note, unlike the fields around them. They
         * still follow the same pattern: the uama_module_bulter segment, with the field name equal
         * to the tail.
         */
        public static final String ETCActivity = "/uama_module_bulter/ETCActivity";
        public static final String ETCIdentityActivity = "/uama_module_bulter/ETCIdentityActivity";
        public static final String ETCChooseCardActivity = "/uama_module_bulter/ETCChooseCardActivity"; //选择ETC车牌
        public static final String ETCBranchSiteActivity = "/uama_module_bulter/ETCBranchSiteActivity"; //ETC网点搜索
    }

    /**
     * The user area uses the segment uama_user. In this class, only LoginActivity has a name that
     * differs from its tail.
     */
    public static class UserConstant {
        /**
         * The value ends in LoginRegisterActivity even though the field is named LoginActivity.
         * When searching for other places that use this value, search for the literal tail as well
         * as the field name.
         */
        public static final String LoginActivity = "/uama_user/LoginRegisterActivity";
        public static final String RegisterActivity = "/uama_user/RegisterActivity";
        public static final String ChooseRoleActivity = "/uama_user/ChooseRoleActivity";
        public static final String ChooseFamilyActivity = "/uama_user/ChooseFamilyActivity";
        public static final String ChooseOrgAutoActivity = "/uama_user/ChooseOrgAutoActivity";
        public static final String ChooseHouseSearchActivity = "/uama_user/ChooseHouseSearchActivity";
        public static final String ChooseCompanySearchActivity = "/uama_user/ChooseCompanySearchActivity";
        public static final String ChooseHouseAutoActivity = "/uama_user/ChooseHouseAutoActivity";
        public static final String ChooseCompanyActivity = "/uama_user/ChooseCompanyActivity";
        public static final String LoginByVerifyCodeActivity = "/uama_user/LoginByVerifyCodeActivity";
        public static final String RegisterCompleteActivity = "/uama_user/RegisterCompleteActivity";
        /**
         * Organization also declares a field named SelectListPageActivity, with the value
         * "/uama_organization/SelectListPageActivity". The two values differ only in their first
         * segment, so a caller gets a different string depending on which class it qualifies the
         * name with.
         */
        public static final String SelectListPageActivity = "/uama_user/SelectListPageActivity";
    }

    /**
     * This is the largest group, and its values do not share one segment. Most start with
     * uama_main, but some start with shushu_life, uama_mine or uama_lift. The class name therefore
     * does not tell you a value's segment. For example, splitting
     * "/shushu_life/RecommendShopActivity" gives shushu_life.
     */
    public static class MainConstant {
        public static final String AllServerActivity = "/uama_main/AllServerActivity";
        public static final String PermissionDialogActivity = "/uama_main/PermissionDialogActivity";
        public static final String OneClickGridActivity = "/uama_main/OneClickGridActivity";
        public static final String MoreInfomationActivity = "/uama_main/MoreInfomationActivity";
        public static final String MainActivity = "/uama_main/MainActivity";
        public static final String GuestActivity = "/uama_main/GuestActivity";
        public static final String ResumeDetailActivity = "/uama_main/ResumeDetailActivity";
        public static final String CompanyRecruitActivity = "/uama_main/CompanyRecruitActivity";
        public static final String AddJobInfoActivity = "/uama_main/AddJobInfoActivity";
        public static final String JobConnecterEditActivity = "/uama_main/JobConnecterEditActivity";
        public static final String ScanInvitationActivity = "/uama_main/ScanInvitationActivity";
        public static final String MainChooseAddressActivity = "/uama_main/MainChooseAddressActivity";
        public static final String MessageActivity = "/uama_main/MessageActivity";
        public static final String QRCodeActivity = "/uama_main/QRCodeActivity";
        public static final String QRCodeResultActivity = "/uama_main/QRCodeResultActivity";
        public static final String QRCodeResultDepositActivity = "/uama_main/QRCodeResultDepositActivity";
        public static final String QRCodeResultThingsOutActivity = "/uama_main/QRCodeResultThingsOutActivity";
        public static final String QRCodeResultBorrowActivity = "/uama_main/QRCodeResultBorrowActivity";
        public static final String QRCodeResultExpressActivity = "/uama_main/QRCodeResultExpressActivity";
        public static final String ProtocolActivity = "/uama_main/ProtocolActivity";
        public static final String AuthenticationActivity = "/uama_main/AuthenticationActivity";
        public static final String PerfectInformationActivity = "/uama_main/PerfectInformationActivity";
        public static final String FitmentProtocolActivity = "/uama_main/FitmentProtocolActivity";
        /**
         * This field name equals its tail, character for character. Any literal that refers to the
         * same page must match the tail exactly, because equals compares every character.
         */
        public static final String MyFitmentAcitivity = "/uama_main/MyFitmentAcitivity";
        public static final String FitmentNoticeActivity = "/uama_main/FitmentNoticeActivity";
        public static final String MyReceiverAddressAddActivity = "/uama_main/MyReceiverAddressAddActivity";
        public static final String ReceiverAddressActivity = "/uama_main/ReceiverAddressActivity";
        public static final String InspectActivity = "/uama_main/InspectActivity";
        public static final String OnLinePayActivity = "/uama_main/OnLinePayActivity";
        public static final String MyPayActivity = "/uama_main/MyPayActivity";
        public static final String MyOrderDetailActivity = "/uama_main/MyOrderDetailActivity";
        public static final String MyOrderActivity = "/uama_main/MyOrderActivity";
        public static final String ProductCommentActivity = "/uama_main/ProductCommentActivity";
        public static final String ElectronInvoiceActivity = "/uama_main/ElectronInvoiceActivity";
        public static final String InvoiceMoneyActivity = "/uama_main/InvoiceMoneyActivity";
        public static final String MineInvoiceActivity = "/uama_main/MineInvoiceActivity";
        public static final String MyOrderDealDetailActivity = "/uama_main/MyOrderDealDetailActivity";
        public static final String ProductSelfAddressActivity = "/uama_main/ProductSelfAddressActivity";
        public static final String OrderAppriseDetailActivity = "/uama_main/OrderAppriseDetailActivity";
        public static final String OrderAssessActivity = "/uama_main/OrderAssessActivity";
        public static final String OrderAddStudentActivity = "/uama_main/OrderAddStudentActivity";
        public static final String CheckoutCounterActivity = "/uama_main/CheckoutCounterActivity";
        public static final String CaptureActivity = "/uama_main/CaptureActivity";
        public static final String PaySucessActivity = "/uama_main/PaySucessActivity";
        public static final String ApplyCancelOrderActivity = "/uama_main/ApplyCancelOrderActivity";
        public static final String SurroundingDetailActivity = "/uama_main/SurroundingDetailActivity";
        public static final String SurroundingActivity = "/uama_main/SurroundingActivity";
        public static final String SearchProductResultActivity = "/uama_main/SearchProductResultActivity";
        public static final String ExchangeObjActivity = "/uama_main/ExchangeObjActivity";
        public static final String DonateActivity = "/uama_main/DonateActivity";
        public static final String GiveShareActivity = "/uama_main/GiveShareActivity";
        public static final String GiveOthersConfirmActivity = "/uama_main/GiveOthersConfirmActivity";
        public static final String ServiceAreaSearchActivity = "/uama_main/ServiceAreaSearchActivity";
        public static final String ServiceAreaActivity = "/uama_main/ServiceAreaActivity";
        /**
         * ProductConfirmActivityNew and ProductConfirmActivity on the next line are two separate
         * values. Their tails differ only by the New suffix, so swapping the two fields changes
         * the string a caller gets.
         */
        public static final String ProductConfirmActivityNew = "/uama_main/ProductConfirmActivityNew";
        public static final String ProductConfirmActivity = "/uama_main/ProductConfirmActivity";
        /**
         * This value and the next two start with shushu_life instead of uama_main, even though
         * they are declared in MainConstant. Segment shushu_life appears nowhere else in this
         * file.
         */
        public static final String SelectLocationActivity = "/shushu_life/SelectLocationActivity";
        public static final String RecommendShopActivity = "/shushu_life/RecommendShopActivity";
        /**
         * The tail ends in Window, not Activity. A filter that keeps only values ending in
         * Activity would drop this one.
         */
        public static final String MyAddressSelectWindow = "/shushu_life/MyAddressSelectWindow";
        public static final String MeetConditionPlaceActivity = "/uama_main/MeetConditionPlaceActivity";
        /**
         * The segment is uama_mine, which MineConstant also uses, but the field is declared here.
         * It is reached only as MainConstant.MyScoreActivity, because MineConstant declares no
         * field with this name.
         */
        public static final String MyScoreActivity = "/uama_mine/MyScoreActivity";
        public static final String MeetConditionCountActivity = "/uama_main/MeetConditionCountActivity";
        public static final String MeetRoomListActivity = "/uama_main/MeetRoomListActivity";
        public static final String MeetRoomSearchActivity = "/uama_main/MeetRoomSearchActivity";
        public static final String MeetOrderDetailActivity = "/uama_main/MeetOrderDetailActivity";
        public static final String MeetHistoryActivity = "/uama_main/MeetHistoryActivity";
        public static final String JobListSearchActivity = "/uama_main/JobListSearchActivity";
        public static final String JobListActivity = "/uama_main/JobListActivity";
        public static final String OpenClickMessageActivity = "/uama_main/OpenClickMessageActivity";
        public static final String NoticeDetailActivity = "/uama_main/NoticeDetailActivity";
        public static final String NoticeTypeListActivity = "/uama_main/NoticeTypeListActivity";
        public static final String EnterpriseDirectoryActivity = "/uama_main/EnterpriseDirectoryActivity";
        public static final String AssistantAboutActivity = "/uama_main/AssistantAboutActivity";
        public static final String VoiceAssistantActivity = "/uama_main/VoiceAssistantActivity";
        public static final String VoteListActivity = "/uama_main/VoteListActivity";
        public static final String CustomerScheduleActivity = "/uama_main/CustomerScheduleActivity";
        public static final String CategoryProductListActivity = "/uama_main/CategoryProductListActivity";
        public static final String ClassifyProductActivity = "/uama_main/ClassifyProductActivity";
        public static final String OnlineShoppingActivity = "/uama_main/OnlineShoppingActivity";
        public static final String OnlineShoppingAboutActivity = "/uama_main/OnlineShoppingAboutActivity";
        public static final String SkuProductDetailActivity = "/uama_main/SkuProductDetailActivity";
        public static final String SeckillAndGroupbuyActivity = "/uama_main/SeckillAndGroupbuyActivity";
        public static final String ParkingApplyActivity = "/uama_main/ParkingApplyActivity";
        public static final String ParkingCardActivity = "/uama_main/ParkingCardActivity";
        public static final String ParkOrderDetailActivity = "/uama_main/ParkOrderDetailActivity";
        public static final String ApplyForShareCarActivity = "/uama_main/ApplyForShareCarActivity";
        public static final String ApplyRecordActivity = "/uama_main/ApplyRecordActivity";
        public static final String OfficialRentingActivity = "/uama_main/OfficialRentingActivity";
        public static final String OfficialRentingDetailActivity = "/uama_main/OfficialRentingDetailActivity";
        public static final String CommonWebViewActivity = "/uama_main/CommonWebViewActivity";
        public static final String HomeH5CardActivity = "/uama_main/HomeH5CardActivity";
        public static final String PartyCheckoutCounterActivity = "/uama_main/PartyCheckoutCounterActivity";
        public static final String HomeSearchActivity = "/uama_main/HomeSearchActivity";
        /**
         * The value ends in CommunityDetailActivity, while the field is named
         * TownIntroduceActivity. Matching on the field name will not find other uses of this
         * string.
         */
        public static final String TownIntroduceActivity = "/uama_main/CommunityDetailActivity";
        public static final String ServerPolicyActivity = "/uama_main/ServerPolicyActivity";
        public static final String ServerPolicyDetailActivity = "/uama_main/ServerPolicyDetailActivity";
        public static final String ActiveActivity = "/uama_main/ActiveActivity";
        public static final String ActiveSignActivity = "/uama_main/ActiveSignActivity";
        public static final String ActivityActivity = "/uama_main/ActivityActivity";
        /**
         * The tail is SSWebView and has no Activity suffix. Like MyAddressSelectWindow, it would
         * be missed by a search that looks only for names ending in Activity.
         */
        public static final String SSWebView = "/uama_main/SSWebView";
        public static final String FitmentMemberQRCodeActivity = "/uama_main/FitmentMemberQRCodeActivity";
        public static final String GroupBookingActivity = "/uama_main/GroupBookingActivity";
        public static final String GroupBookingMembersActivity = "/uama_main/GroupBookingMembersActivity";
        public static final String TagProductListActivity = "/uama_main/TagProductListActivity";
        public static final String ExpQRCodeActivity = "/uama_main/ExpQRCodeActivity";
        public static final String DeliveryDetailActivity = "/uama_main/DeliveryDetailActivity";
        public static final String EnterpriseFinancialActivity = "/uama_main/EnterpriseFinancialActivity";
        public static final String BankLendActivity = "/uama_main/BankLendActivity";
        public static final String CaptureCheckActivity = "/uama_main/CaptureCheckActivity";
        /**
         * The tail is ProjectFinancingChooseMechanismActivity, which is longer than the field
         * name. The field name alone does not show the full value.
         */
        public static final String ProjectFinancingActivity = "/uama_main/ProjectFinancingChooseMechanismActivity";
        public static final String EnterpriseMentorActivity = "/uama_main/EnterpriseMentorActivity";
        public static final String SingleCustomerListActivity = "/uama_main/SingleCustomerListActivity";
        public static final String EnterpriseMentorIntroduceActivity = "/uama_main/EnterpriseMentorIntroduceActivity";
        public static final String PartyProtocolActivity = "/uama_main/PartyProtocolActivity";
        public static final String ChatActivity = "/uama_main/ChatActivity";
        public static final String BusinessPromotionActivity = "/uama_main/BusinessPromotionActivity";
        public static final String ChooseComActivity = "/uama_main/ChooseComActivity";
        public static final String TenementPayActivity = "/uama_main/TenementPayActivity";
        public static final String ChooseStudentActivity = "/uama_main/ChooseStudentActivity";
        public static final String PrivacyPolicyDetailActivity = "/uama_main/PrivacyPolicyDetailActivity";
        /**
         * This value and the next one start with uama_lift, the segment that LiftConstant uses.
         * They are declared here, so LiftConstant does not list them, and callers must reach them
         * through MainConstant.
         */
        public static final String TestVideoActivity = "/uama_lift/TestVideoActivity";
        public static final String ShopCartActivity = "/uama_lift/ShopCartActivity";
    }

    /**
     * This class mixes two segments, uama_mine and uama_mine_app. Compare
     * "/uama_mine/MyWalletActivity" with "/uama_mine_app/MyBillActivity". Both segments start with
     * uama_mine, so a prefix test on "/uama_mine" matches values from both groups.
     */
    public static class MineConstant {
        public static final String CompleteInfomationActivity = "/uama_mine/CompleteInfomationActivity";
        public static final String IndustryTypeActivity = "/uama_mine/IndustryTypeActivity";
        public static final String AddFamilyMembersActivity = "/uama_mine/AddFamilyMembersActivity";
        public static final String MineCarDetailActivity = "/uama_mine/MineCarDetailActivity";
        public static final String MineCarAddActivity = "/uama_mine/MineCarAddActivity";
        public static final String AddWarehouseInfomationActivity = "/uama_mine/AddWarehouseInfomationActivity";
        public static final String AddCarInfomationActivity = "/uama_mine/AddCarInfomationActivity";
        public static final String MineCarActivity = "/uama_mine/MineCarActivity";
        public static final String MineCarChoseCommunityActivity = "/uama_mine/MineCarChoseCommunityActivity";
        public static final String MineCarSearchActivity = "/uama_mine/MineCarSearchActivity";
        public static final String MineCarChoseBrandActivity = "/uama_mine/MineCarChoseBrandActivity";
        public static final String MineCarChoseBrandTypeActivity = "/uama_mine/MineCarChoseBrandTypeActivity";
        public static final String BindingTVBoxActivity = "/uama_mine/BindingTVBoxActivity";
        public static final String MyTVBoxActivity = "/uama_mine/MyTVBoxActivity";
        public static final String RedPacketDialogActivity = "/uama_mine/RedPacketDialogActivity";
        /**
         * From this field through ScoreExchangeActivity, the segment is uama_mine_app;
         * MyWalletActivity, ToCashActivity and the rest below use uama_mine. When adding an entry,
         * the neighbouring literal you copy decides which of the two segments the new value gets.
         */
        public static final String MineAddressActivity = "/uama_mine_app/MineAddressActivity";
        public static final String MineAddressMemberActivity = "/uama_mine_app/MineAddressMemberActivity";
        public static final String InviteActivity = "/uama_mine_app/InviteActivity";
        public static final String MyLabelExchangeActivity = "/uama_mine_app/MyLabelExchangeActivity";
        public static final String MyExchangeActivity = "/uama_mine_app/MyExchangeActivity";
        public static final String ChangePwdActivity = "/uama_mine_app/ChangePwdActivity";
        public static final String MyRedPacketActivity = "/uama_mine_app/MyRedPacketActivity";
        public static final String AccountManagerActivity = "/uama_mine_app/AccountManagerActivity";
        public static final String MyBillActivity = "/uama_mine_app/MyBillActivity";
        public static final String ScoreExchangeActivity = "/uama_mine_app/ScoreExchangeActivity";
        /**
         * GuangFaPurse.MyWalletActivity holds "/guangfa_purse/MyWalletActivity", a different value
         * under the same simple name. The qualifying class decides which of the two strings is
         * used.
         */
        public static final String MyWalletActivity = "/uama_mine/MyWalletActivity";
        public static final String ToCashActivity = "/uama_mine/ToCashActivity";
        /**
         * The field name ToCashSelectPlatform does not match the tail ToCashPlatFormActivity. Note
         * the capital F in the tail, which equals treats as different from a lowercase f.
         */
        public static final String ToCashSelectPlatform = "/uama_mine/ToCashPlatFormActivity";
        /**
         * This field sits among uama_mine values but uses uama_mine_app. Its segment cannot be
         * inferred from its position in the class.
         */
        public static final String MyExpressActivity = "/uama_mine_app/MyExpressActivity";
        /**
         * The tail InputCashAccountActivity rearranges the words of the field name
         * ToCashInputAccount. Searching by field name will not find matching literals.
         */
        public static final String ToCashInputAccount = "/uama_mine/InputCashAccountActivity";
        /**
         * Here the tail equals the field name, ToCashSuccess, and has no Activity suffix.
         */
        public static final String ToCashSuccess = "/uama_mine/ToCashSuccess";
        public static final String PartyMemberInfoActivity = "/uama_mine/PartyMemberInfoActivity";
        public static final String PartyIntroActivity = "/uama_mine/PartyIntroActivity";
        public static final String PartyDuesActivity = "/uama_mine/PartyDuesActivity";
        public static final String PartyDuesRecordActivity = "/uama_mine/PartyDuesRecordActivity";
        public static final String PartyDuesCalendarActivity = "/uama_mine/PartyDuesCalendarActivity";
    }

    /**
     * Every value here uses the segment uama_common. ImageCropActivity is a different value from
     * Applet.FaceImageCropActivity, which uses applet and a longer tail.
     */
    public static class UamaCommon {
        public static final String BusinessAuthWebViewActivity = "/uama_common/BusinessAuthWebViewActivity";
        public static final String ImageCropActivity = "/uama_common/ImageCropActivity";
        public static final String SimpleHtmlActivity = "/uama_common/SimpleHtmlActivity"; // 传入html string
        public static final String UnifiedWebActivity = "/uama_common/UnifiedWebActivity";
        public static final String WebViewTemplateActivity = "/uama_common/WebViewTemplateActivity"; // 传入string, 指向一个应用启动缓存预加载的网页
        public static final String ZcyktProtocolActivity = "/uama_common/ZcyktProtocolActivity";
        public static final String StringListActivity = "/uama_common/StringListActivity";
    }

    /**
     * Every value here uses the segment uama_life. That segment is distinct from shushu_life,
     * which three MainConstant values use, even though both contain the word life.
     */
    public static class LifeMode {
        public static final String LifeBlueberryListActivity = "/uama_life/LifeBlueberryListActivity";
        public static final String LifeBusinessProductActivity = "/uama_life/LifeBusinessProductActivity";
        public static final String BusinessRecommendProductListActivity = "/uama_life/BusinessRecommendProductListActivity";
        public static final String BusinessRecommendThemeActivity = "/uama_life/BusinessRecommendThemeActivity";
        public static final String PartyInfoListActivity = "/uama_life/PartyInfoListActivity";
        public static final String ClassroomListActivity = "/uama_life/ClassroomListActivity";
    }

    /**
     * Every value here uses uama_invoice. ElectronInvoiceActivity, InvoiceMoneyActivity and
     * MineInvoiceActivity are not here; they are in MainConstant under uama_main.
     */
    public static class Invoice {
        public static final String NewInvoiceActivity = "/uama_invoice/NewInvoiceActivity";
        public static final String SpecialInvoiceActivity = "/uama_invoice/SpecialInvoiceActivity";
        /**
         * The tail is InvInvoiceInfoActivity, which has an extra Inv prefix compared with the
         * field name. Copy the literal exactly when you need the value in another place.
         */
        public static final String InvoiceInfoActivity = "/uama_invoice/InvInvoiceInfoActivity";
    }

    /**
     * Every value here uses the segment uama_organization. SelectListPageActivity here and
     * UserConstant.SelectListPageActivity have the same tail but different segments.
     */
    public static class Organization {
        public static final String MineOrganizationActivity = "/uama_organization/MineOrganizationActivity";
        public static final String OrgChooseProjectActivity = "/uama_organization/OrgChooseProjectActivity";
        public static final String OrgSearchActivity = "/uama_organization/OrgSearchActivity";
        public static final String OrgInfoStepFirstActivity = "/uama_organization/OrgInfoStepFirstActivity";
        public static final String OrgInfoStepNextActivity = "/uama_organization/OrgInfoStepNextActivity";
        public static final String OrgTypeActivity = "/uama_organization/OrgTypeActivity";
        public static final String OrgChooseHouseSingleActivity = "/uama_organization/OrgChooseHouseSingleActivity";
        public static final String OrgChooseHouseActivity = "/uama_organization/OrgChooseHouseActivity";
        public static final String OrgAddressActivity = "/uama_organization/OrgAddressActivity";
        /**
         * The tail equals the field name, ScanFile, and has no Activity suffix, unlike the other
         * fields in this class.
         */
        public static final String ScanFile = "/uama_organization/ScanFile";
        public static final String OrgWaitVerifyActivity = "/uama_organization/OrgWaitVerifyActivity";
        public static final String PartyOrgSearchActivity = "/uama_organization/PartyOrgSearchActivity";
        public static final String PartyDefaultActivity = "/uama_organization/PartyDefaultActivity";
        public static final String PartyCompleteActivity = "/uama_organization/PartyCompleteActivity";
        public static final String SelectListPageActivity = "/uama_organization/SelectListPageActivity";
    }

    /**
     * This is the only member. Its segment, information_acquisition, uses the word Acquisition,
     * while the enclosing class name uses Collection. The field name matches the tail.
     */
    public static class InformationCollection {
        public static final String InformationAcquisitionActivity = "/information_acquisition/InformationAcquisitionActivity";
    }

    /**
     * Every value here uses the segment guangfa_purse. This class reuses the simple names
     * CardInfoActivity and MyWalletActivity from ButlerConstant and MineConstant, so references
     * need the class qualifier.
     */
    public static class GuangFaPurse {
        public static final String VerifyPwdActivity = "/guangfa_purse/VerifyPwdActivity";
        public static final String CardInfoActivity = "/guangfa_purse/CardInfoActivity";
        public static final String PreDepositedActivity = "/guangfa_purse/PreDepositedActivity";
        public static final String OpenElectronicPurseActivity = "/guangfa_purse/OpenElectronicPurseActivity";
        public static final String MyWalletActivity = "/guangfa_purse/MyWalletActivity";
        public static final String MyPreDepositActivity = "/guangfa_purse/MyPreDepositActivity";
        /**
         * SetUpPaymentPasswordActivity, SetTransactionPasswordActivity and
         * LiftConstant.SetPaymentPasswordActivity are three distinct strings. Their names are
         * similar, but no two of them are equal.
         */
        public static final String SetUpPaymentPasswordActivity = "/guangfa_purse/SetUpPaymentPasswordActivity";
        public static final String OpenPreDepositPaymentActivity = "/guangfa_purse/OpenPreDepositPaymentActivity";
        public static final String DrawingActivity = "/guangfa_purse/DrawingActivity";
        public static final String OpenEAccountActivity = "/guangfa_purse/OpenEAccountActivity";
        public static final String BindCardActivity = "/guangfa_purse/BindCardActivity";
        public static final String BindResultActivity = "/guangfa_purse/BindResultActivity";
        public static final String Open3CardActivity = "/guangfa_purse/Open3CardActivity";
        public static final String FaceRecognitionActivity = "/guangfa_purse/FaceRecognitionActivity";
        public static final String DealResultActivity = "/guangfa_purse/DealResultActivity";
        public static final String MyCardActivity = "/guangfa_purse/MyCardActivity";
        public static final String PasswordActivity = "/guangfa_purse/PasswordActivity";
        public static final String SetTransactionPasswordActivity = "/guangfa_purse/SetTransactionPasswordActivity";
        public static final String ForgetPasswordActivity = "/guangfa_purse/ForgetPasswordActivity";
        public static final String OpenAccountPrivacyActivity = "/guangfa_purse/OpenAccountPrivacyActivity";
        public static final String WorkTypeSelectActivity = "/guangfa_purse/WorkTypeSelectActivity";
    }

    /**
     * Every value here uses the segment guangfa_furnish, and each field name equals its tail.
     */
    public static class GuangFaFurnish {
        public static final String DecorationInformationActivity = "/guangfa_furnish/DecorationInformationActivity";
        public static final String AuditActivity = "/guangfa_furnish/AuditActivity";
        public static final String DecorationInstructionsActivity = "/guangfa_furnish/DecorationInstructionsActivity";
        public static final String RenovationProgressActivity = "/guangfa_furnish/RenovationProgressActivity";
        public static final String RefundDetailActivity = "/guangfa_furnish/RefundDetailActivity";
        public static final String DecorationLogActivity = "/guangfa_furnish/DecorationLogActivity";
        public static final String DeductionDetailActivity = "/guangfa_furnish/DeductionDetailActivity";
    }

    /**
     * The segment is the lowercase word setting, with no uama_ prefix, even though the class name
     * is capitalised. The case matters, because equals is case-sensitive.
     */
    public static class Setting{
        public static final String SettingActivity = "/setting/SettingActivity";
        public static final String GiveOfferInfoActivity = "/setting/GiveOfferInfoActivity";
        public static final String WriteOfferActivity = "/setting/WriteOfferActivity";
        public static final String SwitchAccountActivity = "/setting/SwitchAccountActivity";
        public static final String MultiLanguageActivity = "/setting/MultiLanguageActivity";
        public static final String ScreenshotActivity = "/setting/ScreenshotActivity";
        public static final String CancelAccountFirstActivity = "/setting/CancelAccountFirstActivity";
        public static final String CancelAccountPhoneActivity = "/setting/CancelAccountPhoneActivity";
    }

    /**
     * This is the single member, under the segment update. Its field name equals its tail.
     */
    public static class Update{
        public static final String UpdateActivity = "/update/UpdateActivity";
    }

    /**
     * Every value here uses the segment applet. Four of them start with FacePassage, and these
     * differ from Face.FaceActivity, which uses the segment face.
     */
    public static class Applet{
        public static final String MyPassActivity = "/applet/MyPassActivity";
        public static final String BorrowToolsActivity = "/applet/BorrowToolsActivity";
        public static final String BuildQRCodeActivity = "/applet/BuildQRCodeActivity";
        public static final String OneKeyStewardActivity = "/applet/OneKeyStewardActivity";
        public static final String BleDoorOpenActivity = "/applet/BleDoorOpenActivity";
        public static final String RemoteDoorOpenActivity = "/applet/RemoteDoorOpenActivity";
        public static final String BorrowToolsQrActivity = "/applet/BorrowToolsQrActivity";
        public static final String BorrowRecordListActivity = "/applet/BorrowRecordListActivity";
        public static final String PassCheckActivity = "/applet/PassCheckActivity";
        public static final String FacePassageActivity = "/applet/FacePassageActivity";
        public static final String FacePassageMidActivity = "/applet/FacePassageMidActivity";
        public static final String FacePassagePassActivity = "/applet/FacePassagePassActivity";
        public static final String FacePassageFailActivity = "/applet/FacePassageFailActivity";
        /**
         * This value differs from UamaCommon.ImageCropActivity in both segment and tail, so the
         * two fields cannot stand in for each other.
         */
        public static final String FaceImageCropActivity = "/applet/FaceImageCropActivity";

    }


    /**
     * This class uses uama_neighbours, while NeighbourConstant below uses uama_neighbour. The two
     * segments differ by one trailing s, and the class names differ the same way, so check the
     * class you are qualifying with.
     */
    public static class NeighboursConstant{
        public static final String NeighbourUploadActivity = "/uama_neighbours/NeighbourUploadActivity";
        public static final String MyWorkRoomActivity = "/uama_neighbours/MyWorkRoomActivity";
        public static final String WorkRoomActivity = "/uama_neighbours/WorkRoomActivity";
        public static final String WorkRoomFansActivity = "/uama_neighbours/WorkRoomFansActivity";
        public static final String VolunteerListActivity = "/uama_neighbours/VolunteerListActivity";
        public static final String CmtDetailActivity = "/uama_neighbours/CmtDetailActivity";
        public static final String EditMuNeighActivity = "/uama_neighbours/EditMuNeighActivity";
        public static final String MuNeighInfoActivity = "/uama_neighbours/MuNeighInfoActivity";
        public static final String ApplyJoinActivity = "/uama_neighbours/ApplyJoinActivity";
        public static final String HostUnionActivity = "/uama_neighbours/HostUnionActivity";
        public static final String MuNeighMemberActivity = "/uama_neighbours/MuNeighMemberActivity";
        public static final String OwnersCommitteeListAcivity = "/uama_neighbours/OwnersCommitteeListAcivity";
        public static final String OwenerCommEmailActivity = "/uama_neighbours/OwenerCommEmailActivity";
        public static final String UnionSummarizeActivity = "/uama_neighbours/UnionSummarizeActivity";
        public static final String UnionSummarizeDetailsActivity = "/uama_neighbours/UnionSummarizeDetailsActivity";
        public static final String ApplyUnionActivity = "/uama_neighbours/ApplyUnionActivity";
        public static final String ActivityUserQRCodeActivity = "/uama_neighbours/ActivityUserQRCodeActivity";  // 扫码签到 申请人二维码
        /**
         * This field and the next two hold three separate values whose tails end in 1, 2 and 3.
         * Nothing in this file links them or sets an order; only the names suggest one.
         */
        public static final String WriteRoomActivity1 = "/uama_neighbours/WriteRoomActivity1";
        public static final String WriteRoomActivity2 = "/uama_neighbours/WriteRoomActivity2";
        public static final String WriteRoomActivity3 = "/uama_neighbours/WriteRoomActivity3";
        public static final String MyActiveDetailActivity = "/uama_neighbours/MyActiveDetailActivity";
        public static final String UnionPartInActivity = "/uama_neighbours/UnionPartInActivity";
        public static final String SelfRuleVoteListActivity = "/uama_neighbours/SelfRuleVoteListActivity";
        /**
         * The tail equals the field name, VolunteerApplyUpload, and has no Activity suffix.
         */
        public static final String VolunteerApplyUpload = "/uama_neighbours/VolunteerApplyUpload";
        public static final String VolunteerApplyListActivity = "/uama_neighbours/VolunteerApplyListActivity";
        /**
         * This value is distinct from ButlerModuleConstant.StatuteActivity. They have different
         * segments and different tails.
         */
        public static final String StatuteWebViewActivity = "/uama_neighbours/StatuteWebViewActivity";
    }

    /**
     * Every value here uses uama_neighbour, without the trailing s. For example,
     * "/uama_neighbour/NeighboursActivity" and "/uama_neighbours/WorkRoomActivity" belong to
     * different classes.
     */
    public static class NeighbourConstant{
        public static final String NeighboursActivity = "/uama_neighbour/NeighboursActivity";// 邻里
        public static final String MineInteractionActivity = "/uama_neighbour/MineInteractionActivity";// 我的互动
        public static final String NeighboursPublishActivity = "/uama_neighbour/NeighboursPublishActivity";// 发布总页面
        /**
         * The field name H5ActivityPublish leaves out the Activity suffix that ends the tail
         * H5ActivityPublishActivity.
         */
        public static final String H5ActivityPublish = "/uama_neighbour/H5ActivityPublishActivity";// 活动发布新页面
        public static final String NeighbourDetailActivity = "/uama_neighbour/NeighbourDetailActivity";// 邻里详情
        public static final String NeighbourReportActivity = "/uama_neighbour/NeighbourReportActivity";// 举报
        public static final String NeighbourVoteActivity = "/uama_neighbour/NeighbourVoteActivity";// 投票
        public static final String NeighbourCommentActivity = "/uama_neighbour/NeighbourCommentActivity";// 评论
        public static final String SelectPublishLabelActivity = "/uama_neighbour/SelectPublishLabelActivity";// 选择标签
        public static final String TopicListActivity = "/uama_neighbour/TopicListActivity"; // 话题列表
        public static final String SelectSimpleStringListActivity = "/uama_neighbour/SelectSimpleStringListActivity";  // 选择列表
        public static final String ActivitySelectApplyMemberActivity = "/uama_neighbour/ActivitySelectApplyMemberActivity";  // 报名成员列表

        public static final String NeighboursGroupActivity = "/uama_neighbour/NeighboursGroupActivity"; // 群活动
        public static final String NeighbourJoinActivity = "/uama_neighbour/NeighbourJoinActivity";// 群活动 加入群页面
        public static final String NeighbourActivityActivity = "/uama_neighbour/NeighbourActivityActivity";// 群活动
        public static final String PartyActivity = "/uama_neighbour/PartyActivity";// 党员责任区
        public static final String H5ActiveListActivity = "/uama_neighbour/H5ActiveListActivity";// 邻里H5活动
        public static final String ActivityDetailActivity = "/uama_neighbour/ActivityDetailActivity";// 活动详情
        public static final String ActivityApplyDetailActivity = "/uama_neighbour/ActivityApplyDetailActivity";// 活动申请详情
        public static final String AddOrEditActivityJoinMemberActivity = "/uama_neighbour/AddOrEditActivityJoinMemberActivity";// 编辑 添加成员列表
        public static final String ActivityJoinedActivity = "/uama_neighbour/ActivityJoinedActivity";// 已参与的活动
    }


    /**
     * The tenement bill values are grouped here, and each field name equals its tail. Compare each
     * segment character by character rather than assuming all four share one prefix.
     */
    public static class ButlerTenementConstant {
        public static final String TenementRecordActivity = "/uama_butlter_tenement/TenementRecordActivity";//物业费账单记录
        public static final String TenementYearActivity = "/uama_butlter_tenement/TenementYearActivity";//年账单
        public static final String TenementMonthActivity = "/uama_butler_tenement/TenementMonthActivity";//月账单
        public static final String TenementBillDetailActivity = "/uama_butlter_tenement/TenementBillDetailActivity";//物业费账单详情
    }

    /**
     * The segment PropertyPayment is capitalised, unlike the lowercase segments elsewhere in this
     * file. Because equals is case-sensitive, "/propertypayment/PayResultActivity" would not equal
     * PayResultActivity here.
     */
    public static class PropertyPayment {
        //物业缴费首页
        public static final String PropertyPaymentHomeActivity = "/PropertyPayment/PropertyPaymentHomeActivity";
        //历史账单
        public static final String HistoricalBillingActivity = "/PropertyPayment/HistoricalBillingActivity";
        //缴费结果页面
        public static final String PayResultActivity = "/PropertyPayment/PayResultActivity";
    }

    /**
     * This is the single member, under the segment face. It is separate from the FacePassage
     * values in Applet, which use the segment applet.
     */
    public static class Face {
        public static final String FaceActivity = "/face/FaceActivity";
    }
}
