/*
 * Shows one loan product. It reads the product id extra, requests that product and fills the
 * header with icon, phone, department name and address. It then builds two tabs of policy text,
 * liquidity and mortgage, in a ViewPager tied to the TabLayout. The call button dials the phone
 * number stored from the response.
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
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.fragment.EnterprisePolicyDetailFragment;
import com.belvabex.allapp.resp.LoanDetailsResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.life.home.CustomFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BankLendDetailActivity extends BaseActivity {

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

    private FragmentPagerAdapter mAdapter;
    /**
     * phone stays null until a successful response fills it.
     */
    private String productId, phone;
    /**
     * Titles and fragments are paired by index for the pager adapter, with index 0 for liquidity
     * and index 1 for mortgage, so additions to the two lists must stay in step.
     */
    private List<String> tittleList = new ArrayList<>();
    private List<Fragment> contentList = new ArrayList<>();
    private EnterpriseService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override
    protected void initialized() {
        // Uses the literal key that BankLendActivity.LEND_PRODUCT_ID holds.
        productId = StringUtils.newString(getIntent().getStringExtra("lendProductId"));
        apiService = RetrofitManager.createService(EnterpriseService.class);
        title.setTitle(getResources().getString(R.string.loans_detail));
        getLendData();
    }

    @OnClick(R.id.tv_phone)
    public void onViewClicked() {
        new PhoneUtils(mContext).makeCall(StringUtils.newString(""), StringUtils.newString(phone));
    }

    private void getLendData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getLendProduct(productId), new SimpleRetrofitCallback<SimpleResp<LoanDetailsResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LoanDetailsResp>> call, SimpleResp<LoanDetailsResp> resp) {
                super.onSuccess(call, resp);
                try {
                    // With no data the screen stays as laid out, with no tabs and the phone view
                    // untouched.
                    if (resp == null || resp.getData() == null) {
                        return;
                    }
                    // The phone view is made visible only once a response with data arrives.
                    mTvPhone.setVisibility(View.VISIBLE);
                    phone = resp.getData().getConnection();
                    mTvTel.setText("TEL:" + resp.getData().getConnection());
                    mSdvBankIcon.setImageURI(StringUtils.newString(resp.getData().getIcon()));
                    mTvDepartmentName.setText(resp.getData().getDepartmentName());
                    mTvDepartmentAddress.setText(resp.getData().getAddress());
                    tittleList.add(getResources().getString(R.string.liquidity_loans));
                    tittleList.add(getResources().getString(R.string.mortgage_loans));
                    // The order here must match the titles added above, since the adapter pairs
                    // them by position.
                    contentList.add(EnterprisePolicyDetailFragment.newInstance(StringUtils.newString(resp.getData().getFloatMoneyLend())));
                    contentList.add(EnterprisePolicyDetailFragment.newInstance(StringUtils.newString(resp.getData().getMortgage())));
                    mAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), tittleList, contentList);
                    mVpLoan.setAdapter(mAdapter);
                    // setupWithViewPager reads the tab titles from the pager's adapter, so it must
                    // run after setAdapter.
                    mTabsLoan.setupWithViewPager(mVpLoan);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<LoanDetailsResp>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
            }
        });
    }
}
