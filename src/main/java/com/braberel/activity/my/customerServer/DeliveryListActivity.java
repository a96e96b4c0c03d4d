/*
 * Lists the shipments passed in the launching intent as a serialized list, one row each. A row
 * with tracking data shows the time and mark and opens DeliveryDetailActivity when tapped. A row
 * without tracking data shows a placeholder, and tapping it shows a toast instead. The same
 * two-field test decides both the row's look and its tap action, so the two stay consistent.
 */
package com.braberel.activity.my.customerServer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DeliveryListActivity extends BaseActivity {

    @BindView(R.id.listview)
    RecyclerView listview;

    List<LogisticsListInfo> logistInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_delivery_listview;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.my_check_logistics));

        // The cast assumes the extra was stored as an ArrayList. A missing extra leaves
        // logistInfos null, and that is what the adapter receives.
        logistInfos = (ArrayList<LogisticsListInfo>) getIntent().getSerializableExtra("logistInfos");

        LinearLayoutManager manager=new LinearLayoutManager(this);
        listview.setLayoutManager(manager);
        // Draws the common divider drawable between the vertical rows.
        listview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,R.drawable.common_divide_line));
        listview.setAdapter(new RecycleCommonAdapter<LogisticsListInfo>(mContext, logistInfos, R.layout.ems_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, LogisticsListInfo item, int position) {
                // A row counts as shipped only when both the mark and the tracking number are
                // non-empty. For example, a tracking number with an empty mark hides the time and
                // shows the arrange-delivery text.
                if (!TextUtils.isEmpty(item.getExpMark()) && !TextUtils.isEmpty(item.getExpNo())) {
                    // Visibility is set in both branches because recycled holders keep their
                    // previous state.
                    helper.getView(R.id.tv_ems_time_item).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_ems_time_item, item.getExpTime());
                    helper.setText(R.id.tv_ems_content_item, item.getExpMark());
                } else {
                    helper.getView(R.id.tv_ems_time_item).setVisibility(View.GONE);
                    helper.setText(R.id.tv_ems_content_item, getString(R.string.arrange_delivery));
                }
                // The product line is shown on every row, whatever its shipping state.
                helper.getView(R.id.tv_products_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_products_name, getString(R.string.main_search_goods) + "："+item.getProductName());

                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Repeats the shipped test from the binding step, so only rows that show
                        // tracking text open the detail screen.
                        if (!TextUtils.isEmpty(item.getExpMark()) && !TextUtils.isEmpty(item.getExpNo())) {
                            Bundle bundle = new Bundle();
                            // These keys match the extras DeliveryDetailActivity reads. The
                            // carrier's firm code travels under "expCode".
                            bundle.putString("expCode", item.getExpFirmCode());
                            bundle.putString("expNum", item.getExpNo());
                            bundle.putString("orderId", item.getOrderId());
                            bundle.putString("productName", item.getProductName());
                            qStartActivity(DeliveryDetailActivity.class, bundle);
                        } else {
                            ToastUtil.show(mContext, getString(R.string.collecting_delivery));
                        }
                    }
                });
            }
        });
    }
}
