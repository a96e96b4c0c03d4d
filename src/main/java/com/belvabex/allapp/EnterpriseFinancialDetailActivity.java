/*
 * Shows the details of one finance product. It reads a product id from the launching intent,
 * fetches that product from the enterprise service, and fills a header with the icon, department
 * name, address and contact number. The same response supplies two texts, and each becomes a page
 * of a two-tab pager shown by its own policy fragment. initialized has to run first, because it
 * creates the service before starting the request, and tapping the phone view dials the number
 * stored by that response.
 */
package com.belvabex.allapp;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.fragment.EnterprisePolicyDetailFragment;
import com.belvabex.allapp.resp.FinancialDetailsResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.life.home.CustomFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class EnterpriseFinancialDetailActivity extends BaseActivity{
    @BindView(R.id.sdv_bank_icon)
    SimpleDraweeView mSdvBankIcon;
    @BindView(R.id.tv_department_name)
    TextView mTvDepartmentName;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_department_address)
    TextView mTvDepartmentAddress;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tabs_loan)
    TabLayout mTabsLoan;
    @BindView(R.id.vp_loan)
    ViewPager mVpLoan;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    /**
     * Created in initialized before getFinancialData runs, because the request needs it.
     */
    private EnterpriseService apiService;
    private String productId;//产品ID
    private FragmentPagerAdapter mAdapter;
    /**
     * Parallel to contentList: the adapter pairs entries by position, so index 0 is the steady
     * title with the stable text and index 1 is the cautious title with the careful text.
     */
    private List<String> tittleList = new ArrayList<>();
    private List<Fragment> contentList = new ArrayList<Fragment>();
    /**
     * Contact number from the last successful response; it stays empty until then.
     */
    private String phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override
    protected void initialized() {
        // The department list activity puts the product id under this same "manageProductId" key.
        productId = StringUtils.newString(getIntent().getStringExtra("manageProductId"));
        title.setTitle(getResources().getString(R.string.finance_detail));
        apiService = RetrofitManager.createService(EnterpriseService.class);
        getFinancialData();
    }

    @OnClick(R.id.tv_phone)
    public void onViewClicked() {
        new PhoneUtils(EnterpriseFinancialDetailActivity.this.mContext).makeCall(StringUtils.newString(""), StringUtils.newString(phone));
    }

    private void getFinancialData() {
        // Only one request is made, from initialized, so the two lists below are filled once per
        // activity.
        AdvancedRetrofitHelper.enqueue(this, apiService.getFinanceProduct(productId),
                new SimpleRetrofitCallback<SimpleResp<FinancialDetailsResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<FinancialDetailsResp>> call, SimpleResp<FinancialDetailsResp> response) {
                        // Any exception while filling the views, such as one from a null data
                        // object, is caught and printed. The screen is left partly filled instead
                        // of crashing.
                        try {
                            // The phone view is made visible only here, after data has arrived.
                            mTvPhone.setVisibility(View.VISIBLE);
                            phone = StringUtils.newString(response.getData().getConnection());
                            mTvTel.setText("TEL:" + response.getData().getConnection());
                            mSdvBankIcon.setImageURI(StringUtils.newString(response.getData().getIcon()));
                            mTvDepartmentName.setText(response.getData().getDepartmentName());
                            mTvDepartmentAddress.setText(response.getData().getAddress());

                            // Titles and fragments are appended in matching order to keep the two
                            // lists aligned.
                            tittleList.add(getResources().getString(R.string.steady_finance));
                            tittleList.add(getResources().getString(R.string.cautious_finance));
                            contentList.add(EnterprisePolicyDetailFragment.newInstance(StringUtils.newString(response.getData().getStable())));
                            contentList.add(EnterprisePolicyDetailFragment.newInstance(StringUtils.newString(response.getData().getCareful())));

                            mAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), tittleList, contentList);
                            mVpLoan.setAdapter(mAdapter);
                            // setupWithViewPager builds one tab per pager page and takes the tab
                            // labels from the adapter's page titles.
                            mTabsLoan.setupWithViewPager(mVpLoan);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println(e.toString());
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<FinancialDetailsResp>> call, String errorCode, String simpleMessage) {
                        // Failures go only to the base handler, so the header and pager keep their
                        // layout defaults.
                        super.onError(call, errorCode, simpleMessage);
                    }
                });
    }
}
