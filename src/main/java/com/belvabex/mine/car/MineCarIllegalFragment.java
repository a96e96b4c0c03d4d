/*
 * Displays a list of CarIllegal records for one car, which newInstance stores in the arguments
 * bundle under the key "car". initialized reads that car, sets up a RecyclerView that does not
 * scroll vertically, attaches its adapter, then calls loadData. loadData sends the car's community
 * id and plate number through Retrofit, and it runs again on pull-to-refresh and on any
 * MineCarEvent whose refresh flag is set. Each response either replaces the adapter rows and shows
 * the list, or hides the list and shows the empty view. The fragment stays subscribed to the
 * default EventBus from onCreate to onDestroy.
 */
package com.belvabex.mine.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.Car;
import com.belvabex.mine.bean.CarIllegal;
import com.belvabex.mine.car.adapter.MineCarIllegalAdapter;
import com.belvabex.mine.car.adapter.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineCarIllegalFragment extends BaseFragment {
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mUamaRefreshView;
    @BindView(R2.id.no_data_view_)
    RelativeLayout noDataLayout_;
    /**
     * Holds the rows last handed to the adapter; each non-empty load replaces it with the response
     * list, so rows are never appended.
     */
    private List<CarIllegal> list;
    private MineCarIllegalAdapter mAdapter;
    /**
     * Read from the arguments in initialized; loadData uses it, so no load can start before
     * initialized has run.
     */
    private Car car;
    @BindView(R2.id.space_txt)
    TextView spaceTxt;

    /**
     * The car must be Serializable for putSerializable; the key "car" has to match the one read
     * back in initialized.
     */
    public static MineCarIllegalFragment newInstance(Car car) {
        MineCarIllegalFragment fragment = new MineCarIllegalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", car);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_car_detail_illegal;
    }

    @Override
    protected void initialized() {
        list = new ArrayList<>();
        // getArguments returns null unless the fragment was built through newInstance, so this
        // cast relies on that factory.
        car = (Car) this.getArguments().getSerializable("car");
        spaceTxt.setText("车牌号为 " + car.getCarNum() + " 的车辆");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                // the list itself never scrolls vertically
                return false;
            }
        });
        int offset = mActivity.getResources().getDimensionPixelSize(R.dimen.common_margin_middle);
        // This decoration, sized from the middle margin, goes to the adapter. The RecyclerView
        // itself gets a separate SpaceItemDecoration sized from the normal margin a few lines
        // below.
        CarSpaceItemDecoration carSpaceItemDecoration = new CarSpaceItemDecoration(offset);
        mAdapter = new MineCarIllegalAdapter(getActivity(), list, carSpaceItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.common_margin_normal);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));

        // The first load runs directly; only later pulls go through the refresh listener attached
        // next.
        loadData();
        mUamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        Map<String, String> data = new HashMap<>();
        data.put("communityId", car.getCommunityId());
        data.put("plateNumber", car.getCarNum());
        // enqueue runs the request asynchronously, and the view changes happen in the callback
        // when it answers.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ApiService.class).offenceAlbumList(data), new SimpleRetrofitCallback<SimpleListResp<CarIllegal>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<CarIllegal>> call, SimpleListResp<CarIllegal> response) {
                // The refresh spinner is cleared here and in onError.
                mUamaRefreshView.setRefreshing(false);
                // A null list and an empty list both count as no data. For example, 0 rows hides
                // the RecyclerView and shows noDataLayout_, while 3 rows shows the list and passes
                // those 3 rows to the adapter.
                if (response.getData() != null && response.getData().size() != 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    noDataLayout_.setVisibility(View.GONE);
                    // The field now points at the response list, so the previous list object is
                    // dropped rather than merged.
                    list = response.getData();
                    mAdapter.setNewData(list);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    noDataLayout_.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call<SimpleListResp<CarIllegal>> call, BaseResp baseResp) {
                // On failure the list is hidden and the empty view shown, even if an earlier load
                // had filled it.
                super.onError(call, baseResp);
                // These checks guard against fields that unbind has already set back to null.
                if (mUamaRefreshView != null) {
                    mUamaRefreshView.setRefreshing(false);
                }
                if (mRecyclerView != null && noDataLayout_ != null) {
                    mRecyclerView.setVisibility(View.GONE);
                    noDataLayout_.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Every MineCarEvent posted on the default bus arrives here on the main thread; only one with
     * refresh set triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MineCarEvent event) {
        if (event.refresh) {
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must pair with unregister in onDestroy, because EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
