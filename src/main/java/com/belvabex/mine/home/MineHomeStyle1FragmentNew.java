/*
 * Renders a personal-centre screen as a MineHomeFragment subclass. The base class drives it
 * through hooks such as childConfig, showInfo, updateNumber, showNoLoginView and the loading
 * toggles, and this class fills its bound views. showInfo writes the house, profile, red-packet
 * and party sections straight from a MineHomeInfo. It then starts two async requests whose
 * callbacks fill the wallet tile, from a DES-decrypted, Gson-parsed account record that is also
 * saved to default SharedPreferences, and the points tile. The org and party values it stores are
 * returned through the getters, and most clicks go to click methods the class does not define
 * itself.
 */
package com.belvabex.mine.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.hx.communityforhkyn.model.domain.FinancialAppOpenBankCodeDto;
import com.hx.communityforhkyn.model.manager.FurnishManager;
import com.hx.communityforhkyn.model.observer.BaseObserver;
import com.braberel.uamautil.common.ToastUtil;
import com.ray.common.dialogs.Dialogx;
import com.ray.common.dialogs.DialogxOnClickListener;
import com.ray.common.ui.utils.Dimension;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.selsatra.common.lang.Strings;
import com.selsatra.model.base.utils.DESUtil;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ScreenUtils;
import com.belvabex.common.utils.ocr.OCRUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.IntegralExplain;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;
import com.belvabex.mine.bean.PartyOrgInfo;

import retrofit2.Call;

/**
 * 个人中心页面
 */

public class MineHomeStyle1FragmentNew extends MineHomeFragment {


    @BindView(R2.id.ivSetting)
    ImageView ivSetting;
    @BindView(R2.id.umRefreshView)
    UamaRefreshView umRefreshView;
    @BindView(R2.id.cmi_mine_wait_apply)
    TextView cmiMineWaitApply;  //审核通过但未选择房屋
    @BindView(R2.id.tvMyHouse)
    TextView tvMyHouse;  //房屋名称
    @BindView(R2.id.tvSwitchHouse)
    TextView tvSwitchHouse;  //切换房屋
    @BindView(R2.id.cmi_mine_group)
    ConstraintLayout cmiMineGroup;
    @BindView(R2.id.userNameTv)
    TextView userNameTv;
    @BindView(R2.id.avatarImg)
    UamaImageView avatarImg;
    @BindView(R2.id.tvAccountNameHint)
    TextView tvAccountNameHint; //租客标识
    @BindView(R2.id.redPacketTv)
    TextView redPacketTv;  //红包
    @BindView(R2.id.moneyTv)
    TextView moneyTv;  //钱包
    @BindView(R2.id.scoreTv)
    TextView scoreTv;  //积分
    @BindView(R2.id.tvScoreName)
    TextView tvScoreName;  //积分名称
    @BindView(R2.id.walletLayout)
    LinearLayout walletLayout;
    @BindView(R2.id.scoreLayout)
    LinearLayout scoreLayout;
    @BindView(R2.id.redPacketLayout)
    LinearLayout redPacketLayout;
    @BindView(R2.id.myOrderLayout)
    TextView myOrderLayout;
    @BindView(R2.id.my_express_number)
    TextView my_express_number;
    @BindView(R2.id.myExpressLayout)
    TextView myExpressLayout;
    @BindView(R2.id.my_order_point_tv)
    TextView my_order_point_tv;
    @BindView(R2.id.myInvoice)
    TextView myInvoice;
    @BindView(R2.id.my_address_layout)
    TextView my_address_layout;
    /**
     * Hidden in childConfig, but wired there to start an ID-card scan through OCRUtils when
     * tapped.
     */
    @BindView(R2.id.tv1)
    TextView tv1;
    @BindView(R2.id.tv2)
    TextView tv2;
    @BindView(R2.id.mine_party)
    ConstraintLayout mMineParty;
    @BindView(R2.id.tvPartyName)
    TextView tvPartyName;
    /**
     * Title above the wallet amount; its text is set only by the account-info callback in
     * showInfo.
     */
    @BindView(R2.id.tv_wallet_top)
    TextView tvWalletTop;
    /**
     * Shown only once the decoded account record carries a non-empty account number.
     */
    @BindView(R2.id.iv_wallet_top)
    ImageView iv_wallet_top;


    /**
     * Latest org from showInfo, stored even when null so getCurrentOrgInfo reflects the most
     * recent data.
     */
    private CurrentOrgInfo currentOrgInfo;
    /**
     * Set together with mPartyOrgInfo only when the party section is shown; otherwise both keep
     * the values from an earlier showInfo call.
     */
    private String orgId;
    private UserAccountInfoDto userAccountInfo;

    private PartyOrgInfo mPartyOrgInfo;

    /**
     * Factory used instead of the constructor; returns the base type so callers need not know this
     * style.
     */
    public static MineHomeFragment newInstance() {
        return new MineHomeStyle1FragmentNew();
    }


    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_main_new;
    }


    /**
     * Shows the wallet and points tiles only when BusinessValueUtil reports those features; GONE
     * also removes them from the row's layout width.
     */
    @Override
    public void updateBusinessUI() {
        if (walletLayout != null)
            walletLayout.setVisibility(BusinessValueUtil.hasWalletCharge() ?
                    View.VISIBLE : View.GONE);
        scoreLayout.setVisibility(BusinessValueUtil.hasUserIntegral() ?
                View.VISIBLE : View.GONE);
    }

    @Override
    void childConfig() {

        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSettingActivity();
            }
        });

        umRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // Splits the row into three equal tiles, e.g. a 1080px screen with 32dp at density 3
        // (96px) gives (1080-96)/3 = 328px per tile.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int paddingLeft = ScreenUtils.dp2px(mContext, 32);
        int itemWidth = (screenWidth - paddingLeft) / 3;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        walletLayout.setLayoutParams(lp);
        scoreLayout.setLayoutParams(lp);
        redPacketLayout.setLayoutParams(lp);

        // Four shortcut items share the width left after 64dp, e.g. (1080-192)/4 = 222px each at
        // density 3.
        int paddingLeft2 = ScreenUtils.dp2px(mContext, 64);
        int itemWidth2 = (screenWidth - paddingLeft2) / 4;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth2, ViewGroup.LayoutParams.WRAP_CONTENT);
        myInvoice.setLayoutParams(layoutParams);
        my_address_layout.setLayoutParams(layoutParams);
        tv1.setLayoutParams(layoutParams);
        tv2.setLayoutParams(layoutParams);
        // Invoice is visible by default; setMyInvoiceGone can hide it afterwards, so call order
        // decides the final state.
        myInvoice.setVisibility(View.VISIBLE);

        tv2.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OCRUtils.scanIdCard(MineHomeStyle1FragmentNew.this, true, true, 1);
            }
        });
    }


    /**
     * Hook that reverses the default visibility childConfig gives the invoice entry.
     */
    @Override
    void setMyInvoiceGone() {
        myInvoice.setVisibility(View.GONE);
    }

    /**
     * Logged-out state: INVISIBLE, unlike GONE, keeps the hint's space in the layout, and
     * hideLoading stops any running refresh spinner.
     */
    @Override
    void showNoLoginView() {
        cmiMineWaitApply.setVisibility(View.GONE);
        userNameTv.setText(getString(R.string.please_login_first));
        tvAccountNameHint.setVisibility(View.INVISIBLE);
        hideLoading();
    }

    @Override
    public void showInfo(final MineHomeInfo info) {
        // A null info returns at once and leaves whatever the views showed before.
        if (info == null) return;

        currentOrgInfo = info.getCurrentOrgInfo();
        if (info.getCurrentOrgInfo() != null) {
            tvMyHouse.setText(info.getCurrentOrgInfo().getOrgName());

            // The wait-apply entry appears only when the struct menu exists and its count is
            // non-zero.
            if (info.getCurrentOrgInfo().getStructMenu() != null
                    && info.getCurrentOrgInfo().getStructMenu().getCount() != 0) {//显示
                cmiMineWaitApply.setVisibility(View.VISIBLE);
            } else {
                cmiMineWaitApply.setVisibility(View.GONE);
            }
            tvSwitchHouse.setText("切换房屋");
        } else {
            // Without an org the house line falls back to a fixed family label and the relation
            // string resource.
            tvMyHouse.setText("我的家庭");
            tvSwitchHouse.setText(mContext.getString(R.string.uama_mine_relation));
            cmiMineWaitApply.setVisibility(View.GONE);
        }



        userNameTv.setText(info.getNickName());
        avatarImg.setImage(info.getHeadPicName());

        redPacketTv.setText(String.valueOf(info.getRedPacketCount()));

        // The party section needs both an approval status equal to "1" (case-insensitive) and a
        // party org; if either fails it is hidden but the stored ids are not cleared.
        if ("1".equalsIgnoreCase(DataConstants.getCurrentUser().getPartyMemberAuthApproveStatus())
                && info.getCurrentPartyOrgInfo() != null) {
            mMineParty.setVisibility(View.VISIBLE);
            tvPartyName.setText(getString(R.string.formart_string, info.getCurrentPartyOrgInfo().getPartyOrgName()));
            orgId = info.getCurrentPartyOrgInfo().getPartyOrgId();
            mPartyOrgInfo = info.getCurrentPartyOrgInfo();
        } else {
            mMineParty.setVisibility(View.GONE);
        }

        // The callback runs after showInfo returns, so it reads the final info parameter for the
        // money amount.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(ApiService.class).queryUserAccountInfo(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                super.onSuccess(call, resp);

                // The decryption key comes from default SharedPreferences under "SecretKey".
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                String key = settings.getString("SecretKey", "");

                String userAccountInfoStr = DESUtil.decrypt(key, resp.getData());
                // The decrypted string is saved before parsing, so it is stored even if Gson then
                // yields null.
                SharedPreferences.Editor edit = settings.edit().putString("UserAccountInfo", userAccountInfoStr);
                edit.apply();

                userAccountInfo = new Gson().fromJson(userAccountInfoStr, UserAccountInfoDto.class);
                // A null parse result leaves the wallet tile unchanged.
                if (userAccountInfo != null) {
                    //开户是否赠送红包
                    boolean createAccountRedPacket = userAccountInfo.isCreateAccountRedPacket();

                    // Three outcomes: no account and a gift gives "开通钱包" with "免费领券"; no account
                    // and no gift gives "钱包" with "立即开通"; an account number shows the formatted
                    // balance in grey with the icon visible.
                    if (TextUtils.isEmpty(userAccountInfo.getAccountNo())) {
                        if (createAccountRedPacket) {
                            tvWalletTop.setText("开通钱包");
                            iv_wallet_top.setVisibility(View.GONE);
                            moneyTv.setTextColor(Color.parseColor("#35B695"));
                            moneyTv.setText("免费领券");
                        } else {
                            tvWalletTop.setText("钱包");
                            iv_wallet_top.setVisibility(View.GONE);
                            moneyTv.setText("立即开通");
                            moneyTv.setTextColor(Color.parseColor("#35B695"));
                        }
                    } else {
                        tvWalletTop.setText("钱包");
                        iv_wallet_top.setVisibility(View.VISIBLE);
                        // The balance comes from the MineHomeInfo passed to showInfo, not from the
                        // decoded account record.
                        moneyTv.setText(ProductUtils.getThousandsMoneyStyle(info.getMoney()));
                        moneyTv.setTextColor(Color.parseColor("#5e5e67"));
                    }
                }
            }

            // Only defers to the base callback, so the wallet tile keeps its previous text on
            // failure.
            @Override
            public void onError(Call<SimpleResp<String>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
            }
        });

        // Fetches the points name and amount separately from the home info.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(ApiService.class).integralExplain(), new SimpleRetrofitCallback<SimpleResp<IntegralExplain>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<IntegralExplain>> call, SimpleResp<IntegralExplain> resp) {
                        super.onSuccess(call, resp);
                        IntegralExplain integralExplain = resp.getData();
                        if (integralExplain != null) {
                            tvScoreName.setText(integralExplain.getIntegralName());

                            // A blank amount is shown as "0"; a null data object leaves both the
                            // name and the amount untouched.
                            String intNum = integralExplain.getIntNum();
                            if (Strings.isBlank(intNum)) {
                                scoreTv.setText("0");
                            } else {
                                scoreTv.setText(intNum);
                            }
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<IntegralExplain>> call, String errorCode, String msg) {
                        // On error the amount falls back to "0" while the points name keeps its
                        // previous text.
                        super.onError(call, errorCode, msg);
                        scoreTv.setText("0");
                    }
                }

        );

    }

    /**
     * Returns the org stored by the last showInfo, or null if none has run or none was sent.
     */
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
    @SuppressLint("DefaultLocale")
    public void updateNumber(MineUpdateNum updateNum) {
        if (updateNum == null) return;

        //待付款和待评价
        int orderTotal = updateNum.getNoAppraiseCount() +
                updateNum.getNoPayCount();

        setReDotCount(orderTotal, my_order_point_tv);

        setReDotCount(updateNum.getNoExpressCount(), my_express_number);
    }

    /**
     * Sizes and fills a badge. For example, 0 hides it, 5 shows "5" in a 20x20dp box, and 150
     * shows "99+" in a wider 34x20dp box. A negative count is not zero or above 99, so it is shown
     * as is.
     */
    public void setReDotCount(int counts, TextView textView) {
        if (counts == 0) {
            textView.setVisibility(View.GONE);
        } else {
            if (counts > 99) {
                // Mutates the view's existing layout params, so the view must already have them
                // from its parent layout.
                ViewGroup.LayoutParams lp = textView.getLayoutParams();
                lp.width = (int) Dimension.dp2px(34);
                lp.height = (int) Dimension.dp2px(20);
                textView.setLayoutParams(lp);
                textView.setText("99+");
            } else {
                ViewGroup.LayoutParams lp = textView.getLayoutParams();
                lp.width = (int) Dimension.dp2px(20);
                lp.height = (int) Dimension.dp2px(20);
                textView.setLayoutParams(lp);
                textView.setText(String.valueOf(counts));
            }
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The pull-to-refresh spinner doubles as this screen's loading indicator.
     */
    @Override
    public void showLoading() {
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    /**
     * Bound to the R2 ids but dispatched by comparing the clicked id with R.id constants; an id
     * matching no branch does nothing.
     */
    @OnClick({R2.id.mine_party, R2.id.user_info_layout, R2.id.walletLayout, R2.id.redPacketLayout, R2.id.scoreLayout, R2.id.cmi_mine_group, R2.id.cmi_mine_wait_apply})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.user_info_layout) {
            clickAccountLayout();
        } else if (id == R.id.wallet_layout) {
            clickWalletLayout();
        } else if (id == R.id.red_packet_layout) {
            clickRedPacketLayout();
        } else if (id == R.id.score_layout) {
            clickScoreLayout();
        } else if (id == R.id.cmi_mine_group) {
            clickOrganizationLayout();
        } else if (id == R.id.cmi_mine_wait_apply) {
            clickCheckOrganizationLayout();
        } else if (id == R.id.mine_party) {
            clickPartyLayout();
        }
    }

    /**
     * Asks FurnishManager whether a bank account is open. If it is, the URL is passed as "subUrl"
     * to the web view route. Otherwise a dialog is built with the given context, where the
     * positive "取消" button only dismisses and the negative "去开通" button dismisses and opens the
     * account-opening privacy screen.
     */
    private static void getFitmentStatus(Context context) {
        FurnishManager furnishManager = new FurnishManager();
        furnishManager.getFinancialAppOpenBankCode().subscribe(new BaseObserver<FinancialAppOpenBankCodeDto>() {
            @Override
            public void onNext(FinancialAppOpenBankCodeDto financialAppOpenBankCodeDto) {
                super.onNext(financialAppOpenBankCodeDto);
                if(financialAppOpenBankCodeDto.getOpenAccount()){
                    Bundle bundle = new Bundle();
                    bundle.putString("subUrl", financialAppOpenBankCodeDto.getUrl());
                    ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                }else {
                    new Dialogx.Builder(context)
                            .withMessage("您未开通电子钱包，请开通之后使用")
                            .withPositiveText("取消")
                            .withPositiveTextColor(Color.parseColor("#ff571a"))
                            .withPositiveListener(new DialogxOnClickListener() {
                                @Override
                                public void onClick(View view1, Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .withNegativeText("去开通")
                            .withNegativeListener(new DialogxOnClickListener() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    dialog.dismiss();
                                    ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity");
                                }
                            }).build().show();

                }
            }
        });
    }



    /**
     * Binds the order entry's click to the inherited handler without adding behaviour.
     */
    @OnClick(R2.id.myOrderLayout)
    @Override
    void clickOrderLayout() {
        super.clickOrderLayout();
    }

    /**
     * Binds the bill entry, whose view is not otherwise held as a field, to the inherited handler.
     */
    @OnClick(R2.id.my_bill_layout)
    @Override
    void clickBillLayout() {
        super.clickBillLayout();
    }

    /**
     * Binds the express entry, whose badge updateNumber fills, to the inherited handler.
     */
    @OnClick(R2.id.myExpressLayout)
    @Override
    void clickExpressLayout() {
        super.clickExpressLayout();
    }

    /**
     * Binds the interaction entry to the inherited handler.
     */
    @OnClick({R2.id.myInteractionTV})
    @Override
    void clickInteractionLayout() {
        super.clickInteractionLayout();
    }

    /**
     * Binds the invoice entry, which setMyInvoiceGone may hide, to the inherited handler.
     */
    @OnClick(R2.id.myInvoice)
    @Override
    void clickInvoiceLayout() {
        super.clickInvoiceLayout();
    }

    /**
     * Binds the address entry, sized as one of four in childConfig, to the inherited handler.
     */
    @OnClick(R2.id.my_address_layout)
    @Override
    void clickAddressLayout() {
        super.clickAddressLayout();
    }
}
