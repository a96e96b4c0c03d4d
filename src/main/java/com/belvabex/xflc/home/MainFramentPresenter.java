/*
 * Presenter behind the home fragment: it sends Retrofit requests, writes their results to
 * preferences and shared caches, and passes them to the view. getUserInfoAndAsset is the main
 * chain. It writes the user's asset fields to preferences first, then sets the server defaults,
 * fetches the one-card pass and asks for the butler appraisal, because those steps read the values
 * just stored. It then calls requestHome, which fills mainInfo for later card clicks and caches
 * the common apps that reFreshMineApp reuses. The two notice methods return at once for a guest.
 */
package com.belvabex.xflc.home;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.manager.GfBankSecretKeyManger;
import com.hx.communityforhkyn.model.observer.BaseObserver;
import com.braberel.R;
import com.braberel.activity.login.api.PrivacyPolicyApiService;
import com.braberel.domain.UserNoticeNum;
import com.braberel.net.service.IHttpService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.DataCacheManager;
import com.selsatra.common.lang.Strings;
import com.selsatra.model.base.utils.DESUtil;
import com.belvabex.common.business.BusinessValueBean;
import com.belvabex.common.business.BusinessValueEvent;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OneCardPassDto;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ShortcutUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.xflc.MainFramentService;
import com.belvabex.xflc.bean.ButlerAppraiseBean;
import com.belvabex.xflc.message.BadgeUtil;
import com.belvabex.xflc.message.api.MessageApiService;
import com.lannelor.information.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.belvabex.common.event.RefreshDataEvent;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Extends the contract's presenter base, from which mContext and getView() come; each entry point
 * reports back only through view calls and stored values.
 */
public class MainFramentPresenter extends MainFragmentContract.Presenter {

    /**
     * Service for most home requests. Inside getUserInfoAndAsset, a local of another ApiService
     * type with the same name hides this field from its declaration onward.
     */
    MainFramentService apiService = RetrofitManager.createService(MainFramentService.class);
    /**
     * Latest home payload. requestHome overwrites it on every success, including with null, and
     * cardLaoutClick reads it.
     */
    MainFramentInfo mainInfo;
    PrivacyPolicyApiService privacyPolicyApiService = RetrofitManager.createService(PrivacyPolicyApiService.class);

    @Inject
    public MainFramentPresenter() {
    }


    @Override
    protected void updateBusinessValue() {
        // The key list sent comes from BusinessValueUtil, and the reply replaces the saved values.
        AdvancedRetrofitHelper.enqueue(mContext, apiService.updateBusinessValue(BusinessValueUtil.getBusinessKeyList()),
                new SimpleRetrofitCallback<SimpleListResp<BusinessValueBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<BusinessValueBean>> call, SimpleListResp<BusinessValueBean> resp) {
                        super.onSuccess(call, resp);
                        // Only a non-empty list is saved and announced with BusinessValueEvent. An
                        // empty or missing list, like the error path below, stores an empty list
                        // and posts nothing, so stale values are dropped.
                        if (resp != null && resp.getData() != null && resp.getData().size() > 0) {
                            BusinessValueUtil.saveData(resp.getData());
                            EventBus.getDefault().post(new BusinessValueEvent());
                        } else {
                            BusinessValueUtil.saveData(new ArrayList<BusinessValueBean>());
                        }

                    }

                    @Override
                    public void onError(Call<SimpleListResp<BusinessValueBean>> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                        BusinessValueUtil.saveData(new ArrayList<BusinessValueBean>());
                    }
                });
    }

    @Override
    protected void getUserInfoAndAsset() {
        // This request and the account-info request further down are independent, so their replies
        // may arrive in either order.
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getUserInfoAndAsset(), new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> resp) {
                super.onSuccess(call, resp);
                final UserInfo userInfo = resp.getData();
                // A reply without data stops here, so no preference, home request or
                // reFreshComplete call happens on this path.
                if (userInfo == null) {
                    return;
                }
                Log.e("用户信息", userInfo.toString());
                //添加微信H5域名
                PreferenceUtils.setWelcomeTimeRange(userInfo.getTimeRange());
                PreferenceUtils.setWXH5PayAuthDomain(userInfo.getWxH5PayAuthDomain());
                // Shortcuts follow the subject list: any entries install them, and an empty or
                // missing list removes them.
                if (userInfo.getSubjectBySubCodes() != null && userInfo.getSubjectBySubCodes().size() > 0) {
                    ShortcutUtil.Companion.addShortcut(MainFramentPresenter.this.mContext, userInfo.getSubjectBySubCodes());
                } else {
                    ShortcutUtil.Companion.removeShortcut(MainFramentPresenter.this.mContext);
                }

                // 业主当前入住的小区房间相关数据
                DataConstants.setUserInfoHistory(userInfo);
                // The mine tab, built with the home, reads the user just stored (a guest's asks for a login).
                if (RolesUtil.isLogin()) {
                    EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.PAGE_ID_MINE_HOME));
                }
                // Two patterns follow. Community id, name and asset id keep their old values when
                // the new one is empty, while the current names and the room id are cleared to an
                // empty string. For example, a blank room sets both CurrentRoomName and RoomId to
                // empty, so the appraisal request below is skipped.
                if (userInfo.getOwnerAsset() != null) {
                    if (!TextUtils.isEmpty(userInfo.getOwnerAsset().getCommunityId())) {
                        PreferenceUtils.setCommunityId(userInfo.getOwnerAsset().getCommunityId());
                    }
                    if (!TextUtils.isEmpty(userInfo.getOwnerAsset().getCommunityName())) {
                        PreferenceUtils.setCommunityName(userInfo.getOwnerAsset().getCommunityName());
                    }
                    if (!TextUtils.isEmpty(userInfo.getOwnerAsset().getOwnerAssetId())) {
                        PreferenceUtils.setOwnerAssetId(userInfo.getOwnerAsset().getOwnerAssetId());
                    }
                    if (CommonUtils.isEmpty(userInfo.getOwnerAsset().getCommunityName())) {
                        PreferenceUtils.setCurrentCommunityName("");
                    } else {
                        PreferenceUtils.setCurrentCommunityName(userInfo.getOwnerAsset().getCommunityName());
                    }
                    if (CommonUtils.isEmpty(userInfo.getOwnerAsset().getBlockName())) {
                        PreferenceUtils.setCurrentBlockName("");
                    } else {
                        PreferenceUtils.setCurrentBlockName(userInfo.getOwnerAsset().getBlockName());
                    }
                    if (CommonUtils.isEmpty(userInfo.getOwnerAsset().getBuildingNumber())) {
                        PreferenceUtils.setCurrentBuildName("");
                    } else {
                        PreferenceUtils.setCurrentBuildName(userInfo.getOwnerAsset().getBuildingNumber());
                    }
                    if (CommonUtils.isEmpty(userInfo.getOwnerAsset().getUnit())) {
                        PreferenceUtils.setCurrentUnitName("");
                    } else {
                        PreferenceUtils.setCurrentUnitName(userInfo.getOwnerAsset().getUnit());
                    }
                    if (CommonUtils.isEmpty(userInfo.getOwnerAsset().getRoom())) {
                        PreferenceUtils.setCurrentRoomName("");
                    } else {

                        PreferenceUtils.setCurrentRoomName(userInfo.getOwnerAsset().getRoom());
                    }
                    if (CommonUtils.isEmpty(userInfo.getOwnerAsset().getRoomId())) {
                        PreferenceUtils.setRoomId("");
                    } else {
                        PreferenceUtils.setRoomId(userInfo.getOwnerAsset().getRoomId());
                    }
                    // These three calls must come after the writes above, because they read the
                    // community id and room id back from PreferenceUtils.
                    initServer();
                    getOneCardPassByConId();
                    if (!TextUtils.isEmpty(PreferenceUtils.getRoomId())) {
                        loadAlertButlerAppraiseInfo(PreferenceUtils.getRoomId());
                    }
                }

                // These lines run even when no owner asset came back. reFreshComplete fires right
                // after requestHome is enqueued, and requestHome calls it again when its own reply
                // ends.
                getView().setTownTitleInfo();
                requestHome();
                getView().reFreshComplete();
            }

            @Override
            public void onError(Call<SimpleResp<UserInfo>> call, String errorCode, String msg) {
                // A failure only ends the refresh, and the stored preferences keep their earlier
                // values.
                getView().reFreshComplete();
            }

            @Override
            public void onEnd(Call<SimpleResp<UserInfo>> call) {
                // These calls sit in onEnd rather than in the outcome callbacks, so the view hears
                // that the request ended and is asked to load owner assets apart from success or
                // error handling.
                super.onEnd(call);
                getView().setRequestEnd();
                getView().getOrgOwnerAsset();
            }
        });
        // A local of a different service type that reuses the field's name, hiding the field for
        // the rest of this method.
        ApiService apiService = RetrofitManager.createService(ApiService.class);
        AdvancedRetrofitHelper.enqueue(mContext, apiService.queryUserAccountInfo(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                // 0. 获取 SharedPreferences.
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                // 1. 通过 SharedPreferences.Editor 对偏好设置进行编辑
                // 1.1 获取用于加解密的字段
                String secretKey = settings.getString("SecretKey", "");
                // 2. 写值，其中部分加解密
                String decoded;
                // The stored key must be non-blank and at least 8 characters long; otherwise
                // nothing is written and UserAccountInfo keeps its old value. A 6-character key,
                // for instance, returns here.
                if (Strings.isBlank(secretKey) || secretKey.length() < 8) {
                    return;
                }
                decoded = DESUtil.decrypt(secretKey, response.getData());
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                SharedPreferences.Editor editor = settings.edit().putString("UserAccountInfo", decoded);
                // 3.提交
                editor.apply();
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
            }
        });

    }

    /**
     * Pushes the stored token, community, room, org and location into Server.I setters. It must
     * run after those preferences are written, as getUserInfoAndAsset does.
     */
    private void initServer() {
        Server.I.setToken(PreferenceUtils.getToken());
        Server.I.setDefCommunityId(PreferenceUtils.getCommunityId());
        Server.I.setDefRoomId(PreferenceUtils.getRoomId());
        // An empty org id leaves the earlier default in place instead of clearing it.
        if (!TextUtils.isEmpty(DataConstants.getOrgId())) {
            Server.I.setDefOrgId(DataConstants.getOrgId());
        }
        Server.I.setDefLatitude(StringUtils.newString(DataConstants.getLocationInfo().latitude));
        Server.I.setDefLongitude(StringUtils.newString(DataConstants.getLocationInfo().longitude));
        Server.I.setDefAreaCode(StringUtils.newString(DataConstants.getLocationInfo().areaCode));

        com.hx.communityforhkyn.model.manager.GfBankSecretKeyManger manager = new GfBankSecretKeyManger();
        // The key query is asynchronous, so setId below can run before it answers; an empty key is
        // ignored and the stored one is kept.
        manager.querySecretKey().subscribe(new BaseObserver<String>(){
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if(!TextUtils.isEmpty(s)){
                    PreferenceUtils.setSecretKey(s);
                }
            }
        });
        Server.I.setId(PreferenceUtils.getLoginUserId());

    }

    @Override
    protected void reFreshMineApp() {
        DataCacheManager.getInstance().getMineAppHistory();
        // Rebuilds the grid from the app list that requestHome cached, with the all-services entry
        // that addAllServer appends.
        getView().setMyServer(addAllServer(DataCacheManager.getInstance().getMineAppHistory()));
    }

    @Override
    protected void reFreshNotice() {
        // Guests send no request, so their badge and notice view stay as they were.
        if (!RolesUtil.isLogin()) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(MessageApiService.class)
                .getUserNoticeNum(), new SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserNoticeNum>> call, SimpleResp<UserNoticeNum> resp) {
                super.onSuccess(call, resp);
                UserNoticeNum userNoticeNum = resp.getData();
                // The count goes to the braberel DataConstants, a different class from the
                // imported DataConstants, before the view is updated.
                com.braberel.constants.DataConstants.setAllMsg(userNoticeNum);
                getView().refreshNotice(userNoticeNum);
                // A total above 10, say 11, also triggers NoticeCheckUtil; a total of 10 or fewer
                // does not.
                if (userNoticeNum != null && userNoticeNum.getTotal() > 10) {
                    NoticeCheckUtil.check(mContext, 2);
                }
                // The app badge mirrors the total, and a null payload removes it.
                if (userNoticeNum != null) {
                    BadgeUtil.applyBadgeCount(mContext, userNoticeNum.getTotal());
                } else {
                    BadgeUtil.removeBadgeCount(mContext);
                }
            }

            @Override
            public void onError(Call<SimpleResp<UserNoticeNum>> call, String errorCode, String msg) {
                // Errors only cancel any toast on screen, and the view keeps its old counts.
                ToastUtil.cancel();
            }
        });
    }

    @Override
    protected void getUnReadNotice() {
        if (!RolesUtil.isLogin()) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getSysNoticeNum()
                , new SimpleRetrofitCallback<SimpleResp<String>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                        super.onSuccess(call, resp);
                        String number = resp.getData();
                        // The server sends the count as a string, which StringUtils.String2Int
                        // converts before it reaches the view.
                        getView().refreshUnReadNotice(StringUtils.String2Int(number));
                    }
                });
    }

    @Override
    protected void cardLaoutClick() {
        // Before the first home reply, or after a reply with no data, clicks do nothing.
        if (null == mainInfo) {
            return;
        }
        getView().cardH5Click(mainInfo.getCardH5Url());
    }

    @Override
    protected void getUnreadCounts(String lastRequestTime) {
        // Sends the caller's lastRequestTime unchanged, and the returned count goes straight to
        // the card's unread UI.
        AdvancedRetrofitHelper.enqueue(this, apiService.getUnreadCount(lastRequestTime),
                new SimpleRetrofitCallback<SimpleResp<Integer>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Integer>> call, SimpleResp<Integer> resp) {
                        super.onSuccess(call, resp);
                        getView().setH5CardUnreadUI(resp.getData());
                    }
                });
    }

    @Override
    protected void getMyOrgOwnerAsset(String longitude, String latitude, final boolean isCanRefresh) {
        AdvancedRetrofitHelper.enqueue(this, apiService.getMyOrgOwnerAsset(longitude, latitude),
                new SimpleRetrofitCallback<SimpleListResp<OwnerUserAddressBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<OwnerUserAddressBean>> call, SimpleListResp<OwnerUserAddressBean> resp) {
                        super.onSuccess(call, resp);
                        // A null list is ignored, and isCanRefresh is passed through unchanged for
                        // the view.
                        if (resp.getData() != null) {
                            getView().setMineAddress(resp.getData(), isCanRefresh);
                        }
                    }
                });
    }

    @Override
    protected void changeMyOrgAddress(String orgId, String ownerAssetId) {
        AdvancedRetrofitHelper.enqueue(this, apiService.changeMyOrgAddress(orgId, ownerAssetId),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                        super.onSuccess(call, resp);
                        getView().uploadAddressSuccess();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                        // On failure the view gets the server's message; a success carries no data
                        // beyond the callback itself.
                        getView().uploadAddressError(baseResp.getMsg());
                    }
                });
    }

    @Override
    protected void getPrivacyUpdateTime() {
        AdvancedRetrofitHelper.enqueue(this, privacyPolicyApiService.getUpdateTime(9),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                        super.onSuccess(call, resp);
                        if (resp == null) {
                            return;
                        }
                        String time = resp.getData();
                        String cacheTime = PreferenceUtils.getAgreePrivacyPolicyTime();
                        // The dialog is requested only when the server's update time differs from
                        // the time stored when the user last agreed, for example a newer time
                        // against an older stored one.
                        if (!CommonUtils.equals(time, cacheTime)) {
                            getView().needPopDialog(time);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                    }
                });
    }
    @Override
    protected void loadAlertButlerAppraiseInfo(String roomId) {
        AdvancedRetrofitHelper.enqueue(this, apiService.loadAlertButlerAppraiseInfo(roomId),
                new SimpleRetrofitCallback<SimpleResp<ButlerAppraiseBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ButlerAppraiseBean>> call, SimpleResp<ButlerAppraiseBean> resp) {
                        // Empty replies and errors are silent, so the appraisal alert appears only
                        // when data arrives.
                        if (resp == null) {
                            return;
                        }
                        if (resp.getData() == null) {
                            return;
                        }
                        ButlerAppraiseBean butlerAppraiseBean = resp.getData();
                        getView().needAlertButlerAppraise(butlerAppraiseBean);
                    }

                    @Override
                    public void onError(Call<SimpleResp<ButlerAppraiseBean>> call, String errorCode, String msg) {
                    }
                });
    }

    /**
     * 请求首页数据：轮播图、常用应用、卡片、运营网页
     */
    @Override
    protected void requestHome() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getAppHome(), new SimpleRetrofitCallback<SimpleResp<MainFramentInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MainFramentInfo>> call, SimpleResp<MainFramentInfo> resp) {
                super.onSuccess(call, resp);
                // Assigned before the null check, so an empty reply also clears the previous
                // payload and disables card clicks.
                mainInfo = resp.getData();
                if (mainInfo == null) {
                    return;
                }
                getView().setBannerView(mainInfo.getHomeFocusList());
                // Cached so that reFreshMineApp can rebuild the grid without a new request.
                DataCacheManager.getInstance().setMineAppHistory(mainInfo.getAppCommonInfoList());

                getView().setMyServer(addAllServer(mainInfo.getAppCommonInfoList()));
                getView().setCard(mainInfo.getCardInfoList());
                getView().setWebviewUrl(mainInfo.getOperateH5Url());
                // The red packet request is made only when the home payload asks for it.
                if (mainInfo.getPopRedPacket())
                    getRegisterRedPacket();
                PreferenceUtils.putHealthUrl(mContext, mainInfo.getHealthHomeUrl());
            }

            @Override
            public void onEnd(Call<SimpleResp<MainFramentInfo>> call) {
                // Ends the refresh indicator here as well as in the call made right after
                // getUserInfoAndAsset enqueues this request.
                getView().reFreshComplete();
            }
        });
    }

    private void getRegisterRedPacket() {
        AdvancedRetrofitHelper.enqueue(this, apiService.registerRedPacket(), new SimpleRetrofitCallback<SimpleListResp<RedPacket>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<RedPacket>> call, SimpleListResp<RedPacket> resp) {
                super.onSuccess(call, resp);
                getView().setPopRedPacket(resp.getData());
            }
        });
    }

    /**
     * Returns a new list: the given icons in order, then one IconBean with only its custom name
     * set to the all-services label. Null input gives a list of one, and three icons give four.
     */
    private List<IconBean> addAllServer(List<IconBean> infos) {
        List<IconBean> myServer = new ArrayList<>();
        if (infos != null) {
            myServer.addAll(infos);
        }
        IconBean iconBean = new IconBean();
        iconBean.setCustomName(AppUtils.getAppContext().getString(R.string.main_all_server));
        myServer.add(iconBean);
        return myServer;
    }

    /**
     * 获取一卡通通行证
     */
    private void getOneCardPassByConId() {

        // Reads the community id that getUserInfoAndAsset stored just before calling this method.
        IHttpService userApiServic = RetrofitManager.createService(IHttpService.class);
        String communityId = PreferenceUtils.getCommunityId();
        final Call<SimpleResp<OneCardPassDto>> oneCardPassByConIdCall = userApiServic.getOneCardPassByConId(communityId);



        AdvancedRetrofitHelper.enqueue(mContext, oneCardPassByConIdCall,
                new SimpleRetrofitCallback<SimpleResp<OneCardPassDto>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<OneCardPassDto>> call, SimpleResp<OneCardPassDto> resp) {
                        super.onSuccess(call, resp);
                        Gson gson = new Gson();
                        // Stored as JSON text; Gson turns null data into the text null.
                        String oneCardPassJson = gson.toJson(resp.getData());
                        PreferenceUtils.setOneCardPass(oneCardPassJson);
                        Log.e("小邑的数据获取成功", "onSuccess: " + resp.getData());


                    }

                    @Override
                    public void onError(Call<SimpleResp<OneCardPassDto>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        Log.e("小邑的数据获取错误", "onError: " + msg + "；" + "onError: " + errorCode);
                        // A failed request clears the stored pass, so an earlier pass is not kept.
                        PreferenceUtils.setOneCardPass(null);
                    }
                });
    }


}
