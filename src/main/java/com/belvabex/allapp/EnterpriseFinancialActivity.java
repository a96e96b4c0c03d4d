package com.belvabex.allapp;

import android.content.Intent;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.resp.FinancialFirstPageResp;
import com.belvabex.allapp.resp.LendFirstPageResp;
import com.belvabex.allapp.service.EnterpriseService;

import retrofit2.Call;

/**
 * Enterprise finance (wealth-management) products, BankLendActivity's screen for them: up to three
 * of the park and up to three of the other parks, each with a header row, with a placeholder only
 * when both sections are empty. A row shows the highest rate and opens the product's detail.
 */
public class EnterpriseFinancialActivity extends BankLendActivity {

    public static final String MANAGE_PRODUCT_ID = "manageProductId";

    @Override
    protected int defaultTitle() {
        return R.string.finance;
    }

    /** The wealth first page, read in the loan page's shape (FinancialFirstPageResp extends it). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Call<SimpleResp<LendFirstPageResp>> firstPage() {
        return (Call) RetrofitManager.createService(EnterpriseService.class).getFinancialFirstPage();
    }

    @Override
    protected String rateText(LendFirstPageResp.LendListBean item) {
        return getString(R.string.financial_bank_title_high_rate_format, item.getLowLimit(),
                ((FinancialFirstPageResp.ManageListBean) item).getHighRate());
    }

    @Override
    protected void openDetail(LendFirstPageResp.LendListBean item) {
        Intent intent = new Intent(mContext, EnterpriseFinancialDetailActivity.class);
        // EnterpriseFinancialDetailActivity reads this extra under the literal "manageProductId".
        intent.putExtra(MANAGE_PRODUCT_ID, StringUtils.newString(((FinancialFirstPageResp.ManageListBean) item).getManageProductId()));
        startActivity(intent);
    }

    @Override
    protected Class<?> departmentList() {
        return FinancialDepartmentListActivity.class;
    }
}
