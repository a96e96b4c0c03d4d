package com.belvabex.mine.complete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.UserAddressBean;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.event.SelectAddressInfoEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.CarInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * @Description: 车辆信息添加界面. The car tab of the owner's file opens it from its add header (no
 * extra: add a car) or from a car's row ("CarInfo": edit or delete that car). The parking address
 * is picked with the community, building and room picker (houseType "1").
 */
@Route(path = "/uama_mine/AddCarInfomationActivity")
public class AddCarInfomationActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.cmi_parking_address)
    CommonMenuItem cmiParkingAddress;
    @BindView(R2.id.et_car_num)
    EditText etCarNum;
    @BindView(R2.id.et_car_color)
    EditText etCarColor;
    @BindView(R2.id.et_car_brand)
    EditText etCarBrand;
    @BindView(R2.id.et_car_series)
    EditText etCarSeries;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    ApiService apiService;
    CarInfo carInfo;
    UserAddressBean unitRoomInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_add_car_infomation_activity;
    }

    @Override
    protected void initialized() {
        // The address picker answers with a SelectAddressInfoEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(ApiService.class);
        carInfo = (CarInfo) getIntent().getSerializableExtra("CarInfo");
        if (carInfo == null) {
            titleBar.setTitle(mContext.getString(R.string.uama_mine_add_car_info));
            tvConfirm.setText(mContext.getString(R.string.uama_mine_confirm_submission));
        } else {
            tvConfirm.setText(mContext.getString(R.string.uama_mine_save));
            cmiParkingAddress.setRightInfoTV(carInfo.getParkingAddress());
            etCarNum.setText(carInfo.getCarNum());
            etCarColor.setText(carInfo.getCarColor());
            etCarBrand.setText(carInfo.getCarBrand());
            etCarSeries.setText(carInfo.getCarBrandSeries());
            titleBar.customStyleWithRightText(this, mContext.getString(R.string.uama_mine_edit_car_info), mContext.getString(R.string.uama_mine_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCarInfo();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void deleteCarInfo() {
        AdvancedRetrofitHelper.enqueue(this, apiService.deleteCarInfo(carInfo.getCarId()), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, R.string.uama_mine_submit_successfully);
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_car));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    @OnClick({R2.id.cmi_parking_address, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cmi_parking_address) {
            Bundle params = new Bundle();
            params.putString("houseType", UserAddressBean.house_type_car_infomation);
            ArouterUtils.startActivity("/uama_main/ChooseComActivity", params);
        } else if (viewId == R.id.tv_confirm) {
            // A new car needs its parking address; an edited one keeps its own unless another is picked.
            if (carInfo == null && unitRoomInfo == null) {
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_choose_parking_address));
                return;
            }
            if (TextUtils.isEmpty(etCarNum.getText().toString().trim())) {
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_input_car_num));
                return;
            }
            if (Tool.isFastDoubleClick()) {
                return;
            }
            addOrEditCarInfo();
        }
    }

    /** Adds a car at the picked address, or saves the edited car (a null address keeps the old one). */
    private void addOrEditCarInfo() {
        String houseId = unitRoomInfo == null ? null : unitRoomInfo.getRoomId();
        String carNum = etCarNum.getText().toString().trim();
        String color = etCarColor.getText().toString().trim();
        String brand = etCarBrand.getText().toString().trim();
        String series = etCarSeries.getText().toString().trim();
        Call<SimpleResp> call = carInfo == null
                ? apiService.addCarInfo(houseId, carNum, color, brand, series)
                : apiService.updateCarInfo(carInfo.getCarId(), houseId, carNum, color, brand, series);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, carInfo == null ? mContext.getString(R.string.uama_mine_submit_successfully) : mContext.getString(R.string.uama_mine_save_successfully));
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_car));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    @Subscribe
    public void onAddressDataChangeEvent(SelectAddressInfoEvent event) {
        if (UserAddressBean.house_type_car_infomation.equals(event.getHouseType()) && !TextUtils.isEmpty(event.getAddressInfo())) {
            unitRoomInfo = new Gson().fromJson(event.getAddressInfo(), UserAddressBean.class);
            if (unitRoomInfo != null) {
                cmiParkingAddress.setRightInfoTV(unitRoomInfo.getDetailName());
            }
        }
    }
}
