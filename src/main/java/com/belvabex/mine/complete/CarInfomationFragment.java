/*
 * Loads a list of CarInfo records from ApiService.getCarInfo and shows each one as a card of five
 * menu rows, topped by a header row that opens the add-car route. A request runs from requestData
 * through the Retrofit callback into the infos list, which the adapter holds by reference, and
 * loadComplete then tells the recycler view to redraw. Loads start from the refresh view's
 * listener, from the tab becoming visible with an empty list, or from a car-type
 * CompleteInfomationRefreshEvent on EventBus. initialized must run before any of these, since it
 * registers with EventBus and wires the adapter and the refresh listener.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.CarInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Silences the unchecked warnings from using RecycleCommonAdapter through its raw type in the
 * adapter field.
 */
@SuppressWarnings("unchecked")
public class CarInfomationFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, View.OnClickListener {
    @BindView(R2.id.rcv_family_members)
    RefreshRecyclerView rcvFamilyMembers;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;
    /**
     * Handed to the adapter when it is built, so every load must clear and refill this same list
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<CarInfo> infos = new ArrayList<>();
    private RecycleCommonAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_family_infomation;
    }

    @Override
    protected void initialized() {
        // Paired with unregister in onDestroyView; greenrobot EventBus throws when a subscriber
        // registers twice, so that pairing keeps a later initialized call from failing.
        EventBus.getDefault().register(this);
        RefreshLinearLayoutManager manager = new RefreshLinearLayoutManager(getContext());
        rcvFamilyMembers.setLayoutManager(manager);
        adapter = new RecycleCommonAdapter<CarInfo>(mContext,
                infos, R.layout.mine_car_infomation_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final CarInfo item, int position) {
                CommonMenuItem menuItemAddress = helper.getView(R.id.menu_item_address);
                CommonMenuItem menuItemCarNumber = helper.getView(R.id.menu_item_car_number);
                CommonMenuItem menuItemCarColor = helper.getView(R.id.menu_item_car_color);
                CommonMenuItem menuItemCarBrand = helper.getView(R.id.menu_item_car_brand);
                CommonMenuItem menuItemCarType = helper.getView(R.id.menu_item_car_type);
                // TextUtils.isEmpty treats null and "" alike, so any missing field shows the
                // uama_mine_no_time string instead of a blank row; the same rule applies to the
                // four lines below.
                menuItemAddress.setRightInfoTV(TextUtils.isEmpty(item.getParkingAddress()) ? mContext.getString(R.string.uama_mine_no_time) : item.getParkingAddress());
                menuItemCarNumber.setRightInfoTV(TextUtils.isEmpty(item.getCarNum()) ? mContext.getString(R.string.uama_mine_no_time) : item.getCarNum());
                menuItemCarColor.setRightInfoTV(TextUtils.isEmpty(item.getCarColor()) ? mContext.getString(R.string.uama_mine_no_time) : item.getCarColor());
                menuItemCarBrand.setRightInfoTV(TextUtils.isEmpty(item.getCarBrand()) ? mContext.getString(R.string.uama_mine_no_time) : item.getCarBrand());
                menuItemCarType.setRightInfoTV(TextUtils.isEmpty(item.getCarBrandSeries()) ? mContext.getString(R.string.uama_mine_no_time) : item.getCarBrandSeries());
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        // Tapping a card passes the whole item under the key "CarInfo"; the header
                        // tap in onClick opens the same route with no extras.
                        bundle.putSerializable("CarInfo", item);
                        ArouterUtils.startActivity("/uama_mine/AddCarInfomationActivity", bundle);
                    }
                });
            }
        };
        rcvFamilyMembers.setAdapter(adapter);
        // Inflated against the recycler so it gets that parent's layout params, but not attached,
        // because the adapter places it as the header.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_family_add_members, rcvFamilyMembers, false);
        adapter.setHeaderView(view);
        TextView textView = (TextView) view.findViewById(R.id.tv_add);
        textView.setText(mContext.getString(R.string.uama_mine_add_parking_space));
        view.findViewById(R.id.layout_add).setOnClickListener(this);
        initRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initRefresh() {
        // Replaces whatever the binding stored in this field with the view found under rootView,
        // then starts the refresh indicator.
        uamaRefreshView = rootView.findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefresh();
    }


    private void requestData() {
        AdvancedRetrofitHelper.enqueue(CarInfomationFragment.this, RetrofitManager.createService(ApiService.class).getCarInfo(),
                new SimpleRetrofitCallback<SimpleListResp<CarInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<CarInfo>> call, SimpleListResp<CarInfo> response) {
                        super.onSuccess(call, response);
                        // This endpoint is not paged, so a success replaces the whole list instead
                        // of appending.
                        uamaRefreshView.refreshComplete();
                        infos.clear();
                        infos.addAll(response.getData());
                        loadComplete();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<CarInfo>> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                        // On failure the list keeps its previous contents; only the refresh and
                        // load-more indicators are stopped.
                        uamaRefreshView.refreshComplete();
                        rcvFamilyMembers.loadMoreComplete();
                    }
                });
    }

    private void loadComplete() {
        rcvFamilyMembers.notifyData();
        rcvFamilyMembers.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // There is no page state here, so a refresh is just a new full request.
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a tab shown with nothing loaded, for example after an earlier error left infos
        // empty; the request is sent directly, without starting the refresh indicator.
        if (getUserVisibleHint() && !CollectionUtils.hasData(infos)) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_add) {
            ArouterUtils.startActivity("/uama_mine/AddCarInfomationActivity");
        }
    }

    @Subscribe
    public void onRefreshEvent(CompleteInfomationRefreshEvent event) {
        // Only the car refresh type is handled; when it matches, the code both starts the refresh
        // indicator and calls onRefresh itself.
        if (event != null && event.getRefreshType() == CompleteInfomationRefreshEvent.refresh_type_car) {
            uamaRefreshView.autoRefresh();
            onRefresh();
        }

    }
}
