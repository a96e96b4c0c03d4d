/*
 * Shows one form that either adds a new car or edits the one passed as "car". The community and
 * brand/model are chosen on other screens that answer through a CarEvent; this activity is
 * subscribed to EventBus from onCreate until onDestroy, so an event posted while it is in the
 * background still arrives. Submitting checks that the community and plate are filled in, builds a
 * flat parameter map and calls the add or update endpoint. On success it posts a MineCarEvent and
 * closes; on error it stays open with the input intact.
 */
package com.belvabex.mine.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.Car;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Adds a car of the owner (from MineCarActivity) or edits one (the "car" extra, from
 * MineCarDetailActivity): the house's community, chosen in MineCarChoseCommunityActivity, the
 * plate, the brand and model, chosen in MineCarChoseBrandActivity (both answer with a CarEvent),
 * and the colour. Saved with addOwnerCar or updateOwnerCar; a MineCarEvent then refreshes the
 * list and the detail.
 */
@Route(path = "/uama_mine/MineCarAddActivity")
public class MineCarAddActivity extends BaseActivity {
    private TextView communityTv;
    private EditText plateEt;
    private TextView brandTv;
    private EditText colorEt;
    /**
     * Null means add mode; when non-null it is the car being edited, and its id goes into the
     * update.
     */
    private Car car;
    /**
     * These start as "" so the submit checks and the parameters never get a null from this class.
     * houseId is set only by a community CarEvent, so until one arrives it is sent as "".
     */
    private String communityId = "";
    private String houseId = "";
    private String brand = "";
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy spans the time the chooser screens are
        // on top, so their CarEvent reaches this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initialized() {
        car = (Car) getIntent().getSerializableExtra("car");
        communityTv = findViewById(R.id.car_community);
        plateEt = findViewById(R.id.car_plate);
        brandTv = findViewById(R.id.car_brand);
        colorEt = findViewById(R.id.car_color);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(car == null ? "添加车辆" : "编辑车辆");
        if (car != null) {
            communityId = car.getCommunityId();
            communityTv.setText(car.getCommunityName());
            plateEt.setText(car.getCarNum());
            // A null brand or model becomes "" so that showBrand and the request never contain
            // "null".
            brand = car.getCarBrand() == null ? "" : car.getCarBrand();
            type = car.getCarModel() == null ? "" : car.getCarModel();
            showBrand();
            colorEt.setText(car.getCarColor());
        }
        communityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The current choice is handed to the chooser, which answers with a CarEvent
                // rather than an activity result.
                b.putString("communityId", communityId);
                ArouterUtils.startActivity("/uama_mine/MineCarChoseCommunityActivity", b);
            }
        });
        brandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("brand", brand);
                b.putString("type", type);
                ArouterUtils.startActivity("/uama_mine/MineCarChoseBrandActivity", b);
            }
        });
        findViewById(R.id.car_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void showBrand() {
        // With brand "A" and type "B" the text is "A-B"; with an empty type it is just "A"; if
        // both are empty it is "".
        brandTv.setText(TextUtils.isEmpty(type) ? brand : brand + "-" + type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(CarEvent event) {
        // Events with any other number are ignored.
        if (event.number == CarEvent.BRAND) {
            brand = event.brand;
            type = event.type;
            showBrand();
        } else if (event.number == CarEvent.COMMUNITY) {
            communityId = event.communityId;
            // This is the only place houseId is assigned.
            houseId = event.houseId;
            communityTv.setText(event.communityName);
        }
    }

    private void submit() {
        String plate = plateEt.getText().toString().trim();
        // Only the community and the plate are required. They are checked in that order, so only
        // the first missing one is reported; brand, model and colour may be empty.
        if (TextUtils.isEmpty(communityId)) {
            ToastUtil.show(mContext, "请选择小区");
            return;
        }
        if (TextUtils.isEmpty(plate)) {
            ToastUtil.show(mContext, "请输入车牌号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("communityId", communityId);
        params.put("houseId", houseId);
        params.put("carNum", plate);
        params.put("carBrand", brand);
        params.put("carModel", type);
        params.put("carColor", colorEt.getText().toString().trim());
        ApiService service = RetrofitManager.createService(ApiService.class);
        Call<SimpleResp<String>> call;
        // Add mode sends the map as it is; edit mode also sends the car's id and calls
        // updateOwnerCar.
        if (car == null) {
            call = service.addOwnerCar(params);
        } else {
            params.put("id", car.getId());
            call = service.updateOwnerCar(params);
        }
        // The call is enqueued with this activity as its owner.
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                // The event is posted before finish so that the list and detail screens can
                // refresh.
                EventBus.getDefault().post(new MineCarEvent(true));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String code, String msg) {
                // The server's message is shown and the form stays open with everything entered so
                // far.
                ToastUtil.show(mContext, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
