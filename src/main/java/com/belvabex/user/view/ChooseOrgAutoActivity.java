/*
 * Lists the organizations linked to a house so the user can pick one and continue registration.
 * initialized sets up the list with a ChooseOrgAutoAdapter and its sticky header decoration, then
 * requests the organizations for the houseId extra. On success, each organization gets the
 * communityName extra as its header text and group id 1 before it replaces the adapter data. A tap
 * on a row reaches chooseHouse through the adapter, which forwards this screen's extras plus the
 * organization; clickBtn opens the project list instead.
 */
package com.belvabex.user.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_user/ChooseOrgAutoActivity")
public class ChooseOrgAutoActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Shared by the recycler view and the header decoration, so both read the same rows.
     */
    ChooseOrgAutoAdapter mHeadAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_choose_org_auto_activity;
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this,getString(R.string.user_please_choose));
        mHeadAdapter = new ChooseOrgAutoAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mHeadAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration asks the adapter for header ids and header views; with this adapter every
        // row reports the same header.
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mHeadAdapter));
        getHomeOrgList(getIntent().getStringExtra("houseId"));
    }

    private void getHomeOrgList(String houseId) {
        // The request is tied to this activity through AdvancedRetrofitHelper.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).getOrgListByHouse(houseId, "1"),
                new SimpleRetrofitCallback<SimpleListResp<Organization>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> result) {
                        super.onSuccess(call, result);
                        // A missing or empty result leaves the list unchanged, which on first load
                        // means it stays empty.
                        if (result.getData() != null && result.getData().size() > 0) {
                            List<Organization> list = result.getData();
                            for (Organization item : list) {
                                // Every organization gets the same community name and group id, so
                                // they all sit under a single header naming the community.
                                item.setCommunityName(getIntent().getStringExtra("communityName"));
                                item.setGroupId(1L);
                            }
                            mHeadAdapter.setNewData(list);
                        }
                    }
                });
    }

    //选择组织
    public void chooseHouse(Organization info) {
        // Reuses the incoming extras, such as houseId, communityName and userId, and adds the
        // selected organization under "Organization".
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("Organization", info);
        ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
    }

    //跳转到项目列表
    @OnClick(R2.id.btn)
    public void clickBtn() {
        // Unlike chooseHouse, this sends a fresh bundle holding only the user id and the NOT_ORG
        // and REGISTER flags.
        Bundle bundle = new Bundle();
        bundle.putString("userId", getIntent().getStringExtra("userId"));
        bundle.putBoolean("NOT_ORG", true);
        bundle.putBoolean("REGISTER", true);
        ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
    }
}
