/*
 * Lists the resumes recommended to an organisation and lets it reject or pay for each one.
 * Pull-to-refresh and load-more share getResumeList, which pages through the server 20 at a time
 * into dataList, the list the adapter draws from; curPage holds the next page to ask for. Each row
 * is drawn by setData according to orderStatus and actionType. A row's buttons either call disable
 * or store the row in resumeBean and start requestBalance. Payment depends on orgHasPayPassword,
 * fetched once at start, and on the balance, fetched on each pay tap.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.arraytype.ListUtils;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.view.PromptBuilderDialog;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.MoneyPayResultInfo;
import com.belvabex.common.entity.ResumeBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.organization.mine.di.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ResumeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rcv_resume)
    RefreshRecyclerView rcvResume;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.fl_search)
    TextView flSearch;
    @BindView(R.id.swf_resume)
    SwipeRefreshLayout swfResume;

    /**
     * The next page to request. onRefresh resets it to 1, and it advances only after a successful
     * response that carries a list.
     */
    private int curPage;
    /**
     * Backs the adapter directly, so changes made here show after rcvResume.notifyData.
     */
    private List<ResumeBean> dataList;
    private ServiceService serviceService;


    /**
     * Read from the arguments set by newInstance and sent with the list, search, balance and
     * account requests.
     */
    private String orgId;
    private ResumeBean resumeBean;//缓存选择的米匹配对象
    /**
     * Parsed from the balance response, and set to 0 when unreadable or on error. It is sent as
     * text with the payment.
     */
    private double balance;//物业公司余额
    /**
     * Stays false until checkOrgHasPayPassword succeeds with data, so a pay tap before that shows
     * the no-password tip.
     */
    private boolean orgHasPayPassword;//物业公司是否设置了支付密码

    /**
     * The org id travels in the arguments bundle under "orgId", so it survives when the fragment
     * is re-created.
     */
    public static ResumeFragment newInstance(String orgId) {
        ResumeFragment fragment = new ResumeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resume;
    }


    @Override
    protected void initialized() {
        // Without arguments, orgId stays null and every request is sent with null.
        if (getArguments() != null){
            orgId = getArguments().getString("orgId");
        }
        dataList = new ArrayList<>();
        swfResume.setOnRefreshListener(this);
        rcvResume.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        rcvResume.setAdapter(new RecycleCommonAdapter<ResumeBean>(getContext(), dataList, R.layout.resume_valid_item) {
            @Override
            public void convert(final RecycleCommonViewHolder helper, final ResumeBean item, final int position) {
                // The position is passed on because setData looks at the row above to decide on
                // the invalid-section header.
                setData(helper, item, position);
            }
        });
        // Reaching the end of the list fetches the page held in curPage and appends it.
        rcvResume.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getResumeList();
            }
        });
        serviceService = RetrofitManager.createService(ServiceService.class);
        // Started before the first refresh; the two requests run independently of each other.
        checkOrgHasPayPassword();
        onRefresh();
    }

    private void setData(final RecycleCommonViewHolder helper, final ResumeBean item, final int position) {
        // orderStatus 0 rows get the full valid layout, and 1 or 2 get the short invalid layout.
        // The item click also treats 1 and 2 as rows that cannot be opened.
        if (item.getOrderStatus() == 0) {//有效
            helper.setText(R.id.resume_valid_name, item.getPositionName())
                    .setText(R.id.resume_valid_money, item.getSalary())
                    .setText(R.id.resume_valid_candidate, item.getName())
                    .setText(R.id.resume_valid_work, item.getJobLife() + getString(R.string.year))
                    .setText(R.id.resume_valid_major, item.getMajor())
                    .setText(R.id.resume_valid_referrer, getString(R.string.referrer) + item.getRecommendName())
                    .setText(R.id.resume_valid_referrer_money, String.format(getString(R.string.award_count), item.getReward()))
                    .setViewVisible(R.id.ll_invalid_group, false)
                    .setViewVisible(R.id.rl_valid_group, true);
            // actionType 0 and any unknown value keep the reject and pay buttons. Values 1 and 2
            // hide the buttons and show a badge instead; INVISIBLE keeps the buttons' space.
            // disable sets 1, and a successful payment sets 2.
            switch (item.getActionType()) {//显示简历的状态
                case 0:
                    helper.getView(R.id.rl_action_group).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_resume_status).setVisibility(View.GONE);
                    break;
                case 1://已淘汰
                    helper.getView(R.id.rl_action_group).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.iv_resume_status).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_resume_status).setBackgroundResource(R.mipmap.resume_un_match);
                    break;
                case 2://已支付
                    helper.getView(R.id.rl_action_group).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.iv_resume_status).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_resume_status).setBackgroundResource(R.mipmap.resume_pay);
                    break;
                default:
                    helper.getView(R.id.rl_action_group).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_resume_status).setVisibility(View.GONE);
                    break;
            }
        }
        else if (item.getOrderStatus() == 1 || item.getOrderStatus() == 2) {//无效
            helper.setText(R.id.resume_invalid_referrer, item.getRecommendName())
                    .setText(R.id.resume_invalid_candidate, item.getName())
                    .setText(R.id.resume_invalid_money, item.getReward() + getString(R.string.china_money_yuan))
                    .setViewVisible(R.id.ll_invalid_group, true)
                    .setViewVisible(R.id.rl_valid_group, false);
            // The invalid-section header shows only at the top or on the first invalid row after a
            // valid one. For statuses [0, 0, 1, 2] it shows at position 2 only, because position 3
            // follows a row with status 1.
            if (position == 0) {
                helper.setViewVisible(R.id.rl_invalid_hint_group, true);
            } else if (dataList.get(position - 1).getOrderStatus() == 0) {
                helper.setViewVisible(R.id.rl_invalid_hint_group, true);
            } else helper.setViewVisible(R.id.rl_invalid_hint_group, false);
        }

        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                // Only valid rows still awaiting action open the detail screen; rejected or paid
                // rows do not.
                if (item.getOrderStatus() != 1 && item.getOrderStatus()!=2 && item.getActionType() == 0) {
                    Bundle bundle = new Bundle();
                    // The key "ID" matches ResumeDetailActivity.ID, which the detail screen reads.
                    bundle.putString("ID", item.getResumeId());
                    ArouterUtils.startActivity("/uama_main/ResumeDetailActivity", bundle);
                }
            }
        });

        // Rejecting asks for confirmation first, and disable runs only from the dialog's success
        // callback.
        helper.getView(R.id.tv_un_matching).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipAlertDialog.showTip(mContext, null, null, getString(R.string.resume_not_match), new SuccessListener() {
                    @Override
                    public void success() {
                        disable(item);
                    }
                });

            }
        });

        helper.getView(R.id.tv_valid_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is stored in the field because requestBalance and its nested callbacks
                // read it later.
                resumeBean = item;
                requestBalance();
            }
        });

    }


    @OnClick(R.id.fl_search)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), ResumeSearchActivity.class);
        intent.putExtra("orgId", orgId);
        // Request code 1991 ties the search screen's result back to onActivityResult.
        startActivityForResult(intent, 1991);
    }

    @Override
    public void onRefresh() {
        // 下拉刷新，直接从头读取，清空本地数据
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                swfResume.setRefreshing(true);
                curPage = 1;
                getResumeList();
            }
        });
    }

    private void getResumeList() {
        // Asks for page curPage with a page size of 20; the first argument is sent as null.
        AdvancedRetrofitHelper.enqueue(this,
                serviceService.getResumeList(null, orgId, curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<ResumeBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ResumeBean>> call, SimplePagedListResp<ResumeBean> resp) {
                        swfResume.setRefreshing(false);
                        rcvResume.loadMoreComplete();
                        // A response without data or list changes only the empty view. curPage
                        // stays, so the same page is asked for again next time.
                        if (resp.getData() != null && resp.getData().getResultList() != null) {
                            // Page 1 replaces the list, so a refresh drops the old rows only once
                            // new ones have arrived.
                            if (curPage == 1) {
                                dataList.clear();
                            }
                            // A missing page result is treated as the last page, which turns
                            // load-more off.
                            if (resp.getData().getPageResult() == null) {
                                rcvResume.setCanLoadMore(false);
                            } else {
                                rcvResume.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                            }
                            dataList.addAll(resp.getData().getResultList());
                            // For example, a refresh loads page 1 and curPage becomes 2, so the
                            // next load-more asks for page 2.
                            curPage++;
                            rcvResume.notifyData();
                        }
                        // The empty view reflects the whole list, not just this page, so an empty
                        // later page keeps the earlier rows shown.
                        if (!ListUtils.hasData(dataList)) {
                            emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_resume);
                        } else {
                            emptyView.loadComplete();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<ResumeBean>> call, String errorCode, String msg) {
                        swfResume.setRefreshing(false);
                        rcvResume.loadMoreComplete();
                        // On error curPage is not advanced, so the next load-more asks for the
                        // same page again.
                        if (!ListUtils.hasData(dataList)) {
                            emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_resume);
                        } else {
                            emptyView.loadComplete();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 1992 from the search screen reloads the list from page 1.
        if (requestCode == 1991 && resultCode == 1992) {
            onRefresh();
        }
    }

    private void disable(final ResumeBean resumeBean) {
        ProgressDialogUtils.showProgress(getContext());
        // The parameter shadows the field, so the callback marks the row passed in, not the one
        // stored for payment.
        AdvancedRetrofitHelper.enqueue(this,
                serviceService.disableResume(resumeBean.getId()),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                        ProgressDialogUtils.cancelProgress();
                        // Marks the row rejected locally without reloading the list. setData then
                        // shows the rejected badge, and item clicks no longer open the row.
                        resumeBean.setActionType(1);
                        rcvResume.notifyData();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errorCode, String msg) {
                        // On failure the row is left unchanged.
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }


    /**
     * Checks the pay password flag, then the balance, then asks for the password and pays the
     * resume's reward. The progress dialog is shown during the balance request and again during
     * the payment.
     */
    public void requestBalance() {
        // Without a payment password, only a tip is shown and nothing is requested.
        if (!orgHasPayPassword) {
            TipAlertDialog.showTip(getContext(), getString(R.string.no_pay_password), getString(R.string.i_know), getString(R.string.resume_pay_no_password));
        } else {
            // Opened here and closed on every path through the balance callbacks.
            ProgressDialogUtils.showProgress(mContext, getString(R.string.paying));
            AdvancedRetrofitHelper.enqueue(this,
                    RetrofitManager.createService(CommonService.class).getOrgMoney(orgId),
                    new SimpleRetrofitCallback<SimpleResp<String>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                            try {
                                // A balance that does not parse counts as 0, so any positive
                                // reward then leads to the not-enough-money tip.
                                balance = Double.parseDouble(resp.getData());
                            } catch (NumberFormatException e) {
                                balance = 0;
                            }
                            double money;
                            try {
                                // The reward must parse as a number. "50" gives 50 and "50.5"
                                // gives 50.5, while null or an unreadable value stops the payment.
                                money = Double.parseDouble(resumeBean.getReward());
                            } catch (Exception e) {
                                ProgressDialogUtils.cancelProgress();
                                return;
                            }
                            // For example, a balance of "100" with a reward of "50" goes on to the
                            // password dialog. A reward of "150" shows the tip and stops there.
                            if (balance < money) {
                                ProgressDialogUtils.cancelProgress();
                                TipAlertDialog.showTip(getContext(), getString(R.string.no_pay_org_enough_money), getString(R.string.i_know), getString(R.string.resume_pay_no_money));
                            } else {
                                // The password dialog's cancel button does not call back, so the
                                // progress dialog is closed while the password is asked and shown
                                // again for the payment.
                                ProgressDialogUtils.cancelProgress();
                                MessageDialog.showPasswordDialog(mContext, "", false, new MessageDialog.DialogPasswordCompeletedListener() {
                                    @Override
                                    public void confirm(int index, String inputText) {
                                        // Only index 0 pays; any other index ends without a
                                        // request.
                                        if (index == 0) {
                                            ProgressDialogUtils.showProgress(mContext, mContext.getString(R.string.paying));
                                            // The password is sent hashed: the SHA of the input
                                            // joined with Constants.KEY. The balance, the reward
                                            // text and the row's id are sent with it.
                                            AdvancedRetrofitHelper.enqueue(mContext,
                                                    serviceService.resumePayByBalance(SecureUtils.getSHA(inputText + Constants.KEY),
                                                            StringUtils.doubleToString(balance),
                                                            String.valueOf(resumeBean.getReward()),
                                                            resumeBean.getId()),
                                                    new SimpleRetrofitCallback<SimpleResp<MoneyPayResultInfo>>() {
                                                        @Override
                                                        public void onSuccess(Call<SimpleResp<MoneyPayResultInfo>> call, SimpleResp<MoneyPayResultInfo> resp) {
                                                            super.onSuccess(call, resp);
                                                            if (resp != null && resp.getData() != null) {
                                                                // Status 1 marks the row paid with actionType 2,
                                                                // which shows the paid badge. Any other status shows
                                                                // the server's wrong-password message and leaves the
                                                                // row as it was.
                                                                if (resp.getData().getStatus() != 1) {
                                                                    new PromptBuilderDialog(mContext).setContent(resp.getData().getPasswordWrongMsg()).setPositive(R.string.i_know).show();
                                                                } else {
                                                                    resumeBean.setActionType(2);
                                                                    rcvResume.notifyData();
                                                                }

                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Call<SimpleResp<MoneyPayResultInfo>> call, BaseResp baseResp) {
                                                            super.onError(call, baseResp);
                                                            // A payment error shows a fixed failure toast and
                                                            // leaves the row as it was.
                                                            ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                                                        }

                                                        @Override
                                                        public void onEnd(Call<SimpleResp<MoneyPayResultInfo>> call) {
                                                            super.onEnd(call);
                                                            // The payment progress is closed here in onEnd, not
                                                            // in onSuccess or onError.
                                                            ProgressDialogUtils.cancelProgress();
                                                        }
                                                    });
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<String>> call, BaseResp baseResp) {
                            // A failed balance request resets balance to 0 and only closes the
                            // progress; no tip is shown.
                            balance = 0;
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
        }
    }


    /**
     * Called only from initialized. A failure or empty response leaves orgHasPayPassword false, so
     * paying shows the no-password tip until the fragment is set up again.
     */
    private void checkOrgHasPayPassword() {
        AdvancedRetrofitHelper.enqueue(this, serviceService.getOrgAccountHome(orgId), new SimpleRetrofitCallback<SimpleResp<AccountInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<AccountInfo>> call, SimpleResp<AccountInfo> resp) {
                super.onSuccess(call, resp);
                if (resp != null && resp.getData() != null) {
                    orgHasPayPassword = resp.getData().getOrgSetPaymentPassword();
                }
            }
        });
    }
}
