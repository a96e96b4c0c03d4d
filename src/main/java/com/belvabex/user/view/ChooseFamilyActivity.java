/*
 * Lists the family organizations of one house and forwards the user's choice to the
 * register-complete screen. When initialized runs, it builds the list adapter, reads the
 * "houseInfo" extra and asks UserService.getHomeOrgList for that house id. A non-empty reply fills
 * the adapter. A null or empty reply goes straight to the register-complete screen with empty
 * family values and closes this one. A row click and the add-family click both reuse the incoming
 * extras bundle.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.os.Bundle;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * ArouterUtils opens this screen by this route path, as ChooseHouseAutoActivity does.
 */
@Route(path = "/uama_user/ChooseFamilyActivity")
public class ChooseFamilyActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_family)
    FusionTextView add_family;
    /**
     * Starts with an empty list and receives data only through setNewData in the request callback.
     */
    private BaseQuickAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_choose_family;
    }

    @Override
    protected void initialized() {
        Logger.e("选择家庭");
        mTitleBar.setTitle("选择家庭");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<Organization>(R.layout.user_choose_family_item, new ArrayList<Organization>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Organization bean) {
                // An 11-character mobile number is passed through StringUtils.phoneNumDeal; any
                // other length is shown unchanged, and a null number would make length() throw.
                if (bean.getMobileNum().length() == 11) {
                    baseViewHolder.setText(R.id.phone, StringUtils.phoneNumDeal(bean.getMobileNum()));
                } else {
                    baseViewHolder.setText(R.id.phone, bean.getMobileNum());
                }
                baseViewHolder.setText(R.id.name, bean.getOrgName());
                UamaImageView img = baseViewHolder.getView(R.id.img);
                // The image is set only when a head picture name exists.
                if (bean.getHeadPicName() != null) {
                    img.setImage(bean.getHeadPicName());
                }
                baseViewHolder.setOnClickListener(R.id.layout, view -> {
                    Logger.e("-----");
                    // getExtras returns the intent's own extras, so this needs the screen to have
                    // been started with extras or putBoolean throws.
                    Bundle bundle = getIntent().getExtras();
                    // Writes BACK_CHOOSE_PROJECT back with true as the default, so the next screen
                    // always finds the key even if the caller never set it.
                    bundle.putBoolean("BACK_CHOOSE_PROJECT", getIntent().getBooleanExtra("BACK_CHOOSE_PROJECT", true));
                    bundle.putString("FamilyOrganizationId", bean.getId());
                    bundle.putString("FamilyOrganizationName", bean.getOrgName());
                    // CLEAR_TOP with SINGLE_TOP reuses an existing RegisterCompleteActivity in the
                    // back stack and removes the screens above it; NEW_TASK is part of the same
                    // flag set.
                    ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // The "houseInfo" extra is required; without it getHouseId throws before any request is
        // made.
        HouseInfo houseInfo = (HouseInfo) getIntent().getSerializableExtra("houseInfo");
        getHomeOrgList(houseInfo.getHouseId());

    }

    private void getHomeOrgList(String houseId) {
        // Sends "2" as the second argument, while ChooseHouseAutoActivity sends "1" for the same
        // call.
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(UserService.class).getHomeOrgList(houseId, "2"),
                new SimpleRetrofitCallback<SimpleListResp<Organization>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> result) {
                        super.onSuccess(call, result);
                        // A null or empty reply means there is nothing to choose: addFamily opens
                        // the register-complete screen and finish closes this one.
                        if (result.getData() == null || result.getData().size() <= 0) {
                            add_family.setVisibility(View.VISIBLE);
                            addFamily();
                            finish();
                        } else {
                            mAdapter.setNewData(result.getData());
                            add_family.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @OnClick(R.id.add_family)
    public void addFamily() {
        Bundle bundle = getIntent().getExtras();
        bundle.putBoolean("BACK_CHOOSE_PROJECT", getIntent().getBooleanExtra("BACK_CHOOSE_PROJECT", true));
        // Empty family id and name tell the next screen that no existing family organization was
        // picked.
        bundle.putString("FamilyOrganizationId", "");
        bundle.putString("FamilyOrganizationName", "");
        ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle,
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
