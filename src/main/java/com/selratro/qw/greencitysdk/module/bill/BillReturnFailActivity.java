/*
 * Shows the failure text passed in the launching intent under the "desc" extra, on a screen whose
 * toolbar reads 交易详情 and whose back arrow finishes the activity. The view fields are assigned by
 * BillReturnFailActivity_ViewBinding, not here.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;

import org.apache.commons.lang.StringUtils;

public class BillReturnFailActivity extends RxBaseActivity {

    Toolbar mToolbar;

    TextView toolbarTitle;

    TextView fail_result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_return_fail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
         final String result = getIntent().getStringExtra("desc");
        String result_text = result;
        // getStringExtra yields null when the extra is missing; isEmpty is true for both null and
        // "", so either case puts an empty string in fail_result.
        if (StringUtils.isEmpty(result)) {
            result_text = "";
        }
        fail_result.setText(result_text);
    }

    @Override
    public void initEvents() {

        toolbarTitle.setText("交易详情");

        // 返回按钮
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        // Guarded because getSupportActionBar can return null; the built-in title is hidden so
        // that only toolbarTitle shows text.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        //自定义返回按钮
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        //返回点击事件
        mToolbar.setNavigationOnClickListener(BillReturnFailNavClickListener.create(this));

    }
}
