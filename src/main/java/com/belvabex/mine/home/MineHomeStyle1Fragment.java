/*
 * Fills the "mine" home screen of MineHomeFragment with user, organization, party and wallet data,
 * and sends taps to the navigation methods it inherits. Its overridden hooks write into views
 * bound by ButterKnife. showInfo sets the organization, party and profile rows, then starts an
 * account request. That request's response is decrypted, cached in the default SharedPreferences
 * and parsed to choose the wallet labels. The organization, party info and party org id it keeps
 * are read back through getters, and the pull-to-refresh view both triggers refreshData and shows
 * the loading state.
 */
package com.belvabex.mine.home;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.selsatra.model.base.utils.DESUtil;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.CommonPartyMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;
import com.belvabex.mine.bean.PartyOrgInfo;

import retrofit2.Call;

/**
 * Screen variant returned by newInstance; the view fields below are injected from R2 ids, and the
 * click methods compare against R ids.
 */
public class MineHomeStyle1Fragment extends MineHomeFragment {


    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.rl_portrait_group)
    RelativeLayout rlPortraitGroup;
    @BindView(R2.id.img_user_avatar)
    UamaImageView avatarImg;
    @BindView(R2.id.tv_user_name)
    TextView userNameTv;
    @BindView(R2.id.tv_red_packet)
    TextView redPacketTv;
    @BindView(R2.id.tv_red_packet_hint)
    TextView tvAccountNameHint;
    @BindView(R2.id.score_tv)
    TextView scoreTv;
    @BindView(R2.id.cmi_mine_group)
    CommonMenuItem cmiMineGroup;
    @BindView(R2.id.cmi_mine_wait_apply)
    CommonMenuItem cmiMineWaitApply;
    @BindView(R2.id.umrv_refresh)
    UamaRefreshView umRefreshView;

    @BindView(R2.id.money_tv)
    TextView moneyTv;
    @BindView(R2.id.my_order_layout)
    CommonMenuItem myOrderLayout;
    @BindView(R2.id.my_express_layout)
    CommonMenuItem myExpressLayout;
    @BindView(R2.id.my_invoice_layout)
    CommonMenuItem myInvoice;
    @BindView(R2.id.mine_party)
    CommonPartyMenuItem mMineParty;
    @BindView(R2.id.wallet_layout)
    LinearLayout walletLayout;
    @BindView(R2.id.score_layout)
    LinearLayout scoreLayout;
    @BindView(R2.id.tv_wallet_top)
    TextView tvWalletTop;

    /**
     * Replaced on every non-null showInfo call, including with null when the response has no
     * current organization.
     */
    private CurrentOrgInfo currentOrgInfo;
    /**
     * Replaced on each successful account response; Gson yields null for an empty or null string,
     * so it can end up null.
     */
    private UserAccountInfoDto userAccountInfo;

    /**
     * Set only when the party row is shown; the hidden branch leaves it and orgId unchanged, so
     * they can hold values from an earlier showInfo.
     */
    private PartyOrgInfo mPartyOrgInfo;

    private String orgId;

    public static MineHomeFragment newInstance() {
        return new MineHomeStyle1Fragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_main;
    }

    @Override
    public void updateBusinessUI() {
        // Wallet and score entries depend on the business switches in BusinessValueUtil,
        // independent of any loaded user data.
        walletLayout.setVisibility(BusinessValueUtil.hasWalletCharge() ? View.VISIBLE : View.GONE);
        scoreLayout.setVisibility(!BusinessValueUtil.hasUserIntegral() ? View.GONE : View.VISIBLE);
    }

    @Override
    void childConfig() {
        titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.customStyleWithLeft(getActivity(), null, R.drawable.setup_icon_56black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSettingActivity();
            }
        });
        //标记当前的未认证信息
        cmiMineWaitApply.setReDotCount(0);
        // A pull gesture reloads the page through refreshData, which is inherited.
        umRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    void setMyInvoiceGone() {
        myInvoice.setVisibility(View.GONE);
    }

    @Override
    void showNoLoginView() {
        // The logged-out state hides the review row and portrait and shows the login prompt in
        // both the group row and the name field.
        cmiMineWaitApply.setVisibility(View.GONE);
        cmiMineGroup.setLeftInfoTV(getString(R.string.please_login_first));
        cmiMineGroup.setBottomDivider(false);
        rlPortraitGroup.setVisibility(View.INVISIBLE);
        userNameTv.setText(getString(R.string.please_login_first));
        tvAccountNameHint.setVisibility(View.INVISIBLE);
        // Ends any refresh in progress, since no data load follows in this state.
        hideLoading();
    }


    @Override
    public void showInfo(MineHomeInfo info) {
        // A null response returns early and leaves every view as it was.
        if (info == null) {
            return;
        }
        // Stored before the null check, so getCurrentOrgInfo returns null when the response has no
        // organization.
        currentOrgInfo = info.getCurrentOrgInfo();
        if (info.getCurrentOrgInfo() != null) {
            cmiMineGroup.setLeftInfoTV(info.getCurrentOrgInfo().getOrgName());
            // With a struct menu count of 3, the review row is shown with a red dot of 3 and the
            // group row gets its divider; with a null menu or a count of 0, the row is hidden and
            // the divider removed.
            if (null != info.getCurrentOrgInfo().getStructMenu()
                    && 0 != info.getCurrentOrgInfo().getStructMenu().getCount()) {
                //有待审核，显示审核条目
                cmiMineWaitApply.setVisibility(View.VISIBLE);
                cmiMineGroup.setBottomDivider(true);
                cmiMineWaitApply.setReDotCount(info.getCurrentOrgInfo().getStructMenu().getCount());
            } else {
                //没有待提交信息设置
                cmiMineGroup.setBottomDivider(false);
                cmiMineWaitApply.setVisibility(View.GONE);
            }
        } else {
            //没有当前组织信息
            cmiMineGroup.setLeftInfoTV(mContext.getString(R.string.uama_mine_relation));
            cmiMineGroup.setBottomDivider(false);
            cmiMineWaitApply.setVisibility(View.GONE);
        }

        userNameTv.setText(info.getNickName());
        avatarImg.setImage(info.getHeadPicName());

        // Counts are shown as plain integers through String.valueOf.
        redPacketTv.setText(String.valueOf(info.getRedPacketCount()));
        scoreTv.setText(String.valueOf(info.getIntegralCnt()));
        // The party row appears only when the current user's approval status equals "1" (case
        // ignored) and the response has a party org; a null status fails equalsIgnoreCase and
        // hides the row.
        if ("1".equalsIgnoreCase(DataConstants.getCurrentUser().getPartyMemberAuthApproveStatus())
                && info.getCurrentPartyOrgInfo() != null) {
            mMineParty.setVisibility(View.VISIBLE);
            mMineParty.setLeftInfoTV(info.getCurrentPartyOrgInfo().getPartyOrgName());
            orgId = info.getCurrentPartyOrgInfo().getPartyOrgId();
            mPartyOrgInfo = info.getCurrentPartyOrgInfo();
        } else {
            mMineParty.setVisibility(View.GONE);
        }
        // The request is asynchronous, so the wallet labels change only after showInfo has
        // returned; the callback still reads info from this call for the balance.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(ApiService.class).queryUserAccountInfo(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                super.onSuccess(call, resp);
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                //读取解密用的密钥
                String decryptStr = settings.getString("SecretKey", "");
                // The response data is DES-decrypted into a JSON string that feeds both the cache
                // and the parse below.
                String userAccountInfoStr = DESUtil.decrypt(decryptStr, resp.getData());
                // apply writes the cached account JSON asynchronously, so a read right after may
                // still see the old value.
                SharedPreferences.Editor editor = settings.edit().putString("UserAccountInfo", userAccountInfoStr);
                editor.apply();
                userAccountInfo = new Gson().fromJson(userAccountInfoStr, UserAccountInfoDto.class);
                if (userAccountInfo != null) {
                    boolean createAccountRedPacket = userAccountInfo.isCreateAccountRedPacket();
                    // An empty account number means no wallet; the isCreateAccountRedPacket flag
                    // then picks between the "open wallet / free coupon" labels and the "wallet /
                    // open now" labels.
                    if (TextUtils.isEmpty(userAccountInfo.getAccountNo())) {
                        //钱包没开通
                        if (createAccountRedPacket) {
                            //是否标识领取赠送红包
                            tvWalletTop.setText("开通钱包");
                            moneyTv.setText("免费领券");
                        } else {
                            //未开通
                            tvWalletTop.setText("钱包");
                            moneyTv.setText("立即开通");
                        }
                    } else {
                        //已经开通
                        tvWalletTop.setText("钱包");
                        // The balance shown comes from the home info's money field, not from the
                        // account response, and is formatted by getThousandsMoneyStyle.
                        moneyTv.setText(ProductUtils.getThousandsMoneyStyle(info.getMoney()));
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
            }
        });

    }

    @Override
    public CurrentOrgInfo getCurrentOrgInfo() {
        return currentOrgInfo;
    }

    @Override
    public PartyOrgInfo getPartyOrgInfo() {
        return mPartyOrgInfo;
    }

    @Override
    public String getOrgId() {
        return orgId;
    }

    @Override
    public void updateNumber(MineUpdateNum data) {
        // A null count response leaves the existing badges unchanged.
        if (data == null) {
            return;
        }
        // The order badge sums two counts, for example 2 unpaid plus 1 unreviewed gives a badge of
        // 3; the express badge uses its own count.
        int totalOrder = data.getNoAppraiseCount() + data.getNoPayCount();
        myOrderLayout.setReDotCount(totalOrder);
        myExpressLayout.setReDotCount(data.getNoExpressCount());
    }

    @Override
    public void showLoading() {
        // Loading is shown through the refresh view's spinner, so programmatic loads and pull
        // refreshes share one indicator.
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }


    @Override
    public void showMessage(String message) {
        ToastUtil.show(getContext(), message);
    }

    /**
     * One handler serves several ids and dispatches on the clicked view's id to the inherited
     * click methods.
     */
    @OnClick({R2.id.mine_party, R2.id.user_info_layout, R2.id.wallet_layout, R2.id.red_packet_layout, R2.id.score_layout, R2.id.cmi_mine_group, R2.id.cmi_mine_wait_apply, R2.id.help_layout})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.user_info_layout) {
            clickAccountLayout();


        } else if (i == R.id.wallet_layout) {
            clickWalletLayout();


        } else if (i == R.id.red_packet_layout) {
            clickRedPacketLayout();


        } else if (i == R.id.score_layout) {
            clickScoreLayout();


        } else if (i == R.id.cmi_mine_group) {
            //所属组织
            clickOrganizationLayout();


        } else if (i == R.id.cmi_mine_wait_apply) {
            //审核信息
            clickCheckOrganizationLayout();


        } else if (i == R.id.mine_party) {
            clickPartyLayout();


        }
    }

    @OnClick(R2.id.my_order_layout)
    @Override
    void clickOrderLayout() {
        super.clickOrderLayout();

    }

    @OnClick(R2.id.my_bill_layout)
    @Override
    void clickBillLayout() {
        super.clickBillLayout();
    }

    @OnClick(R2.id.my_express_layout)
    @Override
    void clickExpressLayout() {
        super.clickExpressLayout();
    }

    @OnClick(R2.id.my_interaction_layout)
    @Override
    void clickInteractionLayout() {
        super.clickInteractionLayout();
    }

    @OnClick(R2.id.my_invoice_layout)
    @Override
    void clickInvoiceLayout() {
        super.clickInvoiceLayout();
    }

    @OnClick(R2.id.my_address_layout)
    @Override
    void clickAddressLayout() {
        super.clickAddressLayout();
    }
}
