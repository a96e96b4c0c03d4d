/*
 * Shows the owner's car list from the server with pull-to-refresh, an empty-state layout and
 * navigation to detail and add screens. initialized builds the list and adapter and makes the
 * first loadData call; refresh gestures, EventBus refresh events and successful deletes call
 * loadData again. The list field is shared by loadData, which replaces it on a non-empty response,
 * and the item click listener, which reads it by position.
 */
package com.belvabex.mine.car;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.LoginHelper;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.Car;
import com.belvabex.mine.car.adapter.MineCarAdapter;
import com.belvabex.mine.car.adapter.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_mine/MineCarActivity")
public class MineCarActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mUamaRefreshView;
    @BindView(R2.id.no_data_layout_)
    RelativeLayout noDataLayout_;
    private MineCarAdapter mAdapter;
    private List<Car> list;
    private ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car;
    }

    @Override
    protected void initialized() {
        mTitleBar.setTitle("我的车辆");
        list = new ArrayList<>();
        apiService = RetrofitManager.createService(ApiService.class);
        // Vertical scrolling is turned off on this layout manager, so the RecyclerView does not
        // scroll its rows itself.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new MineCarAdapter(this, list);
        mRecyclerView.setAdapter(mAdapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.common_margin_normal);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        // The first fetch happens here; the refresh listener below reuses the same method, and
        // loadData stops the spinner on both success and error.
        loadData();
        mUamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle b = new Bundle();
                // Position i indexes list, which loadData keeps pointing at the adapter's current
                // data; the Car goes into the bundle as a Serializable under the key car.
                b.putSerializable("car", list.get(i));
                ArouterUtils.startActivity("/uama_mine/MineCarDetailActivity", b);
            }
        });
    }

    /**
     * Fetches the car list asynchronously. A null or empty result swaps the RecyclerView for the
     * no-data layout without touching list, so earlier items stay in the adapter though hidden; a
     * non-empty result replaces list and hands it to the adapter.
     */
    private void loadData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getOwnerCarList(), new SimpleRetrofitCallback<SimpleListResp<Car>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<Car>> call, SimpleListResp<Car> response) {
                mUamaRefreshView.setRefreshing(false);
                if(response.getData() == null || response.getData().size() == 0){
                    mRecyclerView.setVisibility(View.GONE);
                    noDataLayout_.setVisibility(View.VISIBLE);
                }else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    noDataLayout_.setVisibility(View.GONE);
                    list = response.getData();
                    mAdapter.setNewData(list);
                }

            }

            @Override
            public void onError(Call<SimpleListResp<Car>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                // The bound views are set to null when the view binding is unbound, so an error
                // arriving after that returns before touching them.
                if(mRecyclerView == null || noDataLayout_ == null){
                    return;
                }
                mUamaRefreshView.setRefreshing(false);
                mRecyclerView.setVisibility(View.GONE);
                noDataLayout_.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Deletes a car on the server and reloads only when the response data is exactly the string
     * true; any other reply, including null, leaves the list as is.
     */
    public void delete(String carId){
        AdvancedRetrofitHelper.enqueue(this, apiService.deleteOwnerCar(carId), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                if(response != null && response.getData() != null && "true".equals(response.getData())){
                    loadData();
                }
            }
        });
    }

    @OnClick(R2.id.add_car)
    public void addCar(){
        // Checks run in order: no token goes to login; a missing owner asset, isExamine 2 or an
        // empty room id prompts binding; isExamine 0 shows a pending toast; only isExamine 1 opens
        // the add screen, and other values do nothing. The null asset test comes first, so later
        // branches read the asset only when it exists.
        if (TextUtils.isEmpty(PreferenceUtils.getToken())) {
            LoginHelper.enterLoginPage(mContext, false);
        } else if (DataConstants.getCurrentUser().getOwnerAsset()==null||DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 2 || TextUtils.isEmpty(DataConstants.getCurrentUser().getOwnerAsset().getRoomId())) {
            MessageDialog.showDoubleConfirmDialog(this, "提示","该功能只有绑定了小区房号才能使用哦", "去绑定", "取消",
            new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int position) {
                // Only a position other than 0 opens the registration-complete screen, passing the
                // current user id under userId.
                if (position != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", DataConstants.getCurrentUser().getUserId());

                    ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
                }
            }
            });
        } else if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 0) {
            ToastUtil.show(mContext, "您的房号正在审核中，请耐心等待！");
        } else {
            if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 1){
                ArouterUtils.startActivity("/uama_mine/MineCarAddActivity");
            }
        }

    }

    /**
     * Delivered on the main thread so loadData and its view updates run there; an event whose
     * refresh flag is false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MineCarEvent mineCarEvent){
        if(mineCarEvent.refresh){
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bounds the window in which refresh
        // events reach this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
