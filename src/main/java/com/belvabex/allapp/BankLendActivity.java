/*
 * Shows a refreshable loan screen with two lists of bank products, the park's own and others, each
 * under a tappable header. initialized sets the title, builds both adapters and their headers in
 * setData, then calls onRefresh, which fetches the first page after a short delay. The callback
 * refills the shared lists, keeping at most three rows each, and shows or hides the headers and
 * the empty view. A row opens a detail screen and a header opens a department list. The protected
 * hooks below let a subclass swap the request, the rate text and these targets while keeping the
 * same flow.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.hangzhou.jin.customview.LoadView;
import com.hangzhou.jin.customview.TextMoreLayout;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.resp.LendFirstPageResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The activity is its own refresh listener, so both a swipe on srf and the first load go through
 * onRefresh.
 */
public class BankLendActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srf_business_department)
    SwipeRefreshLayout srf;

    @BindView(R.id.recycle_park)
    RecyclerView recycleParkBank;

    @BindView(R.id.recycle_other)
    RecyclerView recycleOtherBank;

    @BindView(R.id.empty_view)
    LoadView emptyView;

    @BindView(R.id.title)
    TitleBar titleBar;

    /**
     * Header rows created in addHeadView. They stay null until setData runs, and the response
     * callback hides each one when its section is empty.
     */
    private TextMoreLayout tlDepartment, tlOther;
    private String picSuperLink;

    private EnterpriseService apiService;

    /**
     * Backing lists handed to the adapters by reference. The callback must clear and refill these
     * same instances rather than replace them, or notifyDataSetChanged would show nothing new.
     */
    List<LendFirstPageResp.LendListBean> parkBankList = new ArrayList<>();
    List<LendFirstPageResp.LendListBean> otherBankList = new ArrayList<>();

    RecycleCommonAdapter<LendFirstPageResp.LendListBean> parkBankAdapter;   //园区产品
    RecycleCommonAdapter<LendFirstPageResp.LendListBean> otherBankAdapter;   //其他产品

    /**
     * Extra key for the product id. BankLendDetailActivity reads the same string as a literal, so
     * the two must change together.
     */
    public static final String LEND_PRODUCT_ID = "lendProductId";    //贷款产品ID


    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_loan;
    }

    @Override
    protected void initialized() {
        srf.setOnRefreshListener(this);
        // An empty or missing title extra falls back to defaultTitle(), so callers may omit it.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title))
            title = getString(defaultTitle());
        titleBar.setTitle(title);
        apiService = RetrofitManager.createService(EnterpriseService.class);
        // setData must come first because it creates the adapters and header rows that the
        // response callback touches.
        setData();
        onRefresh();
    }


    /**
     * What EnterpriseFinancialActivity varies, the same screen for the wealth products: the title
     * when none is passed, the first page asked for, a row's rate text, the detail a row opens and
     * the department list a header opens.
     */
    protected int defaultTitle() {
        return R.string.bank_loan;
    }

    protected Call<SimpleResp<LendFirstPageResp>> firstPage() {
        return apiService.getLendFirstPage();
    }

    protected String rateText(LendFirstPageResp.LendListBean item) {
        return getString(R.string.financial_bank_title_low_rate_format, item.getLowLimit(), item.getLowRate());
    }

    protected void openDetail(LendFirstPageResp.LendListBean item) {
        Intent intent = new Intent(mContext, BankLendDetailActivity.class);
        intent.putExtra(LEND_PRODUCT_ID, StringUtils.newString(item.getLendProductId()));
        startActivity(intent);
    }

    protected Class<?> departmentList() {
        return LendDepartmentListActivity.class;
    }

    private void requestLendData() {
        AdvancedRetrofitHelper.enqueue(this, firstPage(), new SimpleRetrofitCallback<SimpleResp<LendFirstPageResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LendFirstPageResp>> call, SimpleResp<LendFirstPageResp> resp) {
                try {
                    if (srf != null) {
                        srf.setRefreshing(false);
                    }
                    // If the data body is null, this line throws and control lands in the catch,
                    // which only stops the spinner.
                    List<LendFirstPageResp.LendListBean> parkList = resp.getData().getCurrentLoans();  //园区贷款
                    List<LendFirstPageResp.LendListBean> otherList = resp.getData().getOtherLoans();    //其他贷款

                    // Clearing before adding keeps a refresh from appending to the previous rows.
                    parkBankList.clear();
                    otherBankList.clear();
                    if (CollectionUtils.hasData(parkList)) {
                        // Keeps at most the first three products: a list of 5 yields items 0 to 2,
                        // while a list of 2 is taken whole.
                        parkBankList.addAll(parkList.size() < 3 ? parkList : parkList.subList(0, 3));
                    }
                    if (CollectionUtils.hasData(otherList)) {
                        otherBankList.addAll(otherList.size() < 3 ? otherList : otherList.subList(0, 3));
                    }
                    parkBankAdapter.notifyDataSetChanged();
                    otherBankAdapter.notifyDataSetChanged();
                    // Each header is shown only when its section has rows, so an empty section
                    // leaves no title standing alone.
                    tlDepartment.setVisibility(CollectionUtils.hasData(parkBankList) ? View.VISIBLE : View.GONE);
                    tlOther.setVisibility(CollectionUtils.hasData(otherBankList) ? View.VISIBLE : View.GONE);
                    setPlaceHolderStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (srf != null) {
                        srf.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<LendFirstPageResp>> call, String errorCode, String msg) {
                // The spinner stops and the placeholder is recomputed from whatever the lists
                // already hold, so a failed refresh keeps the last loaded rows on screen.
                super.onError(call, errorCode, msg);
                if (srf != null) {
                    srf.setRefreshing(false);
                }
                setPlaceHolderStatus();
            }
        });

    }

    /**
     * The empty view appears only when both sections are empty. Otherwise it is made INVISIBLE,
     * which hides it but keeps its space in the layout.
     */
    private void setPlaceHolderStatus() {
        if (!CollectionUtils.hasData(parkBankList) && !CollectionUtils.hasData(otherBankList)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    private void setData() {
        recycleParkBank.setLayoutManager(new LinearLayoutManager(this));
        recycleParkBank.setHasFixedSize(true);
        recycleParkBank.setItemAnimator(new DefaultItemAnimator());
        recycleParkBank.setNestedScrollingEnabled(false);

        parkBankAdapter = new RecycleCommonAdapter<LendFirstPageResp.LendListBean>(mContext, parkBankList, R.layout.item_bank_loan) {

            @Override
            public void convert(RecycleCommonViewHolder helper, final LendFirstPageResp.LendListBean item, int position) {
                // Both adapters bind rows the same way. Only the rate text and the click target
                // come from the overridable hooks, so a subclass changes them without touching
                // this binding.
                helper.setText(R.id.tv_bank_name, StringUtils.newString(item.getBankName()))
                        .setText(R.id.tv_bank_address, item.getDepartmentName())
                        .setText(R.id.tv_bank_tittle, rateText(item))
                        .setSimpleDraweeView(R.id.sdv_icon, StringUtils.newString(item.getIcon()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                openDetail(item);
                            }
                        });
            }
        };
        // Must follow the adapter's creation, since addHeadView attaches the header to
        // parkBankAdapter.
        addHeadView(true);
        recycleParkBank.setAdapter(parkBankAdapter);

        recycleOtherBank.setLayoutManager(new LinearLayoutManager(this));
        recycleOtherBank.setHasFixedSize(true);
        recycleOtherBank.setItemAnimator(new DefaultItemAnimator());
        recycleOtherBank.setNestedScrollingEnabled(false);

        otherBankAdapter = new RecycleCommonAdapter<LendFirstPageResp.LendListBean>(mContext, otherBankList, R.layout.item_bank_loan) {

            @Override
            public void convert(RecycleCommonViewHolder helper, final LendFirstPageResp.LendListBean item, int position) {
                helper.setText(R.id.tv_bank_name, StringUtils.newString(item.getBankName()))
                        .setText(R.id.tv_bank_address, item.getDepartmentName())
                        .setText(R.id.tv_bank_tittle, rateText(item))
                        .setSimpleDraweeView(R.id.sdv_icon, StringUtils.newString(item.getIcon()))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                openDetail(item);
                            }
                        });
            }
        };
        addHeadView(false);
        recycleOtherBank.setAdapter(otherBankAdapter);
        // Sets the no-data image and message up front; setPlaceHolderStatus later only toggles
        // visibility.
        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_department);
    }

    @Override
    public void onRefresh() {
        // Waits 100 ms before showing the spinner and sending the request. Exceptions thrown here
        // are caught and printed rather than propagated.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                try {
                    srf.setRefreshing(true);
                    requestLendData();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * true builds the park header into tlDepartment on parkBankAdapter; false builds the other
     * header into tlOther on otherBankAdapter. Both inflate the same layout and differ only in
     * label and target field.
     */
    private void addHeadView(boolean isFirst) {
        if (isFirst) {
            View headView = View.inflate(mContext, R.layout.item_top_view_lend, null);
            tlDepartment = headView.findViewById(R.id.tl_park_business_department);
            tlDepartment.setLeftText(getResources().getString(R.string.park_business_department));
            tlDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The department list receives the header's own label under the "TITTLE"
                    // extra, spelled exactly as here.
                    Intent intent = new Intent(mContext, departmentList());
                    intent.putExtra("TITTLE", getResources().getString(R.string.park_business_department));
                    startActivity(intent);
                }
            });
            parkBankAdapter.setHeaderView(headView);
        } else {
            View headView = View.inflate(mContext, R.layout.item_top_view_lend, null);
            tlOther = headView.findViewById(R.id.tl_park_business_department);
            tlOther.setLeftText(getResources().getString(R.string.other_business_department));
            tlOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, departmentList());
                    intent.putExtra("TITTLE", getResources().getString(R.string.other_business_department));
                    startActivity(intent);
                }
            });
            otherBankAdapter.setHeaderView(headView);
        }
    }
}
