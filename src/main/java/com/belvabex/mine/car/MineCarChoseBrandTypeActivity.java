/*
 * Lists the car models for one brand and returns the user's pick. The brand id from the previous
 * screen is sent as superId to fetch the model names. Tapping a row shows its check mark, posts a
 * CarEvent holding the brand and the chosen model, then closes the screen. Pull to refresh repeats
 * the same request.
 */
package com.belvabex.mine.car;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.car.adapter.MineCarBrandTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_mine/MineCarChoseBrandTypeActivity")
public class MineCarChoseBrandTypeActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mRefreshView;

    private MineCarBrandTypeAdapter mAdapter;
    /**
     * Holds the model names on screen. It is replaced by each non-null response, so the index from
     * a click points at the row the adapter displays.
     */
    private List<String> list;
    /**
     * Brand name passed in from the brand list, sent back together with the chosen model.
     */
    private String brand;

    private ApiService apiService;

    private String superId;//型号列表请求参数

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car_chose_brand_type;
    }

    @Override
    protected void initialized() {
        superId = getIntent().getStringExtra("superId");
        brand = getIntent().getStringExtra("brand");
        list = new ArrayList<>();
        mTitleBar.setTitle("选择型号");
        apiService = RetrofitManager.createService(ApiService.class);
        // The earlier chosen model, or an empty string, goes to the adapter so it can mark that
        // row.
        String type = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineCarBrandTypeAdapter(list, type);
        mRecyclerView.setAdapter(mAdapter);
        loadData();
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The check shows only briefly because finish follows; the result travels through
                // the event, not through this view.
                view.findViewById(R.id.checkbox).setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new CarEvent(brand, list.get(i)));
                finish();
            }
        });
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // superId comes straight from the intent and is sent unchanged on every refresh.
        params.put("superId", superId);

        AdvancedRetrofitHelper.enqueue(this, apiService.getCarModelList(params), new SimpleRetrofitCallback<SimpleListResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> response) {
                // Stops the spinner on success; onEnd stops it for every other outcome too.
                mRefreshView.setRefreshing(false);
                List<String> data = response.getData();
                // On a null list the old rows and the field that backs them are both kept.
                if (data != null) {
                    list = data;
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onEnd(Call<SimpleListResp<String>> call) {
                mRefreshView.setRefreshing(false);
            }
        });
    }

}
