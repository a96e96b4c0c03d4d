/*
 * Lists the organizations of the community whose id arrives in the intent and lets the user pick
 * one, either from this list or through the search screen. A tap on this list calls setData
 * directly; a pick on the search screen arrives as a ChooseOrgEvent over EventBus, which reaches
 * setData only because clickSearchBtn registers this activity before opening search. setData
 * either returns the organization to the caller or forwards it to the registration-complete
 * screen, depending on the "choose" extra.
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
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_user/ChooseCompanyActivity")
public class ChooseCompanyActivity extends NormalBigTitleActivity {
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.load_view)
    LoadView mLoadView;
    /**
     * Untyped adapter; items are read back with a cast to Organization.
     */
    BaseQuickAdapter mAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_register_choose_company;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.choose_company);
    }

    @Override
    protected void initialized() {
        mBigTitleContainer.setSteepIn();
        mTitleBar.setHasBack(true);
        mTitleBar.rightTv.setText(R.string.jump_over);
        mTitleBar.rightTv.setVisibility(View.VISIBLE);
        // The skip button opens the main screen in a new task and clears the current one, leaving
        // this flow.
        mTitleBar.rightTv.setOnClickListener(view -> ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        mAdapter = new BaseQuickAdapter<Organization>(R.layout.user_item_screen_type, new ArrayList()) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, Organization info) {
                baseViewHolder.setText(R.id.tx_screen, info.getOrgName());
            }
        };

        mRecyclerView.setAdapter(mAdapter);
        // Item taps wrap the organization in the same event type the search screen posts, so both
        // paths share setData.
        mAdapter.setOnRecyclerViewItemClickListener((view1, i) ->
                setData(new ChooseOrgEvent((Organization) mAdapter.getItem(i))));
        loadData();
    }

    /**
     * Delivered on the main thread because it finishes this activity or starts another one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(ChooseOrgEvent event) {
        // With "choose" true the organization goes back as the "Organization" result extra and
        // this screen closes; otherwise the intent extras are passed on with the organization and
        // BACK_CHOOSE_PROJECT set to true.
        if (getIntent().getBooleanExtra("choose", false)) {
            Intent intent = new Intent();
            intent.putExtra("Organization", event.getInfo());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Bundle bundle = getIntent().getExtras();
            bundle.putSerializable("Organization", event.getInfo());
            bundle.putBoolean("BACK_CHOOSE_PROJECT", true);
            ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
        }
        // Unregisters after the first pick so later events are ignored; the check covers picks
        // from the list, when search was never opened and nothing was registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where search was opened but no organization was picked.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives AutoLoginEvent while registered and ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLogin(AutoLoginEvent loginEvent) {
        //do nothing
    }

    private void loadData() {
        // No keyword is passed here, while the search screen sends the same request with the typed
        // keyword.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class)
                        .searchOrgInfoListByCommunity(getIntent().getStringExtra("communityId"), null, "1"),
                new SimpleRetrofitCallback<SimpleListResp<Organization>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> result) {
                        super.onSuccess(call, result);
                        // Null, missing or empty data clears the list and shows the empty-state
                        // view.
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            mAdapter.setNewData(result.getData());
                            mLoadView.loadComplete();
                        } else {
                            mAdapter.setNewData(new ArrayList());
                            mLoadView.loadCompleteNoData(R.mipmap.no_data_view, getString(R.string.no_content));
                        }
                    }
                });
    }

    @OnClick(R2.id.search_layout)
    public void clickSearchBtn() {
        // Registration happens before the search screen starts so its posted event is not missed;
        // the check prevents registering twice when search is opened again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ArouterUtils.startActivity("/uama_user/ChooseCompanySearchActivity", getIntent().getExtras());
    }


}
