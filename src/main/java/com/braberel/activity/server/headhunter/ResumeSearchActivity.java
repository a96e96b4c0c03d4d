/*
 * Searches resumes for one organisation and lets the user reject a resume or pay its reward from
 * the organisation's balance. The activity reads orgId from its intent. It checks once whether the
 * organisation has a payment password, then fills a paged list each time the keyboard's search
 * action fires. Every change to a row's actionType is made on the shared ResumeBean and redrawn
 * with notifyData. Payment chains three steps: a balance request, a password dialog and a pay
 * request. If a resume was rejected, leaving the page returns result code 1992.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MoneyPayResultInfo;
import com.belvabex.common.entity.ResumeBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.StatusBarCompat;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.SimpleDividerItemDecoration;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.organization.mine.di.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @description: 简历搜索页面
 */
public class ResumeSearchActivity extends BaseActivity {
    @BindView(R.id.iv_search_hint)
    ImageView ivSearchHint;
    @BindView(R.id.et_job_search)
    EditText etJobSearch;
    @BindView(R.id.rcv_job_search)
    RefreshRecyclerView rcvJobSearch;
    @BindView(R.id.empty_view)
    LoadView emptyView;

    /**
     * Search text taken on the last keyboard search action; load-more reuses it until the next
     * search.
     */
    private String key;
    /**
     * Next page to request, starting at 1; it only advances after a response that carries a result
     * list.
     */
    private int curPage;
    /**
     * The adapter holds this same list instance, so clearing or appending to it and then calling
     * notifyData changes the rows shown.
     */
    private List<ResumeBean> dataList;
    private ServiceService serviceService;
    /**
     * Stays false until checkOrgHasPayPassword's response arrives, so a pay tap before then gets
     * the no-password tip.
     */
    private boolean orgHasPayPassword;
    /**
     * Row being paid, set on the pay tap and read later inside the asynchronous balance and
     * payment callbacks.
     */
    private ResumeBean resumeBean;
    private double balance;
    /**
     * Set when a rejection succeeds; onBackPressed turns it into the result code.
     */
    private boolean isEdited;
    private String orgId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_search;
    }

    @Override
    protected void initialized() {
        // Used by the list, balance, account and payment requests, so it must be in the intent
        // that starts this page.
        orgId = getIntent().getStringExtra("orgId");
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.search_gray));
        dataList = new ArrayList<>();
        serviceService = RetrofitManager.createService(ServiceService.class);
        rcvJobSearch.setLayoutManager(new RefreshLinearLayoutManager(this));
        rcvJobSearch.setAdapter(new RecycleCommonAdapter<ResumeBean>(this, dataList, R.layout.resume_valid_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, ResumeBean item, int position) {
                setData(helper, item, position);
            }
        });
        // Load-more calls search with the current key and curPage, so it fetches the page after
        // the last one that loaded.
        rcvJobSearch.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                search();
            }
        });
        etJobSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search resets to page 1 so the first successful response clears the earlier
                // results.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    curPage = 1;
                    key = etJobSearch.getText().toString();
                    search();
                }
                // Returning false reports the action as not handled, so the editor's default
                // handling still runs.
                return false;
            }
        });

        rcvJobSearch.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        // Fired once at start; its answer is only needed when the pay button is tapped.
        checkOrgHasPayPassword();
    }

    private void search() {
        // Searching needs both a non-empty key and a logged-in user; otherwise the request is
        // skipped without any message.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        UserInfo user = DataConstants.getCurrentUser();
        if (user == null) {
            return;
        }
        ProgressDialogUtils.showProgress(this);
        // Asks for 20 resumes per page. For example, the first search sends page 1, fills up to 20
        // rows and sets curPage to 2, so the next load-more asks for page 2.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getResumeList(key, orgId, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<ResumeBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ResumeBean>> call, SimplePagedListResp<ResumeBean> response) {
                ProgressDialogUtils.cancelProgress();
                rcvJobSearch.loadMoreComplete();
                // Only a response with a result list clears, appends or advances the page; any
                // other response leaves list and page as they were.
                if (response.getData() != null && response.getData().getResultList() != null) {
                    if (curPage == 1) {
                        dataList.clear();
                    }
                    // A missing page block is taken to mean there are no more pages, which turns
                    // load-more off.
                    if (response.getData().getPageResult() == null) {
                        rcvJobSearch.setCanLoadMore(false);
                    } else {
                        rcvJobSearch.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    }
                    dataList.addAll(response.getData().getResultList());
                    curPage++;
                    rcvJobSearch.notifyData();
                }

                // The empty state is decided from the whole list, not the last page, so a failed
                // or empty later page keeps the rows already loaded.
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
                } else {
                    emptyView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ResumeBean>> call, String errCode, String message) {
                ProgressDialogUtils.cancelProgress();
                // curPage is not advanced on error, so the next load-more asks for the same page
                // again.
                rcvJobSearch.loadMoreComplete();
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
                } else {
                    emptyView.loadComplete();
                }
            }
        });
    }

    private void setData(RecycleCommonViewHolder helper, final ResumeBean item, int position) {
        // Order status 0 uses the valid layout with its action area; statuses 1 and 2 use the
        // invalid layout.
        if (item.getOrderStatus() == 0) {
            //有效
            helper.setText(R.id.resume_valid_name, item.getPositionName())
                    .setText(R.id.resume_valid_money, item.getSalary())
                    .setText(R.id.resume_valid_candidate, item.getName())
                    .setText(R.id.resume_valid_work, (item.getJobLife() + getString(R.string.china_money_yuan)))
                    .setText(R.id.resume_valid_major, item.getMajor())
                    .setText(R.id.resume_valid_referrer, getString(R.string.referrer) + item.getRecommendName())
                    .setText(R.id.resume_valid_referrer_money, String.format(getString(R.string.award_count), item.getReward()))
            .setViewVisible(R.id.ll_invalid_group, false)
            .setViewVisible(R.id.rl_valid_group, true);
            //actionType：0为不匹配和支付按钮都显示;1为在按钮位置显示“已不匹配”的图片;2为在按钮位置显示“已支付”的图片
            switch (item.getActionType()) {
                // Action type 0 shows the reject and pay buttons. Type 1 shows the rejected image
                // and type 2 the paid image, and any other value shows the buttons like 0.
                // INVISIBLE keeps the button area's space, so the row height stays the same.
                case 0:
                    helper.getView(R.id.rl_action_group).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_resume_status).setVisibility(View.GONE);
                    break;
                case 1:
                    helper.getView(R.id.rl_action_group).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.iv_resume_status).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_resume_status).setBackgroundResource(R.mipmap.resume_un_match);
                    break;
                case 2:
                    helper.getView(R.id.rl_action_group).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.iv_resume_status).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_resume_status).setBackgroundResource(R.mipmap.resume_pay);
                    break;
                default:
                    helper.getView(R.id.rl_action_group).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_resume_status).setVisibility(View.GONE);
                    break;
            }
        } else if (item.getOrderStatus() == 1 || item.getOrderStatus() == 2) {
            //无效
            helper.setText(R.id.resume_invalid_referrer, item.getRecommendName())
                    .setText(R.id.resume_invalid_candidate, item.getName())
                    .setText(R.id.resume_invalid_money, (item.getReward() + getString(R.string.china_money_yuan)))
            .setViewVisible(R.id.ll_invalid_group, true)
            .setViewVisible(R.id.rl_valid_group, false);
            // The invalid-section hint is shown at the top of the list and on the first invalid
            // row after a valid one, so it heads each run of invalid rows.
            if (position == 0) {
                helper.setViewVisible(R.id.rl_invalid_hint_group, true);
            } else {
                if (dataList.get(position - 1).getOrderStatus() == 0) {
                    helper.setViewVisible(R.id.rl_invalid_hint_group, true);
                } else {
                    // Other invalid rows hide the hint, so a recycled row does not keep a visible
                    // hint.
                    helper.setViewVisible(R.id.rl_invalid_hint_group, false);
                }
            }
        }
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                // Only valid rows that still show the reject and pay buttons open the detail page;
                // rejected, paid and invalid rows ignore the tap.
                if (item.getOrderStatus() == 1 || item.getOrderStatus() == 2 || item.getActionType() != 0) {
                    return;
                }
                Intent intent = new Intent(ResumeSearchActivity.this, ResumeDetailActivity.class);
                // The detail page receives the resume id, while the reject and pay requests send
                // the row's getId value.
                intent.putExtra("ID", item.getResumeId());
                startActivity(intent);
            }
        });
        helper.getView(R.id.tv_un_matching).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejection needs the user to confirm this tip; only the confirm callback sends
                // the request.
                TipAlertDialog.showTip(mContext, null, getString(R.string.resume_not_match), new SuccessListener() {
                    @Override
                    public void success() {
                        disable(item);
                    }
                });
            }
        });
        helper.getView(R.id.tv_valid_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is stored in a field because requestBalance takes no argument and its
                // callbacks read it later.
                resumeBean = item;
                requestBalance();
            }
        });
    }

    private void disable(final ResumeBean resumeBean) {
        ProgressDialogUtils.showProgress(mContext);
        // On success the row is only marked rejected in memory (actionType 1) and redrawn; the
        // list is not fetched again. isEdited then makes the caller get result 1992.
        AdvancedRetrofitHelper.enqueue(this, serviceService.disableResume(resumeBean.getId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ProgressDialogUtils.cancelProgress();

                resumeBean.setActionType(1);
                rcvJobSearch.notifyData();
                isEdited = true;
            }

            @Override
            public void onError(Call<BaseResp> call, String errCode, String message) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * 获取账户余额
     */
    public void requestBalance() {
        // Without a payment password no balance is requested; the user is told to set one first.
        if (!orgHasPayPassword) {//没有设置支付密码
            TipAlertDialog.showTip(ResumeSearchActivity.this, getString(R.string.no_pay_password),
                    getString(R.string.i_know), getString(R.string.resume_pay_no_password));
            return;
        }
        ProgressDialogUtils.showProgress(mContext, getString(R.string.paying));
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).getOrgMoney(orgId), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                try {
                    // A balance that is not a number counts as 0, so any positive reward then
                    // fails the balance check.
                    balance = Double.parseDouble(response.getData());
                } catch (NumberFormatException e) {
                    balance = 0;
                }
                double reward;
                try {
                    // A reward that is not a number stops the payment.
                    reward = Double.parseDouble(resumeBean.getReward());
                } catch (Exception e) {
                    ProgressDialogUtils.cancelProgress();
                    return;
                }

                // Example: balance "150.5" and reward "200" give 150.5 < 200, so the
                // not-enough-money tip is shown and no password is asked.
                if (balance < reward) {
                    ProgressDialogUtils.cancelProgress();
                    TipAlertDialog.showTip(ResumeSearchActivity.this, getString(R.string.no_pay_org_enough_money),
                            getString(R.string.i_know), getString(R.string.resume_pay_no_money));
                    return;
                }
                // The password dialog's cancel button does not call back, so the progress dialog
                // is closed while the password is asked, shown again for the payment and closed in
                // the payment call's onEnd.
                ProgressDialogUtils.cancelProgress();
                MessageDialog.showPasswordDialog(ResumeSearchActivity.this.mContext, "", false, new MessageDialog.DialogPasswordCompeletedListener() {
                    @Override
                    public void confirm(int button, String inputText) {
                        switch (button) {
                            // Button 0 is the confirm button. The password is sent as a SHA hash
                            // of the input joined with Constants.KEY, along with the balance read
                            // above, the reward and the row id.
                            case 0:
                                //确定
                                ProgressDialogUtils.showProgress(mContext, getString(R.string.paying));
                                AdvancedRetrofitHelper.enqueue(mContext,
                                        serviceService.resumePayByBalance(SecureUtils.getSHA(inputText + Constants.KEY),
                                                StringUtils.doubleToString(balance), String.valueOf(resumeBean.getReward()),
                                                resumeBean.getId()),
                                        new SimpleRetrofitCallback<SimpleResp<MoneyPayResultInfo>>() {
                                            @Override
                                            public void onSuccess(Call<SimpleResp<MoneyPayResultInfo>> call, SimpleResp<MoneyPayResultInfo> response) {
                                                super.onSuccess(call, response);
                                                if (response != null && response.getData() != null) {
                                                    // A status other than 1 means the payment was
                                                    // refused; the server's message is shown as it is.
                                                    // Status 1 marks the row as paid (actionType 2).
                                                    if (response.getData().getStatus() != 1) {
                                                        new PromptBuilderDialog(mContext)
                                                                .setContent(response.getData().getPasswordWrongMsg())
                                                                .setPositive(R.string.i_know)
                                                                .show();
                                                    } else {
                                                        resumeBean.setActionType(2);
                                                        rcvJobSearch.notifyData();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Call<SimpleResp<MoneyPayResultInfo>> call, BaseResp baseResp) {
                                                super.onError(call, baseResp);
                                                ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                                            }

                                            @Override
                                            public void onEnd(Call<SimpleResp<MoneyPayResultInfo>> call) {
                                                super.onEnd(call);
                                                // onEnd closes the progress dialog shown for the
                                                // payment, after success and after error.
                                                ProgressDialogUtils.cancelProgress();
                                            }
                                        });
                                break;
                            // Any other button only dismisses.
                            default:
                        }
                    }
                });
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, BaseResp baseResp) {
                // On a failed balance request no dialog is shown and the stored balance is reset
                // to 0.
                balance = 0;
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @OnClick(R.id.tv_cancel_search)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so the calling screen receives it; without a rejection
        // it gets the default result.
        if (isEdited) {
            setResult(1992);
        }
        finish();
    }

    private void checkOrgHasPayPassword() {
        AdvancedRetrofitHelper.enqueue(this, serviceService.getOrgAccountHome(orgId), new SimpleRetrofitCallback<SimpleResp<AccountInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<AccountInfo>> call, SimpleResp<AccountInfo> response) {
                super.onSuccess(call, response);
                if (response != null && response.getData() != null) {
                    // Only a response that has data changes the flag; a failed call leaves it
                    // false.
                    orgHasPayPassword = response.getData().getOrgSetPaymentPassword();
                }
            }
        });
    }
}
