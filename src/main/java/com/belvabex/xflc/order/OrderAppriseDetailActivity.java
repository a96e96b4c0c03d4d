/*
 * Shows an order's appraisal details. The ServerOrderInfo from the "orderInfo" extra is handed to
 * two OrderAppriseView instances, one filled as the new appraisal and one as the old.
 */
package com.belvabex.xflc.order;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;

public class OrderAppriseDetailActivity extends BaseActivity {
    @BindView(R.id.orderAppriseView_now)
    OrderAppriseView orderAppriseViewNow;
    @BindView(R.id.orderAppriseView_Old)
    OrderAppriseView orderAppriseViewOld;

    @Override
    protected int getLayoutId() {
        return R.layout.order_apprise_detail_layout;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(OrderAppriseDetailActivity.this, getString(R.string.appraise_detail));
        // The cast expects a ServerOrderInfo under "orderInfo", and both views receive the same
        // object.
        ServerOrderInfo orderInfo=(ServerOrderInfo) getIntent().getSerializableExtra("orderInfo");
        orderAppriseViewNow.setNewApprise(orderInfo);
        orderAppriseViewOld.setOldApprise(orderInfo);
    }

}
