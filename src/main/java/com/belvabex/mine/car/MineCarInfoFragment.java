/*
 * Shows the details of one car in text fields, first from the Car passed through newInstance and
 * later from the server. initialized fills the views from that argument and keeps its id. When a
 * MineCarEvent with refresh set arrives, update fetches the car by that id, redraws the views and
 * hands the new Car to the host MineCarDetailActivity. EventBus registration lasts from onCreate
 * to onDestroy.
 */
package com.belvabex.mine.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.Car;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineCarInfoFragment extends BaseFragment {
    /**
     * Set in initialized and sent by update as the lookup key, so update depends on initialized
     * having run.
     */
    String carId;
    @BindView(R2.id.community)
    TextView mCommunity;
    @BindView(R2.id.plate)
    TextView mPlate;
    @BindView(R2.id.brand)
    TextView mBrand;
    @BindView(R2.id.type)
    TextView mType;
    @BindView(R2.id.number)
    TextView mNumber;
    @BindView(R2.id.color)
    TextView mColor;
    @BindView(R2.id.start_time)
    TextView mStartTime;
    @BindView(R2.id.end_time)
    TextView mEndTime;

    public static MineCarInfoFragment newInstance(Car car) {
        MineCarInfoFragment fragment = new MineCarInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", car);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_car_info;
    }

    @Override
    protected void initialized() {
        Car car = (Car) this.getArguments().getSerializable("car");
        carId = car.getId();
        updateView(car);

    }

    /**
     * Any field that is null or empty shows the same fixed placeholder text instead of staying
     * blank.
     */
    private void updateView(Car car) {
        mCommunity.setText(TextUtils.isEmpty(car.getCommunityName()) ? "未知" : car.getCommunityName());
        mPlate.setText(TextUtils.isEmpty(car.getCarNum()) ? "未知" : car.getCarNum());
        // The model is appended only when the brand is present. Brand "A" with model "B" shows
        // "A-B", brand "A" with no model shows "A", and no brand shows the placeholder whatever
        // the model is.
        mBrand.setText(TextUtils.isEmpty(car.getCarBrand()) ? "未知" : car.getCarBrand() + (TextUtils.isEmpty(car.getCarModel()) ? "" : ("-" + car.getCarModel())));
        mType.setText(TextUtils.isEmpty(car.getCardType()) ? "未知" : car.getCardType());
        mNumber.setText(TextUtils.isEmpty(car.getCardNumSurface()) ? "未知" : car.getCardNumSurface());
        mColor.setText(TextUtils.isEmpty(car.getCarColor()) ? "未知" : car.getCarColor());
        mStartTime.setText(TextUtils.isEmpty(car.getHandleTime()) ? "未知" : car.getHandleTime());
        // The test is written the other way round here, but the result is the same: an empty
        // expire time gives the placeholder.
        mEndTime.setText(!TextUtils.isEmpty(car.getExpireTime()) ? car.getExpireTime() : "未知");
    }

    public void update() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ApiService.class).getOwnerCarDetail(carId), new SimpleRetrofitCallback<SimpleResp<Car>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Car>> call, SimpleResp<Car> response) {
                // A null response or null data leaves both the views and the activity's car
                // unchanged.
                if (response == null || response.getData() == null) {
                    return;
                }
                Car car = response.getData();
                updateView(car);
                // The fragment must be hosted by MineCarDetailActivity, because any other host
                // makes this cast throw ClassCastException.
                MineCarDetailActivity activity = (MineCarDetailActivity) getActivity();
                activity.updateCar(car);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MineCarEvent event) {
        if (event.refresh) {
            update();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
