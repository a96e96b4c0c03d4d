/*
 * Screen for a payment result. ButterKnife fills tvResult and tvFinish from activity_pay_result
 * through R2 ids, and initViewsAndEvents makes tvFinish close the activity.
 */
package com.welravik.property.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ray.common.ui.activity.BaseActivity;

@Route(path = "/PropertyPayment/PayResultActivity")
public class PayResultActivity extends BaseActivity {

    @BindView(R2.id.tvResult)
    TextView tvResult;
    @BindView(R2.id.tvFinish)
    TextView tvFinish;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // tvFinish must already be bound when this runs, or the call fails on a null field.
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
