/*
 * Adds, edits or deletes a warehouse entry tied to a room. An existing entry arrives as the
 * "storeRoomInfo" intent extra, and its absence means add mode. Picking the address opens the
 * community chooser with house type "22". The chooser answers with a SelectAddressInfoEvent, whose
 * JSON is parsed into unitRoomInfo. Submitting requires unitRoomInfo. A successful add, update or
 * delete posts a warehouse-type refresh event and finishes.
 */
package com.belvabex.mine.complete;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.StoreRoomInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * @Description: 仓库信息添加界面
 */

@Route(path = "/uama_mine/AddWarehouseInfomationActivity")
public class AddWarehouseInfomationActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.cmi_ware_house_item)
    CommonMenuItem cmiWareHouseItem;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    ApiService apiService;
    /**
     * Null in add mode; in edit mode it supplies the storeroom id for the update and delete calls
     * and the address shown at start.
     */
    StoreRoomInfo storeRoomInfo;
    /**
     * The room picked in this session; only its room id is sent to the server.
     */
    UserAddressBean unitRoomInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_add_ware_house_activity;
    }

    @Override
    protected void initialized() {
        // The address picker answers with a SelectAddressInfoEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(ApiService.class);
        storeRoomInfo = (StoreRoomInfo) getIntent().getSerializableExtra("storeRoomInfo");
        if (storeRoomInfo == null) {
            titleBar.setTitle(mContext.getString(R.string.uama_mine_add_warehouse_info));
            tvConfirm.setText(mContext.getString(R.string.uama_mine_confirm_submission));
        } else {
            tvConfirm.setText(mContext.getString(R.string.uama_mine_save));
            // Only the text is prefilled. unitRoomInfo stays null until the user picks again, so
            // saving in edit mode also needs a new pick.
            cmiWareHouseItem.setRightInfoTV(storeRoomInfo.getStoreroomAddress());
            titleBar.customStyleWithRightText(this, mContext.getString(R.string.uama_mine_edit_warehouse_info), mContext.getString(R.string.uama_mine_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteStoreroomInfo();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Deletes by storeroom id. On success it shows a toast, posts a warehouse refresh event and
     * closes. Errors are left to the superclass callback.
     */
    private void deleteStoreroomInfo() {
        Call<SimpleResp> call = apiService.deleteStoreroomInfo(storeRoomInfo.getStoreroomId());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {

            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, R.string.uama_mine_submit_successfully);
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_ware_house));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });

    }

    @OnClick({R2.id.cmi_ware_house_item, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cmi_ware_house_item) {
            Bundle params = new Bundle();
            // The house type "22" comes back in the event, and onAddressDataChangeEvent filters on
            // it.
            params.putString("houseType", "22");
            ArouterUtils.startActivity("/uama_main/ChooseComActivity", params);
        } else if (viewId == R.id.tv_confirm) {
            // Blocks both add and save until an address has been picked in this session.
            if (unitRoomInfo == null) {
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_choose_warehouse_address));
                return;
            }
            addStoreroomInfo();
        }
    }

    /**
     * Add mode sends only the picked room id; edit mode sends the existing storeroom id and the
     * new room id.
     */
    private void addStoreroomInfo() {
        Call<SimpleResp> call;
        if (storeRoomInfo == null) {
            call = apiService.addStoreroomInfo(unitRoomInfo.getRoomId());
        } else {
            call = apiService.updateStoreroomInfo(storeRoomInfo.getStoreroomId(), unitRoomInfo.getRoomId());
        }

        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                // The message depends on the mode: submitted for an add, saved for an edit.
                ToastUtil.show(mContext, storeRoomInfo == null ? mContext.getString(R.string.uama_mine_submit_successfully) : mContext.getString(R.string.uama_mine_save_successfully));
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_ware_house));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    /**
     * Delivered while the screen is registered with EventBus (from initialized to onDestroy).
     */
    @Subscribe
    public void onAddressDataChangeEvent(SelectAddressInfoEvent event) {
        if ("22".equals(event.getHouseType())) {
            //22表示的意思是仓库选择
            if (!TextUtils.isEmpty(event.getAddressInfo())) {
                // The address arrives as JSON text. Gson maps it to UserAddressBean, and the row
                // shows its detail name only if parsing gave a non-null object.
                unitRoomInfo = new Gson().fromJson(event.getAddressInfo(), UserAddressBean.class);
                if (unitRoomInfo != null) {
                    cmiWareHouseItem.setRightInfoTV(unitRoomInfo.getDetailName());
                }
            }
        }
    }
}
