/*
 * Abstract screen that gets its presenter from the Dagger component, listens on the default
 * EventBus and turns taps into guarded navigation. Once the view exists it shows loading and calls
 * refreshData. refreshData either shows the logged-out view or asks the presenter for order counts
 * and user info, whose replies return through showInfo and updateNumber. Subclasses supply the
 * layout-specific parts through the abstract hooks. Each click handler first passes the login
 * check and then starts a routed page, most also logging an analytics event.
 */
package com.belvabex.mine.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.orhanobut.logger.Logger;
import com.norvarix.guangfa.helper.GfInfoHelper;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.selsatra.model.base.event.CancerAccountEvent;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.business.BusinessValueEvent;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.mine.bean.PartyOrgInfo;
import com.belvabex.mine.di.ApiModule;
import com.belvabex.mine.di.DaggerMineComponent;
import com.wi.share.guangfa.purse.entity.OpenWalletEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MineHomeFragment extends MBaseFragment<MineHomeContract.View, MineHomePresenter> implements MineHomeContract.View {

    @Override
    protected void initInject() {
        // A new component is built on each call and injects a MineHomePresenter into mPresenter;
        // without it refreshData skips its requests because mPresenter stays null.
        DaggerMineComponent.builder()
                .apiModule(new ApiModule()).build()
                .inject(this);
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate already registers, so this check stops a second registration, which EventBus
        // rejects. It also registers again when the view is recreated after onDestroyView
        // unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The loading state is hidden by the presenter when its user info request ends.
        showLoading();
        refreshData();
        // For these two application ids, compared ignoring case, the invoice entry is hidden;
        // every other build keeps it.
        if ("com.belvabex.smartcommunityforshushu".equalsIgnoreCase(AppUtils.getInstance().getApplicationId())
                || "com.belvabex.smartcommunityforfamilytime".equalsIgnoreCase(AppUtils.getInstance().getApplicationId())) {
            setMyInvoiceGone();
        }
        // childConfig runs last, after the requests and the invoice choice, so a subclass can
        // adjust the finished setup.
        childConfig();
    }

    abstract void setMyInvoiceGone();

    abstract void childConfig();

    /**
     * When logged out it shows the logged-out view and returns before any request or business UI
     * update. Otherwise it requests counts and user info, then redraws the business UI directly
     * with a fresh event instead of waiting for one to be posted.
     */
    public void refreshData() {
        if (!RolesUtil.isLogin()) {
            showNoLoginView();
            return;
        }
        if (mPresenter != null) {
            mPresenter.getOrderCount();
            mPresenter.getUserInfo();
        }
        updateBusinessUI(new BusinessValueEvent());
    }

    abstract void showNoLoginView();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBusinessUI(BusinessValueEvent businessValueEvent) {
        updateBusinessUI();
    }

    abstract void updateBusinessUI();

    /**
     * 跳转设置页面
     */
    public void toSettingActivity() {
        // When the login check returns false the tap ends here without navigating or logging.
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/setting/SettingActivity");
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_click");
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    /**
     * 党群内容
     */
    void clickPartyLayout() {
        if (!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Both values come from subclass hooks and are passed on exactly as the subclass returns
        // them.
        bundle.putString("orgId", getOrgId());
        bundle.putSerializable("mPartyOrgInfo", getPartyOrgInfo());
        ArouterUtils.startActivity("/uama_mine/PartyIntroActivity", bundle);
    }

    /**
     * 跳转账号管理页面
     */
    void clickAccountLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        // The page is started for a result with request code 100 against the holding activity.
        ArouterUtils.startActivityForResult("/uama_mine_app/AccountManagerActivity", getHoldingActivity(), 100);
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_user_info_click");
    }

    abstract PartyOrgInfo getPartyOrgInfo();

    abstract String getOrgId();

    /**
     * 跳转我的组织页面
     */
    void clickOrganizationLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/uama_organization/MineOrganizationActivity");
    }

    /**
     * 跳转认证页面（为完全认证的组织）
     */
    void clickCheckOrganizationLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        CurrentOrgInfo currentOrgInfo = getCurrentOrgInfo();
        // With no current organisation the tap does nothing after passing the login check.
        if (currentOrgInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("orgId", currentOrgInfo.getOrgId());
            bundle.putString("orgName", currentOrgInfo.getOrgName());
            bundle.putString("orgLogo", currentOrgInfo.getOrgLogo());
            bundle.putBoolean("isFromMineFragment", true);
            ArouterUtils.startActivity("/uama_organization/OrgWaitVerifyActivity", bundle);
        }
    }

    abstract CurrentOrgInfo getCurrentOrgInfo();

    /**
     * 跳转积分页面
     */
    void clickScoreLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        // The score page is a web page; its H5 address goes to the web view under "subUrl".
        String url = UrlConstants.H5_HOME_INTEGRAL;
        Logger.e(url);
        Bundle bundle = new Bundle();
        bundle.putString("subUrl", url);
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_score_click");
    }

    /**
     * 跳转我的红包
     */
    void clickRedPacketLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity");
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_red_package_click");
    }

    /**
     * 跳转钱包
     */
    void clickWalletLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        // The event is logged before the account lookup, so the tap is counted even when no
        // account info exists.
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_click");
        UserAccountInfoDto userAccountInfoDto = GfInfoHelper.getUserAccountInfo(mContext);
        // With no stored account info no page opens.
        if (userAccountInfoDto != null) {
            if (TextUtils.isEmpty(userAccountInfoDto.getAccountNo())) {// 没有accountNo时先去开户
                ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity");
            } else {
                // The whole account object travels under "info" for the wallet page.
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", userAccountInfoDto);
                ArouterUtils.startActivity("/guangfa_purse/MyWalletActivity", bundle);
            }
        }
    }

    /**
     * 跳转订单
     */
    void clickOrderLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/uama_main/MyOrderActivity");
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_order_click");
    }

    /**
     * 跳转账单
     */
    void clickBillLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/uama_mine_app/MyBillActivity");
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_bill_click");
    }

    /**
     * 跳转快递
     */
    void clickExpressLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/uama_mine_app/MyExpressActivity");
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_express_click");
    }

    /**
     * 跳转互动
     */
    void clickInteractionLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/uama_neighbour/MineInteractionActivity");
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_interact_click");
    }

    /**
     * 跳转发票抬头
     */
    void clickInvoiceLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/uama_main/MineInvoiceActivity");
    }

    /**
     * 跳转地址
     */
    void clickAddressLayout() {
        if(!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/uama_mine_app/MineAddressActivity");
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_location_click");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancerAccount(CancerAccountEvent cancerAccountEvent) {
        // Cancelling the account triggers a full refresh, which shows the logged-out view when the
        // login check fails.
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openWalletEvent(OpenWalletEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshEvent(RefreshDataEvent refreshDataEvent) {
        // Only pageId 1 acts, and it reloads user info alone; order counts and business UI are
        // left as they are.
        if (refreshDataEvent != null && refreshDataEvent.pageId == 1) {//刷新新的用户信息
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here but unregistered in onDestroyView, so the fragment gets no events
        // between losing its view and the next onViewCreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
