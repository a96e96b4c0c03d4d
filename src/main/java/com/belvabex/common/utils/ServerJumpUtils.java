/*
 * Routes a tapped service icon, described by an IconBean, to an in-app screen, a web view, an
 * external app or a WeChat mini program, using the bean's subType and subCode. qStartActivity runs
 * the guards first: the address check, two permission-policy gates and the light-weight external
 * config. It then hands H5 icons to h5Server and all others to a large switch. Several branches
 * call asynchronous helpers that fetch data first and navigate in their callbacks. Any tap that is
 * not cut short by a return ends with an analytics event and a view-count update. The state these
 * paths rely on is outside this class: per-user preference flags, the current user in
 * DataConstants, and the static Constants.pass_check_from.
 */
package com.belvabex.common.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.hx.communityforhkyn.model.domain.AccountDetailDto;
import com.hx.communityforhkyn.model.domain.FinancialAppOpenBankCodeDto;
import com.hx.communityforhkyn.model.domain.StaffCheckInfoDto;
import com.hx.communityforhkyn.model.manager.FurnishManager;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.hx.communityforhkyn.model.observer.BaseObserver;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.orhanobut.logger.Logger;
import com.ray.common.dialogs.Dialogx;
import com.ray.common.dialogs.DialogxOnClickListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvarix.guangfa.helper.GfInfoHelper;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.selsatra.common.utlis.CollectionVerify;
import com.selsatra.common.utlis.Toasts;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.RealVideoInter4JsonBean;
import com.belvabex.common.entity.RealVideoIntercomBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.log.LMLog;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Every member is static and the class keeps no mutable state of its own, so callers need no
 * instance and no setup before calling qStartActivity or the public helpers.
 */
public class ServerJumpUtils {

    /**
     * Bundle key names used by many dispatch cases and by jumpToSSWebView. Each constant's value
     * is the same text as its name, so a receiving screen reads, for example, the key "subCode".
     */
    public static final String subCode = "subCode";

    public static final String subType = "subType";

    public static final String subjectId = "subjectId";

    public static final String subjectName = "subjectName";

    /**
     * Dispatches one icon tap. The bean must be non-null; mContext is used for dialogs, toasts,
     * preference reads and direct startActivity calls. A return anywhere before the end skips the
     * closing analytics event and view-count update. A break only leaves the switch, so those two
     * calls still run.
     */
    public static void qStartActivity(Context mContext, IconBean bean) {

        Logger.e("功能");

        // Returns before any logging, routing, analytics or view counting, so a tap blocked by
        // this check is not counted.
        if (AppUtils.isShowAddressExamineToast(mContext))return;

        // Only subType "7" counts as H5, and codes 145 and 427 are carved out because the switch
        // has its own cases for them. For example, subType "7" with code 908 gives true, while
        // subType "7" with code 145 gives false and goes to case 145.
        boolean isH5 = "7".equals(bean.getSubType()) && bean.getSubCode() != 145 && bean.getSubCode() !=427;

        // The policy screen is needed only for icons that are not internal, whose isOauth is not
        // "1", and for which ServerPolicyUtil reports that permission must still be asked for this
        // subCode.
        boolean hasNeedPolicy = !bean.isInternal() && !"1".equals(bean.getIsOauth()) && ServerPolicyUtil.isNeedAskPermission(mContext, bean.getSubCode());

        LMLog.i("bean-->" + bean.getSubCode());
        LMLog.i("bean-->" + isH5);
        LMLog.i("bean-->" + bean);

        // The whole bean is passed serialized under "iconBean". Returning here means no dispatch,
        // no analytics event and no view-count update happen for this tap.
        if (isH5 && hasNeedPolicy) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("iconBean", bean);
            ArouterUtils.startActivity("/uama_main/ServerPolicyActivity", bundle);
            return;
        }
        // A second gate for four fixed codes that ignores isInternal and isOauth. An internal H5
        // icon with code 908, for example, still opens the policy screen when permission must be
        // asked, while other internal H5 icons pass straight through.
        if (isH5 && (bean.getSubCode() == 1137 || bean.getSubCode() == 908 || bean.getSubCode() == 854  || bean.getSubCode() == 9152) && ServerPolicyUtil.isNeedAskPermission(mContext, bean.getSubCode())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("iconBean", bean);
            ArouterUtils.startActivity("/uama_main/ServerPolicyActivity", bundle);
            return;
        }

        // When the light-weight config marks an external product with "1", the tap may leave the
        // app. If the required path or extra object is empty, neither inner branch returns, and
        // the tap falls through to the normal H5/switch dispatch below.
        if (null != bean.getLightWeightConfig() && bean.getLightWeightConfig().getExternalProductType().equals("1")) {
            // External type "1" opens the configured path as a URI with ACTION_VIEW. Any other
            // external type goes to the mini-program branch.
            if (bean.getLightWeightConfig().getExternalType().equals("1")) {
                if (!TextUtils.isEmpty(bean.getLightWeightConfig().getPath())) {
                    // A failure to start the activity, such as no app handling the URI, is printed
                    // and swallowed. The return below still runs, so a failed launch also skips
                    // the normal dispatch and analytics.
                    try {
                        Uri uri = Uri.parse(bean.getLightWeightConfig().getPath());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            } else {
                // The extra object is used as the mini program's user name. The path is optional,
                // and when it is empty the request carries no path.
                if (!TextUtils.isEmpty(bean.getLightWeightConfig().getExtraObject())) {
                    // The WeChat API is created with the app id held by AppUtils each time, and
                    // the request is sent without checking whether WeChat is installed.
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppUtils.getInstance().getWxAppId());
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = bean.getLightWeightConfig().getExtraObject();  // 填小程序原始id
                    if (!TextUtils.isEmpty(bean.getLightWeightConfig().getPath())) {
                        req.path = bean.getLightWeightConfig().getPath();    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    }
                    // Always targets the release build of the mini program.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api.sendReq(req);
                    return;
                }
            }
        }

        // H5 icons never reach the switch; every other icon is routed by its subCode.
        if (isH5) {
            h5Server(mContext, bean);
        } else {
            switch (bean.getSubCode()){

                // These eight codes share one menu screen. Putting "code" in the bundle is what
                // lets that screen tell them apart.
                case 100:
                case 101:
                case 106:
                case 107:
                case 131:
                case 216:
                case 829:
                case 9300:
                {
                    Bundle bundle = new Bundle();
                    bundle.putString(subjectName,bean.getCustomName());
                    bundle.putString(subjectId,bean.getSubCommunityId());
                    bundle.putInt("code",bean.getSubCode());
                    ArouterUtils.startActivity("/uama_module_bulter/MenuServeActivity", bundle);
                    break;
                }
                case 102:
                {
                    if(AppUtils.isShowAddressExamineToast(mContext))return;
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    // This value travels through the shared static field in Constants, not the
                    // bundle, and it is written before navigation.
                    Constants.pass_check_from = 1;
                    ArouterUtils.startActivity("/applet/PassCheckActivity", bundle);
                    break;
                }
                case 108:
                {
                    if(AppUtils.isShowAddressExamineToast(mContext))return;
                    Bundle bundle = new Bundle();
                    bundle.putString(subjectName,bean.getCustomName());
                    bundle.putString(subjectId,bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_main/MyPayActivity", bundle);
                    break;
                }
                case 130:
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicName", bean.getCustomName());
                    // Each topic-list case passes topicType as a string, for example 14 becomes
                    // "14", together with the icon's code. The topic-list cases differ only in
                    // this number.
                    bundle.putString("topicType", String.valueOf(14));
                    bundle.putString("topicId", bean.getSubCommunityId());
                    bundle.putString(subCode, String.valueOf(bean.getSubCode()));
                    bundle.putInt("subTopicType", bean.getSubTopicType());
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
                    break;
                }
                case 132:
                {
                    // When login is refused nothing opens, but the case ends with break, so the
                    // analytics event and view-count update still run.
                    if (RolesUtil.loginInterceptor(mContext)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_main/QRCodeActivity", bundle);
                    }
                    break;
                }
                case 411:
                {
                    Bundle bundle = new Bundle();
                    bundle.putString(subjectName,bean.getCustomName());
                    bundle.putString(subjectId,bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutActivity", bundle);
                    break;
                }
                case 412:
                {
                    Bundle bundle = new Bundle();
                    bundle.putString(subjectName,bean.getCustomName());
                    bundle.putString(subjectId,bean.getSubCommunityId());
                    ArouterUtils.startActivity("/applet/BorrowToolsActivity", bundle);
                    break;
                }
                case 430:
                {
                    // Depending on the isZczns preference, either opens the lock through
                    // ZCSdkUtils with the stored login phone, or shows the protocol screen with
                    // zc_page 1.
                    if(PreferenceUtils.isZczns()){
                        ZCSdkUtils.openZCLock(mContext,PreferenceUtils.getUserLoginPhone());
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putInt("zc_page",1);
                        ArouterUtils.startActivity("/uama_common/ZcyktProtocolActivity",bundle);
                    }
                    break;
                }
                case 431:
                {
                    // Case 431 requires the stored one-card value first.
                    String oneCardPass = PreferenceUtils.getOneCardPass();

                    // An empty value or the literal text "null" shows a toast and returns, so this
                    // tap is neither tracked nor counted.
                    if(TextUtils.isEmpty(oneCardPass)  | "null".equals(oneCardPass)){
                        Log.e("邑卡通","机构数据为空");
                        com.braberel.uamautil.common.ToastUtil.show(mContext,"机构数据为空");
                        Log.e("邑卡通","lauchToStartUpPageActivity: " + oneCardPass);
                        System.out.println(oneCardPass);
                        return;
                    }

                    // Once isZcykt is set, the SDK start page opens directly, with the app name
                    // and login phone. Otherwise the protocol screen opens with zc_page 0, the
                    // value that separates it from case 430's page 1.
                    if(PreferenceUtils.isZcykt()){
                        //启动到中车页面
                        ZCSdkUtils.lauchToStartUpPageActivity(mContext,mContext.getString(R.string.app_name),PreferenceUtils.getUserLoginPhone());
                    }else{
                        //启动中车协议页面
                        Bundle bundle = new Bundle();
                        bundle.putInt("zc_page",0);
                        ArouterUtils.startActivity("/uama_common/ZcyktProtocolActivity",bundle);
                    }
                    break;
                }
                case 605:
                {
                    Bundle bundle = new Bundle();
                    bundle.putInt("subTopicType", bean.getSubTopicType());
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(4));
                    bundle.putString("topicId", bean.getSubCommunityId());
                    bundle.putString(subCode, String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
                    break;
                }
                case 606:
                {
                    Bundle bundle = new Bundle();
                    bundle.putInt("subTopicType", bean.getSubTopicType());
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(9));
                    bundle.putString("topicId", bean.getSubCommunityId());
                    bundle.putString(subCode, String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
                    break;
                }
                case 134:{
                    Bundle bundle = new Bundle();
                    bundle.putString(subjectName,bean.getCustomName());
                    bundle.putString(subjectId,bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_main/MeetRoomSearchActivity", bundle);
                    break;
                }
                case 135:{//停车卡
                    // checkValid is called with needCheckCompany true and needCheckLink false. So
                    // it can fail only for subTopicType 1, and then only when
                    // UserUtils.checkIsCompetent is false. On failure the case breaks, and the
                    // analytics still run.
                    if(!checkValid(bean,true,false))break;
                    Bundle bundle = new Bundle();
                    bundle.putString("subCommunityId", bean.getSubCommunityId());
                    bundle.putString("busId",bean.getBusId());
                    bundle.putString("title",bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/ParkingCardActivity", bundle);
                    break;
                }
                case 136:{//招聘信息
                    Bundle bundle = new Bundle();
                    bundle.putString("subCommunityId", bean.getSubCommunityId());
                    bundle.putString("title",bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/JobListActivity", bundle);
                    break;
                }
                case 137:{
                    Bundle bundle = new Bundle();
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(15));
                    bundle.putString("topicId", bean.getSubCommunityId());
                    bundle.putString(subCode, String.valueOf(bean.getSubCode()));
                    bundle.putInt("subTopicType", bean.getSubTopicType());
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
                    break;
                }
                case 138:{//周边服务
                    Bundle bundle = new Bundle();
                    bundle.putString("title",bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/SurroundingActivity", bundle);
                    break;
                }

                case 139:{//企业智导
                    Bundle bundle = new Bundle();
                    bundle.putString("title",bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/EnterpriseMentorActivity",bundle);
                    break;
                }

                case 140:{//项目融资
                    Bundle bundle = new Bundle();
                    bundle.putString("title",bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/ProjectFinancingChooseMechanismActivity",bundle);
                    break;
                }
                case 141:{//银行放贷
                    Bundle bundle = new Bundle();
                    bundle.putString("title",bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/BankLendActivity",bundle);
                    break;
                }
                case 142:{//企业金融
                    Bundle bundle = new Bundle();
                    bundle.putString("title",bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/EnterpriseFinancialActivity",bundle);
                    break;
                }
                case 143:{//企业名录
                    Bundle bundle = new Bundle();
                    bundle.putString("title",bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/EnterpriseDirectoryActivity",bundle);
                    break;
                }
                case 144:{//园区介绍
                    Bundle bundle = new Bundle();
                    bundle.putString("title",bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/CommunityDetailActivity",bundle);
                    break;
                }

                case 145:{//招聘
                    Bundle bundle = new Bundle();
                    // Code 145 opens a business-auth web view with the bean's own subUrl and the
                    // Recruitment flag. This is why isH5 excludes 145 even when its subType is
                    // "7".
                    bundle.putInt("COMMON_WEBVIEW_TAG",1);
                    bundle.putBoolean("Recruitment",true);
                    bundle.putString("title",bean.getCustomName());
                    bundle.putString("url",bean.getSubUrl());
                    bundle.putString("subCommunityId",bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_common/BusinessAuthWebViewActivity",bundle);
                    break;
                }

                case 146:{//官方租赁
                    Bundle bundle = new Bundle();
                    bundle.putString("title",bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/OfficialRentingActivity",bundle);
                    break;
                }
                case 148:{
                    Bundle bundle = new Bundle();
                    bundle.putString(subjectName,bean.getCustomName());
                    bundle.putString(subjectId,bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_life/LifeBusinessProductActivity", bundle);
                    break;
                }
                case 206:{
                    Bundle bundle = new Bundle();
                    bundle.putString(subjectName,bean.getCustomName());
                    bundle.putString(subjectId,bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_module_bulter/ETCActivity", bundle);
                    break;
                }
                case 347:
                {
                    // Opens the donate screen with no bundle, so it receives neither the icon's
                    // name nor its community id.
                    ArouterUtils.startActivity("/uama_main/DonateActivity");
                    break;
                }
                case 403: {   // 免费咨询
                    Bundle bundle = new Bundle();
                    bundle.putString(subjectName,bean.getCustomName());
                    bundle.putString(subjectId,bean.getSubCommunityId());
                    bundle.putInt("code",bean.getSubCode());
                    ArouterUtils.startActivity("/uama_module_bulter/FreeInquiryActivity",bundle);
                    break;
                }

                case 724:{
                    // Login is checked before the address check, and both return, so a refused tap
                    // here skips the analytics. This differs from the break used in case 132.
                    if(!RolesUtil.loginInterceptor(mContext))return;
                    if(AppUtils.isShowAddressExamineToast(mContext))return;
                    Bundle bundle = new Bundle();
                    bundle.putInt("from",5);
                    // The title is the icon name followed by the shared agreement suffix string.
                    bundle.putString("title",bean.getCustomName()+mContext.getString(R.string.common_agreement));
                    bundle.putString(subjectId,bean.getSubCommunityId());
                    bundle.putString(subjectName,bean.getCustomName());
                    // The flag is stored per user under the key "EagleEyeService" plus the user
                    // id, so a user id of 42 reads "EagleEyeService42". False sends the user to
                    // the agreement screen with from 5 instead of the service screen.
                    if (PreferenceUtils.getPrefBoolean(mContext, "EagleEyeService" + DataConstants.getCurrentUser().getUserId(), false)) {
                        ArouterUtils.startActivity("/uama_bulter/EagleEyeServiceActivity", bundle);
                    } else {
                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                    }
                    break;
                }

                case 728:{
                    if(!RolesUtil.loginInterceptor(mContext))return;
                    if(AppUtils.isShowAddressExamineToast(mContext))return;
                    // Records a separate analytics event with the community id and name, and only
                    // after the login and address checks have passed.
                    HashMap<String, String> smartOpenDoorServiceMap = MapUtils.getHashMap();
                    smartOpenDoorServiceMap.put("subId", StringUtils.newString(bean.getSubCommunityId()));
                    smartOpenDoorServiceMap.put("subName", StringUtils.newString(bean.getCustomName()));
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "ble_smart_door_open_service_click",smartOpenDoorServiceMap);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from",1);
                    bundle.putString("title", bean.getCustomName() + mContext.getString(R.string.common_agreement));
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    // Works like case 724, but with the key "SMART_OPEN_DOOR" plus the user id,
                    // and from 1 for the agreement screen.
                    if (PreferenceUtils.getPrefBoolean(mContext, "SMART_OPEN_DOOR" + DataConstants.getCurrentUser().getUserId(), false)) {
                        ArouterUtils.startActivity("/uama_bulter/SmartOpenDoorActivity", bundle);
                    } else {
                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                    }
                    break;
                }
                case 739:
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getCustomName());
                    ArouterUtils.startActivity("/uama_neighbours/HostUnionActivity",bundle);
                    break;
                }
                case 842:
                {
                    if(AppUtils.isShowAddressExamineToast(mContext))return;
                    Bundle bundle = new Bundle();
                    bundle.putString(subjectName,bean.getCustomName());
                    bundle.putString(subjectId,bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_butlter_tenement/TenementYearActivity", bundle);
                    break;
                }
                case 854:
                {
                    // Non-H5 icons with code 854 open the same screen that h5Server opens for H5
                    // icons with that code.
                    toLanxiHealthActivity(bean);
                    break;
                }
                case 861:
                {
                    if(AppUtils.isShowAddressExamineToast(mContext))return;
                    // Fetches a fresh user record before deciding anything; see requestUserInfo.
                    requestUserInfo(mContext, bean);
                    break;
                }
                case 889: {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getCustomName());
                    bundle.putString("subjectId", bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_module_bulter/TelephoneActivity", bundle);
                    break;
                }
                case 907: {
                    // Unlike the light-weight branch, this takes the mini program's id and path
                    // straight from the bean, with no empty checks.
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppUtils.getInstance().getWxAppId());
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = bean.getAppletId();
                    req.path = bean.getAppletPath();
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api.sendReq(req);
                    break;
                }
                case 910:// 顺风车
                {
                    ArouterUtils.startActivity("/uama_main/ApplyForShareCarActivity");
                    break;
                }
                case 996:
                {
                    goToPropertyEngineering(mContext);
                    break;
                }
                case 9124: {
                    Bundle bundle = new Bundle();
                    bundle.putString("subRelationId", bean.getSubRelationId());
                    bundle.putString("subName", bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/ClassifyProductActivity", bundle);
                    break;
                }
                case 9188: {
                    // The per-user "REAL_VIDEO_INTERCOM" flag decides between starting the
                    // intercom request and showing the agreement screen with from 8.
                    if (PreferenceUtils.getPrefBoolean(mContext, "REAL_VIDEO_INTERCOM" + DataConstants.getCurrentUser().getUserId(), false)) {
                        // goToRealVideo returns true only when it showed the no-property dialog.
                        // That return skips the analytics. When the request was started, break
                        // lets them run.
                        if (goToRealVideo(mContext)) return;
                        break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 8);
                    bundle.putString("title", "可视对讲");
                    ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                    break;
                }
                case 9306: {
                    ArouterUtils.startActivity("/uama_main/OneClickGridActivity");
                    break;
                }
                case 9340://跳转支付宝
                {
                    // Hands off to checkIsInstall with a fixed package name; that method decides
                    // between a toast and an external deep link.
                    checkIsInstall(mContext, "com.eg.android.AlipayGphone");
                    break;
                }

                case 9347: {//我的钱包
                    if (RolesUtil.loginInterceptor(mContext)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_click");
                        UserAccountInfoDto userAccountInfoDto = GfInfoHelper.getUserAccountInfo(mContext);
                        // A null account from GfInfoHelper opens nothing. An account with an empty
                        // account number opens the account-opening privacy screen, and any other
                        // account opens the wallet with the whole DTO.
                        if (userAccountInfoDto != null) {
                            //如果没开电子钱包
                            if (TextUtils.isEmpty(userAccountInfoDto.getAccountNo())) {
                                ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info", userAccountInfoDto);
                                ArouterUtils.startActivity("/guangfa_purse/MyWalletActivity", bundle);
                            }
                        }
                    }

                    break;
                }

                case 9348: {//我的预存
                    if (RolesUtil.loginInterceptor(mContext)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_click");
                        UserAccountInfoDto userAccountInfoDto = GfInfoHelper.getUserAccountInfo(mContext);
                        if (userAccountInfoDto != null) {
                            //如果没开电子钱包
                            if (TextUtils.isEmpty(userAccountInfoDto.getAccountNo())) {
                                ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity");
                            } else {
                                GfBankManager gfBankManager = new GfBankManager();
                                // Codes 9348 and 9347 share the login check, the event name and
                                // the account check. Only 9348 waits for the account-detail
                                // request, and it navigates from inside onNext.
                                gfBankManager.gfAccountDetail()
                                        .subscribe(new BaseObserver<List<AccountDetailDto>>() {
                                            @Override
                                            public void onNext(List<AccountDetailDto> accountDetailDto) {
                                                super.onNext(accountDetailDto);
                                                Log.e("我的预存",new Gson().toJson(accountDetailDto));
                                                // Only the first detail's id is passed on. An empty
                                                // or missing list leads to the payment-opening
                                                // screen.
                                                if(CollectionVerify.isEffective(accountDetailDto)){
                                                    AccountDetailDto dto = accountDetailDto.get(0);
                                                    String id = dto.getId();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("id",id);
                                                    ArouterUtils.startActivity("/guangfa_purse/MyPreDepositActivity",bundle);
                                                }else{
                                                    ArouterUtils.startActivity("/guangfa_purse/OpenPreDepositPaymentActivity");
                                                }
                                            }
                                        });
                            }
                        }
                    }
                    break;
                }
                case 9550:
                    // Non-H5 icons with code 9550 use the same bank-code request that h5Server
                    // uses for H5 icons with that code.
                    financialAppOpenBankCode(mContext);
                    break;

                case 9551: {//我的饭票
                    LMLog.i("bean-->" + "广发饭票");
                    // Same pattern as 9550, but uses the meal-ticket endpoint, whose error
                    // handling only shows a toast.
                    getMealTicketAppOpenBankCode(mContext);
                    break;
                }
                case 9900:
                {
                    Bundle bundle = new Bundle();
                    bundle.putInt("subTopicType", bean.getSubTopicType());
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(16));
                    bundle.putString("topicId", bean.getSubCommunityId());
                    bundle.putString(subCode, String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity",bundle);
                    break;
                }
                case 9960: {
                    Bundle bundle = new Bundle();
                    ArouterUtils.startActivity("/PropertyPayment/PropertyPaymentHomeActivity", bundle);
                    break;
                }
                case 99244:
                {
                    // Starts a fixed activity in the external package when AppJumpUtil finds it
                    // installed, otherwise shows a toast asking the user to install it.
                    if (AppJumpUtil.isAppInstalled(mContext, "com.yuxiaor")) {
                        AppJumpUtil.JumpToActivity(mContext, "com.yuxiaor",
                                "com.yuxiaor.modules.splash.SplashActivity");
                    } else {
                        ToastUtil.show(mContext, "请先安装寓小二APP！");
                    }
                    break;
                }
                case 420:
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getCustomName());
                    ArouterUtils.startActivity("/uama_bulter/TabloidListActivity",bundle);
                    break;

                }
                case 421: { //人脸识别通行
                    // Cases 421, 422, 695 and 724 return when login is refused, so those taps are
                    // not tracked.
                    if(!RolesUtil.loginInterceptor(mContext))return;
                    Bundle faceBundle = new Bundle();
                    faceBundle.putString("title",bean.getCustomName());
                    faceBundle.putString("subjectId",bean.getSubCommunityId());
                    faceBundle.putString("subjectName",bean.getCustomName());
                    ArouterUtils.startActivity("/applet/FacePassageMidActivity",faceBundle);
                    break;
                }
                case 422: { //远程开门
                    if(!RolesUtil.loginInterceptor(mContext))return;
                    Bundle remoteBundle = new Bundle();
                    remoteBundle.putString("title",bean.getCustomName());
                    remoteBundle.putString("subjectId",bean.getSubCommunityId());
                    remoteBundle.putString("subjectName",bean.getCustomName());
                    ArouterUtils.startActivity("/applet/RemoteDoorOpenActivity",remoteBundle);
                    break;
                }
                case 423: //党员码
                    // The party cases 423, 424, 425 and 427 break instead of returning, so a
                    // refused login still sends the analytics event and the view-count update.
                    if (!RolesUtil.loginInterceptor(mContext)) break;
                    // Only a status of "1", compared ignoring case, opens the party screen. Any
                    // other value, including null, opens the default party screen. getCurrentUser
                    // must be non-null here.
                    if ("1".equalsIgnoreCase(DataConstants.getCurrentUser().getPartyMemberAuthApproveStatus())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getCustomName());
                        bundle.putString("subjectId", bean.getSubCommunityId());
                        bundle.putString("subjectName", bean.getCustomName());
                        bundle.putString("type", "PARTY_CODE");
                        ArouterUtils.startActivity("/uama_life/PartyInfoListActivity", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_organization/PartyDefaultActivity", bundle);
                    }

                    break;
                case 424: //党组织
                    if (!RolesUtil.loginInterceptor(mContext)) break;
                    if ("1".equalsIgnoreCase(DataConstants.getCurrentUser().getPartyMemberAuthApproveStatus())) {
                        Bundle cellBundle = new Bundle();
                        cellBundle.putString("title", bean.getCustomName());
                        cellBundle.putString("subjectId", bean.getSubCommunityId());
                        cellBundle.putString("subjectName", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_neighbour/PartyActivity", cellBundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_organization/PartyDefaultActivity", bundle);
                    }
                    break;
                case 425: //党费业务
                    if (!RolesUtil.loginInterceptor(mContext)) break;
                    if ("1".equalsIgnoreCase(DataConstants.getCurrentUser().getPartyMemberAuthApproveStatus())) {
                        Bundle partyBundle = new Bundle();
                        partyBundle.putString("title", bean.getCustomName());
                        partyBundle.putString("subjectId", bean.getSubCommunityId());
                        partyBundle.putString("subjectName", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_mine/PartyDuesActivity", partyBundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_organization/PartyDefaultActivity", bundle);
                    }
                    break;
                case 426: { //一键管家
                    Bundle mineBundle = new Bundle();
                    mineBundle.putString(subjectName,bean.getCustomName());
                    mineBundle.putString(subjectId,bean.getSubCommunityId());
                    ArouterUtils.startActivity("/applet/OneKeyStewardActivity",mineBundle);
                    break;
                }
                case 427:
                    if (!RolesUtil.loginInterceptor(mContext)) break;
                    if ("1".equalsIgnoreCase(DataConstants.getCurrentUser().getPartyMemberAuthApproveStatus())) {
                        // With approval, code 427 opens the shared web view with a fresh bundle.
                        // This is why isH5 leaves 427 out even when its subType is "7".
                        jumpToSSWebView(new Bundle(),bean);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_organization/PartyDefaultActivity", bundle);
                    }
                    break;

                case 601: //业委会
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("subjectName", bean.getCustomName());
                    bundle.putString("subjectId", bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_neighbours/OwnersCommitteeListAcivity",bundle);
                    break;

                }
                case 602: //我是志愿者
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("subjectName", bean.getCustomName());
                    bundle.putString("subjectId", bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_neighbours/VolunteerListActivity",bundle);
                    break;
                }
                case 603:
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getCustomName());
                    ArouterUtils.startActivity("/uama_neighbours/SelfRuleVoteListActivity",bundle);
                    break;
                }
                case 894: { //蓝牙开门
                    if(!RolesUtil.loginInterceptor(mContext))return;
                    if(AppUtils.isShowAddressExamineToast(mContext))return;
                    Bundle bleDoor = new Bundle();
                    bleDoor.putInt("from",1);
                    bleDoor.putString("title",bean.getCustomName());
                    bleDoor.putString(subjectId,bean.getSubCommunityId());
                    // Same pattern as 728, with the key "Bluetooth_OPEN_DOOR" plus the user id and
                    // from 1.
                    if (PreferenceUtils.getPrefBoolean(mContext, "Bluetooth_OPEN_DOOR" + DataConstants.getCurrentUser().getUserId(), false)) {
                        ArouterUtils.startActivity("/applet/BleDoorOpenActivity", bleDoor);
                    } else {
                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bleDoor);
                    }
                    break;
                }

                case 895:
                {
                    Bundle bundles = new Bundle();
                    bundles.putString("title", bean.getCustomName());
                    ArouterUtils.startActivity("/uama_module_bulter/StatuteActivity",bundles);
                    break;
                }
                case 896:
                {
                    Bundle bundle = new Bundle();
                    bundle.putInt("subTopicType", bean.getSubTopicType());
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(1));
                    bundle.putString("topicId", bean.getSubCommunityId());
                    bundle.putString(subCode, String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity",bundle);
                    break;
                }
                case 897:
                {

                    Bundle bundle = new Bundle();
                    bundle.putInt("subTopicType", bean.getSubTopicType());
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(3));
                    bundle.putString("topicId", bean.getSubCommunityId());
                    bundle.putString(subCode, String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity",bundle);
                    break;
                }
                case 898:
                {
                    Bundle bundle = new Bundle();
                    bundle.putInt("subTopicType", bean.getSubTopicType());
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(2));
                    bundle.putString("topicId", bean.getSubCommunityId());
                    bundle.putInt("subTopicType", bean.getSubTopicType());
                    bundle.putString(subCode, String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity",bundle);
                    break;
                }
                case 899:
                {
                    Bundle bundle = new Bundle();
                    bundle.putInt("subTopicType", bean.getSubTopicType());
                    bundle.putString("topicName", bean.getCustomName());
                    bundle.putString("topicType", String.valueOf(6));
                    bundle.putString("topicId", bean.getSubCommunityId());
                    bundle.putString(subCode, String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity",bundle);
                    break;
                }
                case 900:
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getCustomName());
                    ArouterUtils.startActivity("/uama_neighbours/WorkRoomActivity",bundle);
                    break;
                }
                default: {
                    // Codes without their own case are routed by subType. "2" opens shopping, "11"
                    // opens the category list and "13" opens the tag list. Anything else shows a
                    // "module in development" toast.
                    if ("2".equals(bean.getSubType())) {
                        Bundle bundle = new Bundle();
                        // The shopping screen receives the bean's subRelationId under the key
                        // "subCommunityId", not the community id.
                        bundle.putString("subCommunityId", bean.getSubRelationId());
                        ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle);
                    } else if ("11".equals(bean.getSubType())) {
                        Bundle sss = new Bundle();
                        sss.putString("subRelationId", bean.getSubRelationId());
                        sss.putString("subName", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_main/CategoryProductListActivity", sss);
                    } else if ("13".equals(bean.getSubType())) {
                        Bundle sss = new Bundle();
                        sss.putString("subRelationId", bean.getSubRelationId());
                        sss.putString("subName", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_main/TagProductListActivity", sss);
                    } else if ("7".equals(bean.getSubType())) {
                        h5Server(mContext,bean);
                    } else {
                        ToastUtil.show(mContext, "本模块正在开发中");
                    }
                }
            }
        }

        // The event name embeds the code, so code 135 sends "Server_Code135". Unlike the returns
        // above, even the default toast path reaches this line.
        LotuseeAndUmengUtils.onEvent(mContext, String.format("Server_Code%d", bean.getSubCode()));
        // Runs after navigation has started and does not wait for the result, so the count is
        // updated in parallel with the new screen.
        updateSubViewCnt(mContext, bean);

    }

    /**
     * Opens the health screen with the bean's url and name and an empty "steps" value. It is
     * called from both the switch and h5Server for code 854.
     */
    private static void toLanxiHealthActivity(IconBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("url", bean.getSubUrl());
        bundle.putString("title", bean.getCustomName());
        bundle.putString("steps", "");
        ArouterUtils.startActivity("/uama_lift/LanxiHealthActivity", bundle);
    }

    /**
     * Returns true when the tap has been fully handled by a dialog, and false when a network
     * request was started. qStartActivity uses this to decide between return and break.
     */
    public static boolean goToRealVideo(Context mContext) {
        String ownerAssetId = PreferenceUtils.getOwnerAssetId();
        // The owner asset id comes from preferences. When it is empty, a non-cancelable dialog
        // with a single acknowledge button is shown and no request is made.
        if (TextUtils.isEmpty(ownerAssetId)) {
            new UMAlertDialog.UMBuilder(mContext)
                    .setMessage("当前房产未关联，暂无法使用该功能")
                    .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).show();
            return true;
        }
        // Returns false as soon as the request is queued; the player opens later, from the
        // callback.
        getRealVideoIntercomData(mContext, ownerAssetId);
        return false;
    }

    /**
     * 根据资产id获取门禁设备
     */
    private static void getRealVideoIntercomData(Context mContext, String ownerAssetId) {
        // The indeterminate, non-cancelable progress dialog is closed in onEnd, and also in
        // onError, unless the system closed it with the screen it shows on.
        ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "请求中", true, false);
        // Under the application, not the calling screen: the agreement screen finishes at once, and the
        // player still opens on the answer.
        AdvancedRetrofitHelper.enqueue(AppUtils.context, RetrofitManager.createService(CommonService.class)
                .getRealVideoIntercomData(ownerAssetId), new SimpleRetrofitCallback<SimpleResp<RealVideoIntercomBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<RealVideoIntercomBean>> call, SimpleResp<RealVideoIntercomBean> resp) {
                // Success with null data only shows a toast. Non-null data goes to jump2RealPlay,
                // and the progress dialog is left for onEnd to close.
                RealVideoIntercomBean realVideoIntercomBean = resp.getData();
                if (realVideoIntercomBean != null) {
                    jump2RealPlay(realVideoIntercomBean);

                } else {
                    ToastUtil.show(AppUtils.context, "可视对讲基本配置获取失败，请稍后再试");
                }
            }

            @Override
            public void onError(Call<SimpleResp<RealVideoIntercomBean>> call, String errorCode, String msg) {
                ToastUtil.show(AppUtils.context, msg);
                if (progressDialog != null && progressDialog.getWindow().getDecorView().isAttachedToWindow()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<RealVideoIntercomBean>> call) {
                if (progressDialog != null && progressDialog.getWindow().getDecorView().isAttachedToWindow()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 弹出视频对讲
     */
    private static void jump2RealPlay(RealVideoIntercomBean realVideoIntercomBean) {
        // Initializes the EZOpenSDK with the app key from the response only when no instance
        // exists yet. An existing instance keeps its original key and only gets the new access
        // token.
        EZOpenSDK mEZOpenSDK = EZOpenSDK.getInstance();
        if (mEZOpenSDK == null) {
            EZOpenSDK.initLib(AppUtils.context, realVideoIntercomBean.getAppKey());
            mEZOpenSDK = EZOpenSDK.getInstance();
        }
        mEZOpenSDK.setAccessToken(realVideoIntercomBean.getAccessToken());
        // The camera is described with fixed values: camera number 1, an empty cover and a fixed
        // name, plus the device serial from the response.
        EZCameraInfo ezCameraInfo = new EZCameraInfo();
        ezCameraInfo.setCameraCover("");
        ezCameraInfo.setCameraName("门口机");//门口机
        ezCameraInfo.setCameraNo(1);
        ezCameraInfo.setDeviceSerial(realVideoIntercomBean.getDeviceId());//设备
        EZDeviceInfo ezDeviceInfo = new EZDeviceInfo();
        // Device info is also built from constants rather than from the response.
        ezDeviceInfo.setIsEncrypt(0);
        ezDeviceInfo.setStatus(1);
        Bundle bundle = new Bundle();
        // These two parcelables use the SDK's fully qualified extra names, while the remaining
        // values use plain keys.
        bundle.putParcelable("com.videogo.EXTRA_CAMERA_INFO", ezCameraInfo);
        bundle.putParcelable("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
        RealVideoInter4JsonBean realVideoInter4JsonBean = new RealVideoInter4JsonBean();
        RealVideoInter4JsonBean.BodyBean bodyBean = new RealVideoInter4JsonBean.BodyBean();
        RealVideoInter4JsonBean.BodyBean.PayloadBean payloadBean = new RealVideoInter4JsonBean.BodyBean.PayloadBean();
        RealVideoInter4JsonBean.BodyBean.PayloadBean.VoiceTalkEventBean voiceTalkEventBean = new RealVideoInter4JsonBean.BodyBean.PayloadBean.VoiceTalkEventBean();
        RealVideoInter4JsonBean.BodyBean.PayloadBean.VoiceTalkEventBean.TargetBean targetBean = new RealVideoInter4JsonBean.BodyBean.PayloadBean.VoiceTalkEventBean.TargetBean();
        // Each address part is parsed leniently, so "12" becomes 12, while null, "null" or "3A"
        // become 0. A single bad field does not stop the call.
        targetBean.setPeriodNumber(toInteger(realVideoIntercomBean.getPeriodNumber(), 0));
        targetBean.setBuildingNumber(toInteger(realVideoIntercomBean.getBuildingNumber(), 0));
        targetBean.setUnitNumber(toInteger(realVideoIntercomBean.getUnitNumber(), 0));
        targetBean.setFloorNumber(toInteger(realVideoIntercomBean.getFloorNumber(), 0));
        targetBean.setRoomNumber(toInteger(realVideoIntercomBean.getRoomNumber(), 0));
        targetBean.setCommunityNumber(toInteger(realVideoIntercomBean.getCommunityNumber(), 0));
        // The target is nested inside a voice-talk event, a payload and a body before
        // serialization, and the whole tree is sent as one JSON string.
        voiceTalkEventBean.setTarget(targetBean);
        payloadBean.setVoiceTalkEvent(voiceTalkEventBean);
        bodyBean.setPayload(payloadBean);
        realVideoInter4JsonBean.setBody(bodyBean);
        // Gson serializes the bean tree, so the field names in "msgData" follow those bean
        // classes.
        String msg = new Gson().toJson(realVideoInter4JsonBean);
        bundle.putString("accessToken", realVideoIntercomBean.getAccessToken());//accessToken
        bundle.putString("deviceSerial", realVideoIntercomBean.getDeviceId());//设备
        bundle.putString("msgData", msg);//json data
        bundle.putBoolean("isVideoTalk", true);
        // The player opens in video-talk mode with the reject control hidden, and gets the token,
        // device serial and JSON message as separate extras.
        bundle.putBoolean("isHiddenReject", true);
        ArouterUtils.startActivity("/uama_bulter/EZRealPlayActivity", bundle);
    }

    /**
     * Asks the server whether a bank account is open. An open account leads to the shared web view
     * with the returned URL; otherwise a dialog offers to open one. The context must be able to
     * show dialogs when the response arrives.
     */
    private static void financialAppOpenBankCode(Context context) {
        FurnishManager furnishManager = new FurnishManager();
        furnishManager.getFinancialAppOpenBankCode().subscribe(new BaseObserver<FinancialAppOpenBankCodeDto>() {
            @Override
            public void onNext(FinancialAppOpenBankCodeDto financialAppOpenBankCodeDto) {
                super.onNext(financialAppOpenBankCodeDto);
                // A true getOpenAccount uses the returned URL under "subUrl". Unlike
                // jumpToSSWebView, no icon name, code or ServerJump flag is added.
                if (financialAppOpenBankCodeDto.getOpenAccount()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("subUrl", financialAppOpenBankCodeDto.getUrl());
                    ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                } else {
                    // The positive slot carries the cancel label and only dismisses. The negative
                    // slot dismisses and then starts the account-opening privacy screen.
                    new Dialogx.Builder(context)
                        .withTitle("提示")
                        .withMessage("您未开通电子钱包，请开通之后使用")
                        .withPositiveText("取消")
                        .withPositiveListener(new DialogxOnClickListener() {
                            @Override
                            public void onClick(View v, Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .withNegativeText("去开通")
                        .withNegativeListener(new DialogxOnClickListener() {
                            @Override
                            public void onClick(View v, Dialog dialog) {
                                dialog.dismiss();
                                ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity");
                            }
                        }).build().show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // One specific error text, matched by substring, shows the upgrade dialog. Any
                // other error, including one with a null message, goes to the toast below.
                if (e.getMessage() != null && e.getMessage().contains("不支持理财业务")) {
                    new Dialogx.Builder(context)
                            .withTitle("账户升级提示")
                            .withMessage("该类型账户(III类户)不支持理财业务，请完成账户升级之后再操作。")
                            .withVisibilityNegativeText(View.VISIBLE)
                            .withVisibilityVCenterLine(View.VISIBLE)
                            .withNegativeText("去升级")
                            .withNegativeTextColor(Color.parseColor("#ff571a"))
                            .withNegativeListener(new DialogxOnClickListener() {
                                @Override
                                public void onClick(View v, Dialog dialog) {
                                    Bundle bundle = new Bundle();
                                    // The upgrade screen is opened with "upgrade" set to 2, and
                                    // the dialog is dismissed after the navigation call.
                                    bundle.putInt("upgrade",2);
                                    ArouterUtils.startActivity("/guangfa_purse/OpenElectronicPurseActivity",bundle);
                                    dialog.dismiss();
                                }
                            })
                            .withPositiveText("取消")
                            .withPositiveTextColor(Color.parseColor("#ff571a"))
                            .withPositiveListener(new DialogxOnClickListener() {
                                @Override
                                public void onClick(View v, Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                } else {
                    Toasts.show(context, e.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as financialAppOpenBankCode but with the meal-ticket endpoint. Every error becomes
     * a toast of its message, with no upgrade dialog.
     */
    private static void getMealTicketAppOpenBankCode(Context context) {
        FurnishManager furnishManager = new FurnishManager();
        furnishManager.getMealTicketAppOpenBankCode().subscribe(new BaseObserver<FinancialAppOpenBankCodeDto>() {
            @Override
            public void onNext(FinancialAppOpenBankCodeDto financialAppOpenBankCodeDto) {
                super.onNext(financialAppOpenBankCodeDto);
                if (financialAppOpenBankCodeDto.getOpenAccount()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("subUrl", financialAppOpenBankCodeDto.getUrl());
                    ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                } else {
                    new Dialogx.Builder(context)
                            .withTitle("提示")
                            .withMessage("您未开通电子钱包，请开通之后使用")
                            .withPositiveText("取消")
                            .withPositiveListener(new DialogxOnClickListener() {
                                @Override
                                public void onClick(View v, Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .withNegativeText("去开通")
                            .withNegativeListener(new DialogxOnClickListener() {
                                @Override
                                public void onClick(View v, Dialog dialog) {
                                    dialog.dismiss();
                                    ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity");
                                }
                            }).build().show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toasts.show(context, e.getMessage());
            }
        });
    }

    /**
     * Handles H5 icons. Codes 908, 854, 9550 and 9551 have their own routes; all other codes open
     * the shared web view, first fetching an authorization code when isOauth is "1".
     */
    private static void h5Server(Context mContext,IconBean bean) {
    if (bean.getSubCode() == 908) {
            // For 908 the URL comes from the server, requested with the code as text ("908"). Only
            // success is handled in this callback.
            AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(CommonService.class).customService(String.valueOf(bean.getSubCode())), new SimpleRetrofitCallback<SimpleResp<String>>() {
                @Override
                public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                    Bundle bundle = new Bundle();
                    bundle.putString("server_name", bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    bundle.putString(subCode, String.valueOf(bean.getSubCode()));
                    bundle.putString(subType, String.valueOf(bean.getSubType()));
                    // The fetched URL replaces the bean's own subUrl. Otherwise the bundle matches
                    // what jumpToSSWebView builds.
                    bundle.putString("subUrl", resp.getData());
                    bundle.putBoolean("isInternal", bean.isInternal());
                    bundle.putBoolean("ServerJump", true);
                    ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                }
            });
        } else if (bean.getSubCode() == 854) {//兰溪
            toLanxiHealthActivity(bean);
        } else if (bean.getSubCode() == 9550) {
            financialAppOpenBankCode(mContext);
        } else if (bean.getSubCode() == 9551) {//我的饭票
            getMealTicketAppOpenBankCode(mContext);
        } else {
            // isOauth "1" means the page must not open until requestOauthAction has obtained a
            // code. Any other value opens it at once.
            if ("1".equals(bean.getIsOauth())) {
                //先授权再跳转
                requestOauthAction(mContext, bean);
            } else {
                jumpToSSWebView(new Bundle(), bean);
            }
        }
    }

    /**
     * Requests an authorization code for the icon's subId and the current user's id; the current
     * user must be non-null. Only on success is the page opened, with the code placed in the
     * bundle under "code".
     */
    private static void requestOauthAction(Context context,IconBean bean) {
        LMLog.i("bean-->" + "requestOauthAction: " + bean);
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).requestOauthAction(bean.getSubId(), DataConstants.getCurrentUser().getUserId()), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                LMLog.i("bean-->" + "requestOauthAction: " + "22222");
                Bundle bundle = new Bundle();
                bundle.putString("code", resp.getData());
                jumpToSSWebView(bundle, bean);
            }
        });
    }

    /**
     * Fills the given bundle with the icon's name, URL, community id, code, subType and flags,
     * then opens the shared web view. Callers may pre-seed other keys, such as "code"; a
     * pre-seeded key with one of these names would be overwritten.
     */
    private static void jumpToSSWebView(Bundle bundle, IconBean bean) {
        Log.e("跳转到公共WebView", "jumpToSSWebView: ");

        bundle.putString("server_name", bean.getCustomName());
        bundle.putString("subUrl", bean.getSubUrl());
        bundle.putString(subjectId, bean.getSubCommunityId());
        bundle.putString(subCode, String.valueOf(bean.getSubCode()));
        // The subType is written with String.valueOf, so a null subType is passed as the text
        // "null".
        bundle.putString(subType, String.valueOf(bean.getSubType()));
        bundle.putBoolean("isInternal", bean.isInternal());
        bundle.putBoolean("ServerJump", true);
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
    }

    /**
     * A request that only updates the counter: the empty onSuccess means the result is ignored and
     * nothing waits for it.
     */
    private static void updateSubViewCnt(Context context, IconBean bean) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).updateSubViewCnt(bean.getSubId(),bean.getSubCommunityId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {

            }
        });
    }

    /**
     * Returns false only in two cases: subTopicType is 1, needCheckCompany is true and
     * UserUtils.checkIsCompetent fails; or subTopicType is not 1, needCheckLink is true and the
     * user is unlinked, which also shows a toast. Every other combination returns true.
     */
    private static boolean checkValid(IconBean serverBean, boolean needCheckCompany, boolean needCheckLink) {
        boolean isValid = true;
        if (serverBean.getSubTopicType() == 1) {
            if (needCheckCompany) {
                isValid = UserUtils.checkIsCompetent();
            }
        } else {
            if (needCheckLink) {
                boolean isUnLinkCompany = UserUtils.isUnLinkCompany();
                if (isUnLinkCompany) {
                    isValid = false;
                    ToastUtil.show(AppUtils.context, R.string.unLink);
                }
            }
        }
        return isValid;
    }

    /**
     * Works from the cached current user without a network call; a null user does nothing. Status
     * 1 needs a room id before opening the acquisition screen. Status 0 and any other value show
     * the matching dialogs.
     */
    private static void goToPropertyEngineering(Context mContext) {
        UserInfo currentUser = DataConstants.getCurrentUser();
        if (currentUser != null) {
            int realNameStatus = currentUser.getRealnameApproveStatus();
            if (realNameStatus == 1) {
                // Status 1 with no stored room id gets a dialog instead of the screen.
                if (TextUtils.isEmpty(PreferenceUtils.getRoomId())) {
                    new UMAlertDialog.UMBuilder(mContext)
                            .setMessage("您的实名认证信息正在审核中，请耐心等待")
                            .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setCancelable(false).show();
                } else {

                    ArouterUtils.startActivity("/information_acquisition/InformationAcquisitionActivity");
                }
            } else if (realNameStatus == 0) {
                new UMAlertDialog.UMBuilder(mContext)
                        .setMessage(R.string.common_wait_real_authentication)
                        .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(false).show();
            } else {
                // Any status other than 0 or 1 shows the ask-to-authenticate dialog, whose
                // positive button opens the authentication screen.
                new UMAlertDialog.UMBuilder(mContext)
                        .setTitle(R.string.common_wait_last_step)
                        .setMessage(R.string.common_need_authentication_first)
                        .setNegativeButton(R.string.common_forget_it, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton(R.string.common_certified, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                    }
                }).setCancelable(false).show();
            }
        }
    }

    /**
     * Like goToPropertyEngineering but uses a freshly fetched user. The progress dialog is
     * dismissed on both success and error, and on error nothing else is shown.
     */
    private static void requestUserInfo(Context mContext,IconBean bean) {
        ProgressDialog progressDialog= ProgressDialog.show(mContext, "", "请求中", true, false);
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(CommonService.class).queryInfo(),
                new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> userInfoSimpleResp) {
                        progressDialog.dismiss();
                        if (userInfoSimpleResp != null) {

                            UserInfo currentUser = userInfoSimpleResp.getData();
                            // The status is read from the response's data, while the preference
                            // key below is built from DataConstants' current user.
                            int realNameStatus = currentUser.getRealnameApproveStatus();
                            if (realNameStatus == 1) {
                                if (TextUtils.isEmpty(PreferenceUtils.getRoomId())) {//未关联房产
                                    new UMAlertDialog.UMBuilder(mContext)
                                            .setMessage("您的实名认证信息正在审核中，请耐心等待")
                                            .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).setCancelable(false).show();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("from", 0);
                                    bundle.putString("title", bean.getCustomName() + mContext.getString(R.string.common_agreement)); // 标题
                                    // When the per-user "FITMENT_RULE_TAG" flag is set, the
                                    // fitment status is fetched next. Otherwise the agreement
                                    // screen opens with from 0. The bundle is built first but used
                                    // only in that second branch.
                                    if (PreferenceUtils.getPrefBoolean(mContext, "FITMENT_RULE_TAG" + DataConstants.getCurrentUser().getUserId(), false)) {
                                        getFitmentStatus(mContext);
                                    } else {
                                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                                    }
                                }

                            } else if (realNameStatus == 0) {
                                new UMAlertDialog.UMBuilder(mContext)
                                        .setMessage(R.string.common_wait_real_authentication)
                                        .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).setCancelable(false).show();
                            } else {
                                new UMAlertDialog.UMBuilder(mContext)
                                        .setTitle("提示")
                                        .setMessage(R.string.common_need_authentication_first)
                                        .setNegativeButton(R.string.common_forget_it, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).setPositiveButton(R.string.common_certified, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                                    }
                                }).setCancelable(false).show();
                            }

                        }

                    }

                    @Override
                    public void onError(Call<SimpleResp<UserInfo>> call, String errorCode, String msg) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Fetches staff check info and decides which furnishing screen to open from the first entry. A
     * progress dialog stays up until onNext or onError dismisses it.
     */
    private static void getFitmentStatus(Context context) {
        ProgressDialog progressDialog= ProgressDialog.show(context, "", "请求中", true, false);
        FurnishManager furnishManager = new FurnishManager();
        furnishManager.staffCheckInfo().subscribe(new BaseObserver<List<StaffCheckInfoDto>>() {
            @Override
            public void onNext(List<StaffCheckInfoDto> staffCheckInfoDtos) {
                super.onNext(staffCheckInfoDtos);
                progressDialog.dismiss();
                // An empty or missing list means no decoration record exists yet, so the
                // instructions screen opens.
                if (CollectionVerify.isEffective(staffCheckInfoDtos)) {
                    StaffCheckInfoDto staffCheckInfoDto = staffCheckInfoDtos.get(0);
                    Integer checkStatus = staffCheckInfoDto.getCheckStatus();
                    // Statuses 1 to 5 open the audit screen. Status 0 is decided by the
                    // earnest-money fields. Any other status opens the decoration log.
                    if (checkStatus == 1 || checkStatus == 2 || checkStatus == 3 || checkStatus == 4 || checkStatus == 5) {
                        ArouterUtils.startActivity("/guangfa_furnish/AuditActivity");
                    } else if (checkStatus == 0) {
                        Integer isEarnestMoney = staffCheckInfoDto.getIsEarnestMoney();
                        Integer earnestStatus = staffCheckInfoDto.getEarnestStatus();
                        // With isEarnestMoney 1 the log opens directly. Otherwise earnestStatus 0
                        // or 1 opens the log and anything else opens the audit screen. For
                        // example, checkStatus 0, isEarnestMoney 2 and earnestStatus 2 lead to the
                        // audit screen.
                        if (isEarnestMoney == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("decorationId", staffCheckInfoDto.getDecorationId());
                            Logger.e(staffCheckInfoDto.getDecorationId());
                            ArouterUtils.startActivity("/guangfa_furnish/DecorationLogActivity",bundle);
                        } else {
                            if (earnestStatus == 0 || earnestStatus == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("decorationId", staffCheckInfoDto.getDecorationId());
                                Logger.e(staffCheckInfoDto.getDecorationId());
                                ArouterUtils.startActivity("/guangfa_furnish/DecorationLogActivity",bundle);
                            } else {
                                ArouterUtils.startActivity("/guangfa_furnish/AuditActivity");
                            }
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("decorationId", staffCheckInfoDto.getDecorationId());
                        Logger.e(staffCheckInfoDto.getDecorationId());
                        ArouterUtils.startActivity("/guangfa_furnish/DecorationLogActivity",bundle);
                    }
                } else {
                    ArouterUtils.startActivity("/guangfa_furnish/DecorationInstructionsActivity");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
                Toasts.show(context, e.getMessage());
            }
        });
    }

    /**
     * Treats null, the empty string and the text "null" in any case as empty. A string of spaces
     * is not empty.
     */
    private static boolean isEmpty(String content) {
        if (content == null || "null".equalsIgnoreCase(content) || TextUtils.isEmpty(content)) {
            return true;
        }
        return false;
    }

    /**
     * 字符串类型转整型
     * @param defValue 默认值
     */
    public static int toInteger(String str, int defValue) {
        // The value is used only if it is non-empty and parses. For example, "7" returns 7, while
        // "null", "" or " 7" return defValue; the last fails to parse and its stack trace is
        // printed.
        if(!isEmpty(str)){
            try {
                return Integer.parseInt(str);
            } catch (Exception e) {
                e.printStackTrace();
                return defValue;
            }
        }else
            return defValue;
    }


    /**
     * Shows a short toast when the package is missing. Otherwise it starts a fixed deep link with
     * FLAG_ACTIVITY_NEW_TASK, so a non-activity context can start it.
     */
    public static void checkIsInstall(Context context, String packageName) {
        boolean isInstall = isAvilible(packageName, context);
        if (!isInstall) {
            Toast.makeText(context, "未安装支付宝", Toast.LENGTH_SHORT).show();
        } else {
            Intent	intent = new Intent();
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000193"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Scans every package returned by the package manager and compares names ignoring case. On
     * recent Android versions that list covers only packages visible to this app, so an installed
     * but invisible package reports false.
     */
    public static boolean isAvilible(String packageName, Context mContext) {
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = mContext.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }
}
