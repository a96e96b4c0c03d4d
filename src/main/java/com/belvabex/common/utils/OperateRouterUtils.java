/*
 * Turns a JSON jump descriptor into navigation to an app screen or web page. goOperatePage parses
 * the JSON into a CommonJumpBean and takes one of three paths: pageType "3" resolves a community
 * by code over the network and hands the result to ServerJumpUtils; a non-empty subCode first runs
 * a server visibility check and navigates only if that request succeeds; anything else calls
 * startActivity directly. startActivity maps the numeric page id to a router path plus Bundle
 * extras, using genUrl to append session and location parameters to URLs. Some ids fetch data
 * before navigating. Some ids also write the shared static LIFE_PAGE_NOMAL before opening the main
 * screen.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.hx.communityforhkyn.model.domain.AccountDetailDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.hx.communityforhkyn.model.observer.BaseObserver;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.orhanobut.logger.Logger;
import com.norvarix.guangfa.helper.GfInfoHelper;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.selsatra.common.utlis.CollectionVerify;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.ExpressMailBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.net.CommonService;

import java.util.List;

import retrofit2.Call;

public class OperateRouterUtils {

    /**
     * A pageType equal to this value means pageId holds a community code, not a numeric page id,
     * so the jump goes through getSubCommunityInfoByCode instead of startActivity.
     */
    private static final String OPERATE_TYPE = "3";

    /**
     * These three values are only ever copied into LIFE_PAGE_NOMAL, by page ids 20030, 20031 and
     * 20032 in startActivity.
     */
    public static final int LIFE_PAGE_HOT = 0;
    public static final int LIFE_PAGE_NEW = 1;
    public static final int LIFE_PAGE_GROUP = 2;

    /**
     * Mutable and shared across the process. It starts at -1. startActivity overwrites it just
     * before opening MainActivity for ids 20030 to 20032, and nothing here resets it, so it keeps
     * its last value across later jumps, including id 20028.
     */
    public static int LIFE_PAGE_NOMAL = -1;

    /**
     * Returns originalUrl untouched unless isJoint is exactly "1". In that case an empty URL
     * becomes "" and a non-empty one gets the current community, token, user, org, room, company,
     * client type, a fixed version and location appended as query parameters.
     */
    public static String genUrl(Context context, String isJoint, String originalUrl, CommonJumpBean bean) {
        Logger.e("运营跳转");
        StringBuilder sb;
        // 需要拼接参数
        if ("1".equals(isJoint)) {
            if (!TextUtils.isEmpty(originalUrl)) {
                sb = new StringBuilder();
                sb.append(originalUrl);
                if (!originalUrl.contains("?")) {
                    sb.append("?");
                }else {
                    sb.append("&");
                }
                sb.append("defCommunityId=").append(PreferenceUtils.getPrefString(context, "defCommunityId", ""));
                // noToken is echoed into the URL whenever it is non-empty, whatever its value.
                if (bean.getExtraObject() != null && !TextUtils.isEmpty(bean.getExtraObject().getNoToken())) {
                    sb.append("&noToken=").append(bean.getExtraObject().getNoToken());
                }
                // The session token is left out only when noToken is exactly "1". A noToken of "0"
                // yields both "&noToken=0" and "&token=…".
                if (bean.getExtraObject() == null || !"1".equals(bean.getExtraObject().getNoToken())) {
                    sb.append("&token=").append(PreferenceUtils.getToken());
                }
                sb.append("&userId=").append(PreferenceUtils.getLoginUserId());
                sb.append("&defOrgId=").append(DataConstants.getOrgId());
                sb.append("&defRoomId=").append(PreferenceUtils.getPrefString(context, "defRoomId", ""));
                sb.append("&companyCode=").append(Constants.companyCode);
                sb.append("&mobileType=").append(Constants.REQUEST_COMM);
                // The version parameter is the literal "2", independent of any app setting.
                sb.append("&version=").append("2");
                sb.append("&defLatitude=").append(DataConstants.getLocationInfo().latitude);
                sb.append("&defLongitude=").append(DataConstants.getLocationInfo().longitude);
                sb.append("&defAreaCode=").append(DataConstants.getLocationInfo().areaCode);
                return sb.toString();
            }else {
                return "";
            }
        }else {
            return originalUrl;
        }
    }

    /**
     * Lets a caller bracket the navigation. Where a screen is started, begin runs just before and
     * onEnd just after. Where the jump is dropped (parse failure, visibility or community request
     * error, no data), begin and onEnd are called back to back, so the caller sees the same pair
     * either way.
     */
    public interface InOperateResult {
        void begin();
        void onEnd();
    }

    /**
     * Carries the outcome of getAppVisibilityBySubCode: onSuccess when the visibility request
     * succeeds, onError when it fails.
     */
    public interface AppVisibilityResult {
        void onSuccess();
        void onError();
    }

    /**
     * Convenience overload with no callback. With a null callback the pageType "3" path shows its
     * own progress dialog.
     */
    public static void goOperatePage(final Context mContext, String jsonStr) {
        goOperatePage(mContext, jsonStr, null);
    }

    /**
     * JSON parsing and the switch in startActivity run synchronously. The community lookup and the
     * visibility check complete later in network callbacks, so this method may return before any
     * screen opens.
     */
    public static void goOperatePage(final Context mContext, String jsonStr, final InOperateResult inOperateResult) {

        try {
            Gson gson = new Gson();
            // Gson returns null for null or empty JSON, which makes bean.toString throw. Malformed
            // JSON throws a syntax exception. Both land in the catch below, which fires the
            // callback pair without navigating.
            final CommonJumpBean bean = gson.fromJson(jsonStr, CommonJumpBean.class);
            Logger.e(bean.toString());
            final String subCommunityId = StringUtils.newString(bean.getSubCode());
            // The community-code path takes precedence, so any subCode on such a bean is not
            // checked for visibility.
            if (OPERATE_TYPE.equals(bean.getPageType())) {
                // 通过编码跳转到小区，需获取小区信息
                getSubCommunityInfoByCode(mContext, bean.getPageId(), inOperateResult);
            } else {
                // A visibility check is needed only when the jump targets a specific community.
                // Without one the bean goes straight to startActivity.
                if (! TextUtils.isEmpty(subCommunityId)) {
                    // 首先判断目标社区是否对当前用户是否可见，可见的继续执行路由跳转代码
                    getAppVisibilityBySubCode(mContext, subCommunityId, new AppVisibilityResult() {
                        @Override
                        public void onSuccess() {
                            if (inOperateResult != null) {
                                inOperateResult.begin();
                            }
                            startActivity(mContext, bean);
                            if (inOperateResult != null) {
                                inOperateResult.onEnd();
                            }
                        }

                        @Override
                        public void onError() {
                            if (inOperateResult != null) {
                                inOperateResult.begin();
                                inOperateResult.onEnd();
                            }
                        }
                    });

                } else {
                    if (inOperateResult != null) {
                        inOperateResult.begin();
                    }
                    startActivity(mContext, bean);
                    if (inOperateResult != null) {
                        inOperateResult.onEnd();
                    }
                }
            }
        } catch (Exception e) {
            if (inOperateResult != null) {
                inOperateResult.begin();
                inOperateResult.onEnd();
            }
            e.printStackTrace();
        }
    }

    /**
     * Builds all extras in one Bundle and routes by page id. genUrl runs for every id, although
     * only 20002, 40000 and 30031 read the resulting url. Unknown ids end in the "wait open"
     * toast.
     */
    public static void startActivity(final Context mContext, CommonJumpBean bean) {
        // The string page id becomes an int through ConvertUtils, and the switch then matches it
        // against the hard-coded ids below.
        int pageId = ConvertUtils.getIntByString(bean.getPageId());
        String url = StringUtils.newString(bean.getUrl());
        String id = StringUtils.newString(bean.getDetailId());
        final String isJoint = StringUtils.newString(bean.getIsJoint());
        final CommonJumpBean commonJumpBean = bean;
        url = genUrl(mContext, isJoint, url, bean);
        // This Bundle is shared by most cases. The asynchronous cases 20023, 30009 and 30017 fill
        // it inside their callbacks, after this method has returned. Cases 30007 (callback),
        // 30028, 30029, 20100, 20036 and the first 50000 callback build their own Bundle instead.
        Bundle bundle = new Bundle();

        // Created on every call, though only ids 20023, 30007, 30009 and 30017 use it for a
        // request.
        final JumpService jumpService = RetrofitManager.createService(JumpService.class);
        switch (pageId) {
            case 20000:
                bundle.putString("subCommunityId", id);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle);
                break;
            // 活动详情
            case 20008:
                bundle.putString("ActivityId", id);
                ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bundle);
                break;
            case 20002:
                bundle.putString("url", url);
                ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bundle);
                break;
            case 20003:
                bundle.putString("autonomyId", id);
                ArouterUtils.startActivity("/uama_neighbours/StatuteWebViewActivity", bundle);
                break;
            // 社区投票
            case 20004:
                // Vote pages go through the web view helper with the raw detail id, not through
                // the router, so the bundle is unused.
                WebViewJumpHelper.INSTANCE.jumpToVotePage2(id);
                break;
            // 邻居详情
            case 20005:
                bundle.putString("ID", id);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                break;
            // 商品详情
            case 20001:
                bundle.putString("productId", id);
                bundle.putString("snapShot", "1");
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                break;
            // 邻友会群详情
            case 20006:
                bundle.putString("neighborClubId", id);
                ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
                break;
            // Both ids open the same template web view in mode 0, keyed by fid.
            case 20010:
            case 20011:
                bundle.putString("fid", id);
                bundle.putInt("COMMON_WEBVIEW_TAG", 0);
                ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                break;
            case 20012:
                bundle.putString("detailId", id);
                ArouterUtils.startActivity("/uama_main/ActiveActivity", bundle);
                break;
            case 20013:
                // The id is stored with putSerializable, and the jump bean's extra object goes
                // along so the notice screen receives the operator's extra data.
                bundle.putSerializable("noticeId", id);
                bundle.putSerializable("extraObject", commonJumpBean.getExtraObject());
                ArouterUtils.startActivity("/uama_main/NoticeDetailActivity", bundle);
                break;
            case 20014:
                // The && short-circuits: if the login interceptor returns false, the identity
                // check is never run and no chat opens.
                if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                    bundle.putSerializable("userId", id);
                    ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                }
                break;
            case 20016:
                ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordActivity");
                break;
            case 20017:
                bundle.putString("customerId", id);
                ArouterUtils.startActivity("/uama_main/CustomerScheduleActivity", bundle);
                break;
            case 20020:
                ArouterUtils.startActivity("/uama_main/MyFitmentAcitivity");
                break;
            case 20021:
                ArouterUtils.startActivity("/uama_main/InspectActivity");
                break;
            // 邻居详情
            case 20022:
                bundle.putString("ID", id);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                break;
            case 20024:
                bundle.putString("actUserId", id);
                ArouterUtils.startActivity("/uama_neighbours/MyActiveDetailActivity", bundle);
                break;
            case 20025:
                bundle.putString("newExpQRId", id);
                ArouterUtils.startActivity("/uama_main/ExpQRCodeActivity", bundle);
                break;
            case 20026:
                bundle.putString("sugId", id);
                ArouterUtils.startActivity("/setting/GiveOfferInfoActivity", bundle);
                break;
            case 20027:
                bundle.putString("myRole", "3");
                bundle.putString("neighborClubId", id);
                bundle.putString("onJoin", "1");
                ArouterUtils.startActivity("/uama_neighbours/MuNeighMemberActivity", bundle);
                break;
            case 20023:
                // The visitor pass must be fetched before the check screen can open. If the
                // response carries no data, nothing happens and no message is shown.
                AdvancedRetrofitHelper.enqueue(mContext, jumpService.getVisitorInfo(id), new SimpleRetrofitCallback<SimpleResp<PassCodeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PassCodeInfo>> call, SimpleResp<PassCodeInfo> response) {
                        PassCodeInfo codeInfo = response.getData();
                        if (codeInfo != null) {
                            bundle.putSerializable("codeInfo", codeInfo);
                            ArouterUtils.startActivity("/applet/PassCheckActivity", bundle);
                        }
                    }
                });
                break;
            case 20007:
                bundle.putSerializable("workRoomId", id);
                ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity", bundle);
                break;
            case 20015:
                ArouterUtils.startActivity("/uama_main/QRCodeActivity");
                break;
            // 20028 and 20030 to 20032 send identical extras (tab 2, page 0). They differ only in
            // the LIFE_PAGE_NOMAL value they set first, and 20028 leaves that value unchanged.
            case 20028:
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 20029:
                // The exchange screen receives the current user's points count as a string next to
                // the product id.
                bundle.putString("score", DataConstants.getCurrentUser().getIntCnt());
                bundle.putString("productId", id);
                ArouterUtils.startActivity("/uama_main/ExchangeObjActivity", bundle);
                break;
            case 20030:
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                LIFE_PAGE_NOMAL = LIFE_PAGE_HOT;
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 20031:
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                LIFE_PAGE_NOMAL = LIFE_PAGE_NEW;
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 20032:
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                LIFE_PAGE_NOMAL = LIFE_PAGE_GROUP;
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 20033:
                ArouterUtils.startActivity("/uama_organization/PartyCompleteActivity");
                break;
            // The full jump bean is passed with the url, so the web view in mode 1 can read the
            // bean's other fields.
            case 40000:
                bundle.putString("url", url);
                bundle.putInt("COMMON_WEBVIEW_TAG", 1);
                bundle.putSerializable("COMMON_JUMP_BEAN", commonJumpBean);
                ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                break;
            case 30000:
                ArouterUtils.startActivity("/uama_mine_app/AccountManagerActivity");
                break;
            case 30001:
                ArouterUtils.startActivity("/uama_mine_app/MyLabelExchangeActivity");
                break;
            case 30002:
                ArouterUtils.startActivity("/uama_mine_app/ChangePwdActivity");
                break;
            case 30003:
                ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                break;
            case 30004:
                ArouterUtils.startActivity("/uama_main/MyOrderActivity");
                break;
            case 30005:
                bundle.putString("orderId", id);
                ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
                break;
            case 30006:
                ArouterUtils.startActivity("/uama_mine_app/MyExpressActivity");
                break;
            case 30007:
                bundle.putString("expId", id);
                // When the global agreement flag is already set, the QR screen opens at once and
                // the method returns without a request. Otherwise the express record is fetched.
                if (Constants.expIsAgree) {
                    ArouterUtils.startActivity("/uama_main/ExpQRCodeActivity", bundle);
                    return;
                }
                AdvancedRetrofitHelper.enqueue(mContext, jumpService.getExpById(id), new SimpleRetrofitCallback<SimpleResp<ExpressMailBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ExpressMailBean>> call, SimpleResp<ExpressMailBean> response) {
                        super.onSuccess(call, response);
                        ExpressMailBean mailBean = response.getData();
                        if (mailBean == null) return;
                        // A fresh Bundle holding the server's expId is used here, not the shared
                        // one. If neither the record nor the global flag shows agreement, the
                        // protocol screen opens first, with from=2 and the express protocol title.
                        Bundle bundle = new Bundle();
                        bundle.putString("expId", mailBean.getExpId());
                        if (mailBean.isAgree() || Constants.expIsAgree) {
                            ArouterUtils.startActivity("/uama_main/ExpQRCodeActivity", bundle);
                        } else {
                            bundle.putSerializable("from", 2);
                            bundle.putString("title", mContext.getString(R.string.express_service_protocol));
                            ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                        }
                    }
                });
                break;
            case 30008:
                ArouterUtils.startActivity("/applet/MyPassActivity");
                break;
            case 30009:
                // Uses the same visitor-info request as id 20023 but opens the QR builder screen.
                // A null payload again produces no navigation.
                AdvancedRetrofitHelper.enqueue(mContext, jumpService.getVisitorInfo(id), new SimpleRetrofitCallback<SimpleResp<PassCodeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PassCodeInfo>> call, SimpleResp<PassCodeInfo> response) {
                        PassCodeInfo codeInfo = response.getData();
                        if (codeInfo != null) {
                            bundle.putSerializable("codeInfo", codeInfo);
                            ArouterUtils.startActivity("/applet/BuildQRCodeActivity", bundle);
                        }
                    }
                });
                break;
            case 30010:
                ArouterUtils.startActivity("/uama_neighbour/MineInteractionActivity");
                break;
            case 30011:
                bundle.putString("activeUserId", id);
                ArouterUtils.startActivity("/uama_neighbours/ActivityUserQRCodeActivity", bundle);
                break;
            case 30012:
                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity");
                break;
            case 30015:
                ArouterUtils.startActivity("/uama_mine_app/MineAddressActivity");
                break;
            case 30016:
                ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity");
                break;
            case 30017:
                AdvancedRetrofitHelper.enqueue(mContext, jumpService.getShippingAddress(id),
                        new SimpleRetrofitCallback<SimpleResp<MyReceiverAddress>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<MyReceiverAddress>> call, SimpleResp<MyReceiverAddress> response) {
                                MyReceiverAddress addressInfo = response.getData();
                                if (addressInfo != null) {
                                    bundle.putSerializable("addressInfo", addressInfo);
                                    boolean orgAddress = addressInfo.isOrgAddress();
                                    // Organisation-provided addresses open no editor, only a
                                    // toast. Personal addresses open the add/edit screen with the
                                    // fetched address.
                                    if (!orgAddress) {
                                        ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity", bundle);
                                    } else {
                                        ToastUtil.show(mContext, R.string.common_address_can_not_update1);
                                    }
                                }
                            }
                        });
                break;
            case 30018:
                ArouterUtils.startActivity("/uama_mine_app/MyBillActivity");
                break;
            case 30019:
                bundle.putString("billId", id);
                ArouterUtils.startActivity("/uama_lift/MyBillDetailActivity", bundle);
                break;
            case 30020:
                ArouterUtils.startActivity("/uama_mine/MyWalletActivity");
                break;
            case 30021:
                ArouterUtils.startActivity("/uama_lift/RechargeActivity");
                break;
            case 30022:
                ArouterUtils.startActivity("/uama_mine_app/ScoreExchangeActivity");
                break;
            case 30023:
                // The shared bundle is passed here even though no case above filled it for this
                // id, so the screen receives empty extras.
                ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity", bundle);
                break;
            case 30024:
                ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity");
                break;
            case 30025:
                ArouterUtils.startActivity("/setting/SettingActivity");
                break;
            case 30026:
                ArouterUtils.startActivity("/uama_mine_app/InviteActivity");
                break;
            case 30027:
                ArouterUtils.startActivity("/setting/WriteOfferActivity");
                break;
            case 30028:
                Bundle aboutBundle = new Bundle();
                // The about title is the about_app format string filled with the app name, and the
                // URL is built by StringUtils.getProtocolUrl from the about constant.
                aboutBundle.putString("title", String.format(mContext.getString(R.string.about_app), mContext.getString(R.string.app_name)));
                aboutBundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.ABOUT_URL, null));
                ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", aboutBundle);
                break;
            case 30029:
                Bundle helpBundle = new Bundle();
                helpBundle.putString("title", mContext.getString(R.string.common_help));
                helpBundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.HELP_URL, null));
                ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", helpBundle);
                break;
            case 30030:
                bundle.putString("orderInvoiceId", id);
                ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
                break;
            case 30031:
                bundle.putString("operateUrl",url);
                ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                break;
            case 51000:
                ArouterUtils.startActivity("/PropertyPayment/PropertyPaymentHomeActivity", bundle);
                break;
            // Wallet entry. If login passes, an analytics event is logged and the stored account
            // info is read. Null info does nothing. An empty account number opens the
            // account-opening privacy screen. Otherwise the account detail list is requested.
            case 50000:
                if (RolesUtil.loginInterceptor(mContext)) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_click");
                    UserAccountInfoDto userAccountInfoDto = GfInfoHelper.getUserAccountInfo(mContext);
                    if (userAccountInfoDto != null) {
                        if (TextUtils.isEmpty(userAccountInfoDto.getAccountNo())) {
                            // 未开通预存
                            ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity");
                        } else {
                            // 已开通预存
                            new GfBankManager().gfAccountDetail().subscribe(new BaseObserver<List<AccountDetailDto>>() {
                                @Override
                                public void onNext(List<AccountDetailDto> accountDetailDto) {
                                    super.onNext(accountDetailDto);
                                    Log.e("我的预存", new Gson().toJson(accountDetailDto));
                                    // Only the first entry of a non-empty list is used, and its id
                                    // goes to the pre-deposit screen. An empty or ineffective list
                                    // opens the pre-deposit payment setup instead.
                                    if (CollectionVerify.isEffective(accountDetailDto)) {
                                        AccountDetailDto accountDetail = accountDetailDto.get(0);
                                        String id = accountDetail.getId();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", id);
                                        ArouterUtils.startActivity("/guangfa_purse/MyPreDepositActivity", bundle);
                                    } else {
                                        ArouterUtils.startActivity("/guangfa_purse/OpenPreDepositPaymentActivity");
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            // Uses the same login, event and account-number gate as 50000, but an opened account
            // goes straight to the wallet screen with the account info in the bundle. No detail
            // request is made.
            case 9347:
                if (RolesUtil.loginInterceptor(mContext)) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_click");
                    UserAccountInfoDto userAccountInfoDto = GfInfoHelper.getUserAccountInfo(mContext);
                    if (userAccountInfoDto != null) {
                        if (TextUtils.isEmpty(userAccountInfoDto.getAccountNo())) {
                            ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity");
                        } else {
                            bundle.putSerializable("info", userAccountInfoDto);
                            ArouterUtils.startActivity("/guangfa_purse/MyWalletActivity", bundle);
                        }
                    }
                }
                break;
            case 25002:
                ArouterUtils.startActivity("/shushu_life/RecommendShopActivity");
                break;
            case 20100:
                Bundle bundleMeetOrderDetail = new Bundle();
                bundleMeetOrderDetail.putString("OrderId", id);
                ArouterUtils.startActivity("/uama_main/MeetOrderDetailActivity",bundleMeetOrderDetail);
                break;
            case 20036:
                Bundle mBundle = new Bundle();
                mBundle.putString("goodsOutId", id);
                ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutQrActivity", mBundle);
                break;
            case 30032:
                ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutRecordActivity", bundle);
                break;
            case 30033:
                // 30033 and 30034 open the same borrow record list, on page index 2 and 1
                // respectively.
                bundle.putInt("pageIndex", 2);
                ArouterUtils.startActivity("/applet/BorrowRecordListActivity", bundle);
                break;
            case 30034:
                bundle.putInt("pageIndex", 1);
                ArouterUtils.startActivity("/applet/BorrowRecordListActivity", bundle);
                break;
            case 20018:
                ArouterUtils.startActivity("/uama_life/BusinessRecommendProductListActivity");
                break;
            case 20019:
                ArouterUtils.startActivity("/uama_main/SeckillAndGroupbuyActivity");
                break;
            // Any id not listed, including one that ConvertUtils could not map to a listed value,
            // ends here with a "wait open" toast.
            default:
                ToastUtil.show(mContext, R.string.common_wait_open);
                break;
        }
    }

    /**
     * Handles the pageType "3" path, with pageId sent as the community code. A progress dialog is
     * shown only when there is no callback, yet it is cancelled on both success and error. With
     * data, the jump is handed to ServerJumpUtils.qStartActivity between begin and onEnd. Without
     * data, only the callback pair fires.
     */
    private static void getSubCommunityInfoByCode(final Context context, final String pageId, final InOperateResult inOperateResult) {
        if (inOperateResult == null) {
            ProgressDialogUtils.showProgress(context);
        }
        final CommonService communityService = RetrofitManager.createService(CommonService.class);
        Call<SimpleResp<IconBean>> subCommunityCall = communityService.getSubCommunityInfoByCode(pageId);
        AdvancedRetrofitHelper.enqueue(context, subCommunityCall, new SimpleRetrofitCallback<SimpleResp<IconBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<IconBean>> call, SimpleResp<IconBean> response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                IconBean iconBean = response.getData();
                if (iconBean != null) {
                    if (inOperateResult != null) {
                        inOperateResult.begin();
                    }
                    ServerJumpUtils.qStartActivity(context, iconBean);
                    if (inOperateResult != null) {
                        inOperateResult.onEnd();
                    }
                } else {
                    if (inOperateResult != null) {
                        inOperateResult.begin();
                        inOperateResult.onEnd();
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<IconBean>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                ProgressDialogUtils.cancelProgress();
                if (inOperateResult != null) {
                    inOperateResult.begin();
                    inOperateResult.onEnd();
                }
            }
        });
    }

    /**
     * Shows a progress dialog whatever the caller passes. Success is judged only by
     * AdvancedRetrofitHelper routing the request to onSuccess; the response body is not read. The
     * dialog is cancelled before the result is forwarded, and a null result listener means the
     * outcome is dropped.
     */
    private static void getAppVisibilityBySubCode(final Context context, String subCode, final AppVisibilityResult appVisibilityResult) {
        ProgressDialogUtils.showProgress(context);
        final CommonService commonService = RetrofitManager.createService(CommonService.class);
        Call<BaseResp> detailCall = commonService.getAppVisibilityBySubCode(subCode);
        AdvancedRetrofitHelper.enqueue(context, detailCall, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                if (appVisibilityResult != null) {
                    appVisibilityResult.onSuccess();
                }
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                ProgressDialogUtils.cancelProgress();
                if (appVisibilityResult != null) {
                    appVisibilityResult.onError();
                }
            }

            // Adds nothing beyond the base class. The dialog is already cancelled in onSuccess and
            // onError.
            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }
        });
    }
}
