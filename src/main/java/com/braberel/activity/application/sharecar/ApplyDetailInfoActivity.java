/*
 * Shows the approval records of one shared-car work order as a vertical list of steps.
 * initViewsAndEvents reads the "title" and "orderId" intent extras, creates the ShareCarApi
 * service, and sets up the title bar and a RecyclerView whose ApplyDetailInfoAdapter is bound to
 * beanList. It then calls requestData. requestData enqueues getOrderDetail(orderId) through
 * AdvancedRetrofitHelper and, on success, refills beanList in place and refreshes the adapter.
 */
package com.braberel.activity.application.sharecar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.application.sharecar.adapter.ApplyDetailInfoAdapter;
import com.braberel.activity.application.sharecar.bean.ApplyDetailBean;
import com.braberel.activity.application.sharecar.itemDecoration.RecordDetailItemDividerDecoration;
import com.ray.common.ui.activity.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.lannelor.information.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ApplyDetailInfoActivity extends BaseActivity {
    private TitleBar title_bar;
    private RecyclerView recyclerView;
    /**
     * The adapter is given this same list instance, so it is filled in place with clear and addAll
     * and never reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<ApplyDetailBean> beanList = new ArrayList<>();
    private ApplyDetailInfoAdapter applyDetailInfoAdapter;
    private String title;
    private String orderId;
    private ShareCarApi shareCarApi;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_apply_detail_info;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The service must exist before requestData runs at the end of this method.
        shareCarApi = RetrofitManager.createService(ShareCarApi.class);
        title = getIntent().getStringExtra("title");
        // Sent unchanged as the workOrderId path segment of the detail request.
        orderId = getIntent().getStringExtra("orderId");
        title_bar = findViewById(com.belvabex.base.R.id.title_bar);
        title_bar.customStyleWithLeftNoRight(this, title);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecordDetailItemDividerDecoration(this));

        applyDetailInfoAdapter = new ApplyDetailInfoAdapter(this, beanList);
        recyclerView.setAdapter(applyDetailInfoAdapter);

        requestData();
    }

    private void requestData() {
        AdvancedRetrofitHelper.enqueue(this, shareCarApi.getOrderDetail(orderId), new SimpleRetrofitCallback<SimpleListResp<ApplyDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ApplyDetailBean>> call, SimpleListResp<ApplyDetailBean> resp) {
                List<ApplyDetailBean> data = resp.getData();
                // When the returned list is empty, beanList keeps its previous rows and is not
                // cleared, but the adapter is still notified.
                if(!CommonUtils.isEmpty(data)) {
                    beanList.clear();
                    beanList.addAll(data);
                }
                applyDetailInfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<SimpleListResp<ApplyDetailBean>> call, String errorCode, String msg) {
                // Errors go only to the default callback handling, and the list is left unchanged.
                super.onError(call, errorCode, msg);

            }
        });
    }
}
