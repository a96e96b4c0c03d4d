/*
 * Shows a refreshable list of car brands fetched from ApiService and sends the user on from there.
 * Tapping a row either opens the model picker with that brand's id and name, or posts a CarEvent
 * at once when the row's arrow tag is true. The screen listens on EventBus from onCreate until
 * onDestroy. It closes itself when a CarEvent with number BRAND arrives, so a choice made here or
 * on a later screen can dismiss it. Both the search bar and the search button open the search
 * screen.
 */
package com.belvabex.mine.car;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.CarBrand;
import com.belvabex.mine.car.adapter.MineCarBrandAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_mine/MineCarChoseBrandActivity")
public class MineCarChoseBrandActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mRefreshView;

    private MineCarBrandAdapter mAdapter;
    /**
     * Backs the adapter's rows and is swapped for each non-null response. Click handlers index
     * into it, so it must stay the same list the adapter shows.
     */
    private List<CarBrand> list;

    private ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car_chose_brand;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);//注册EventBus
    }

    @Override
    protected void initialized() {
        mTitleBar.setTitle("选择车辆品牌");
        apiService = RetrofitManager.createService(ApiService.class);

        list = new ArrayList<>();
        // Falls back to an empty string so the equals check in the click handler never runs on
        // null; this holds the brand chosen earlier, if there was one.
        final String brand = getIntent().getStringExtra("brand") == null ? "" : getIntent().getStringExtra("brand");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineCarBrandAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        loadData();
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The row's arrow view must carry a Boolean tag; a true tag means the row ends the
                // choice here instead of leading to a list of models.
                boolean qita = (boolean) view.findViewById(R.id.arrow).getTag();
                if (!qita) {
                    Bundle b = new Bundle();
                    b.putString("superId", list.get(i).getId());
                    b.putString("brand",list.get(i).getName());
                    // The old type is forwarded only when the tapped brand matches the one passed
                    // in. For example, with incoming brand "A", tapping "A" sends the type and
                    // tapping "B" sends none, so the next screen can mark the earlier pick.
                    if (brand.equals(list.get(i).getName())) {
                        b.putString("type", getIntent().getStringExtra("type"));
                    }
                    ArouterUtils.startActivity("/uama_mine/MineCarChoseBrandTypeActivity", b);
                } else {
                    EventBus.getDefault().post(new CarEvent(list.get(i).getName(), ""));
                }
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
        // Sends an empty parameter map, so the full brand list is fetched on the first load and on
        // every pull to refresh.
        AdvancedRetrofitHelper.enqueue(this, apiService.getCarBrandList(params), new SimpleRetrofitCallback<SimpleListResp<CarBrand>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<CarBrand>> call, SimpleListResp<CarBrand> response) {
                // The spinner is also stopped in onEnd, so a failed request does not leave it running.
                mRefreshView.setRefreshing(false);
                List<CarBrand> data = response.getData();
                // A null data list keeps the old rows and the field that backs them.
                if (data != null) {
                    list = data;
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onEnd(Call<SimpleListResp<CarBrand>> call) {
                mRefreshView.setRefreshing(false);
            }
        });
    }

    @OnClick({R2.id.ll_search_btn, R2.id.search_content})
    public void searchBtn() {
        ArouterUtils.startActivity("/uama_mine/MineCarSearchActivity");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(CarEvent event) {
        // Only an event whose number is BRAND closes this screen; any other value leaves it open.
        if (event.number == CarEvent.BRAND) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from holding this finished screen and
        // calling updateInfo on it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
