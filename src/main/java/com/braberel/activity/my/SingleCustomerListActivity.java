/*
 * Lists the after-sale records for the order id passed in the "orderId" extra. The RecyclerView's
 * adapter is bound to the afterSaleLists field, which a single first-page request fills on
 * success. Each row shows either the store name or the product list, depending on the record type.
 * Tapping a row opens the schedule screen with the record's service id and the record itself.
 */
package com.braberel.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.AfterSaleLists;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.ArouterUtils;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import retrofit2.Call;

/**
 * The after-sale applications of one order, opened from the order detail's after-sale entry with
 * the order's id ("orderId"). Its rows are those of the after-sales tab of my orders
 * (item_after_sale), each opening the application's progress.
 */
@Route(path = "/uama_main/SingleCustomerListActivity")
public class SingleCustomerListActivity extends BaseActivity {

    /**
     * This list is shared by the adapter and the request callback. The callback replaces its
     * contents in place and notifies the adapter, so the field must not be reassigned to a new
     * list.
     */
    private final List<AfterSaleLists> afterSaleLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_customer_list;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.my_sale_record));
        RecyclerView listview = findViewById(R.id.listview);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(new RecycleCommonAdapter<AfterSaleLists>(mContext, afterSaleLists, R.layout.item_after_sale) {
            @Override
            public void convert(RecycleCommonViewHolder helper, AfterSaleLists item, int position) {
                helper.setText(R.id.order_submit_time, item.getIntime());
                helper.setText(R.id.tv_order_no, item.getOrderSerialNumber());
                helper.setText(R.id.tv_apply_number, item.getSerialNumber());
                helper.setText(R.id.tv_state, Utils.getAfterSaleBtnText(item.getStage()));
                TextView tvServiceName = helper.getView(R.id.tv_service_name);
                LinearLayout layoutService = helper.getView(R.id.layout_service);
                TextView tvProducts = helper.getView(R.id.tv_products);
                LinearLayout layoutProducts = helper.getView(R.id.layout_products);
                // Type 1 shows the service block with the store name, and any other type shows the
                // product block. Both visibilities are set in each branch because rows are
                // recycled and would otherwise keep the previous record's state.
                if (item.getType() == 1) {
                    layoutProducts.setVisibility(View.GONE);
                    layoutService.setVisibility(View.VISIBLE);
                    tvServiceName.setText(item.getStoreName());
                } else {
                    layoutProducts.setVisibility(View.VISIBLE);
                    layoutService.setVisibility(View.GONE);
                    tvProducts.setText(item.getProductList());
                }
                // The listener is set again on every bind, so a recycled row always opens the
                // record it currently shows.
                helper.getConvertView().setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        // The target screen receives the id under customerId and the whole record
                        // under afterSaleInfo.
                        bundle.putString("customerId", item.getOrderServiceId());
                        bundle.putSerializable("afterSaleInfo", item);
                        ArouterUtils.startActivity("/uama_main/CustomerScheduleActivity", bundle);
                    }
                });
            }
        });
        AfterSalesService service = RetrofitManager.createService(AfterSalesService.class);
        // Requests only page 1, holding up to PAGE_SIZE records, filtered by the order id from the
        // intent.
        AdvancedRetrofitHelper.enqueue(this, service.afterSalesList(1, PAGE_SIZE, getIntent().getStringExtra("orderId")),
                new SimpleRetrofitCallback<SimplePagedListResp<AfterSaleLists>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<AfterSaleLists>> call, SimplePagedListResp<AfterSaleLists> resp) {
                        super.onSuccess(call, resp);
                        // Clearing before adding means a repeated response replaces the rows
                        // instead of appending to them.
                        afterSaleLists.clear();
                        afterSaleLists.addAll(resp.getData().getResultList());
                        listview.getAdapter().notifyDataSetChanged();
                    }
                });
    }
}
