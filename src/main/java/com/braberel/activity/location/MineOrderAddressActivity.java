/*
 * Shows the user's receiver addresses so one can be picked, loading them over Retrofit from one of
 * two endpoints chosen by the "isOrder" intent extra. initialized() sets up the title bar, reads
 * the intent extras, attaches the adapter and starts the first load. loadData() then feeds a
 * regrouped list to the adapter, or fills the load view with an empty or error state.
 * Pull-to-refresh and an EditMyReceiverAddressEvent both call loadData() again. EventBus
 * registration in initialized() is paired with unregistration in onDestroy().
 */
package com.braberel.activity.location;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.net.service.OrderService;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * ARouter opens this screen by this path; callers pass "isOrder", "addressId" and "storeIds" in
 * the extras.
 */
@Route(path = "/uama_main/ReceiverAddressActivity")
public class MineOrderAddressActivity extends NormalBigTitleActivity {
    @BindView(com.braberel.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(com.braberel.R.id.uama_refresh_view)
    UamaRefreshView mRefreshView;
    @BindView(R.id.load_view)
    LoadView mLoadView;

    /**
     * Id of the address that is already chosen; the adapter compares each row's addrId with it to
     * draw the check mark, and null means no row is checked.
     */
    private String addressId;
    /**
     * Used only by the non-order endpoint, queryReceiveAddrList.
     */
    private String storeIds;

    /**
     * Picks the endpoint, the title bar style, and the text and button of the empty state.
     */
    private boolean isOrder;

    MineOrderAddressAdapter mAdapter;

    @Override
    public int getContentLayoutId() {
        return com.braberel.R.layout.mine_address;
    }

    @Override
    public String getBigTitle() {
        return getString(com.braberel.R.string.location_mine_location_address);
    }

    @Override
    protected void initialized() {
        // Once registered, address edits made on other screens reach onDataSynEvent and reload the
        // list.
        EventBus.getDefault().register(this);
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        // The "address manager" action appears in two cases: outside order mode, or in order mode
        // when the user has an identity. Otherwise the title bar gets only the plain left style.
        if (RolesUtil.hasIdentity() || !isOrder) {
            mTitleBar.customStyleWithRightText(this, getString(com.braberel.R.string.location_mine_location_address), getString(com.braberel.R.string.location_address_manager), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Bundle bundle = new Bundle();
                    // The management screen is opened with organization switching turned off.
                    bundle.putBoolean("canChangeOrg", false);
                    ArouterUtils.startActivity("/uama_mine_app/MineAddressActivity", bundle);
                }
            });
        } else {
            mTitleBar.customStyleWithLeft(this, getString(com.braberel.R.string.location_mine_location_address));
        }

        // Read before the adapter is built, because the adapter keeps this id for the life of the
        // screen.
        addressId = getIntent().getStringExtra("addressId");
        storeIds = getIntent().getStringExtra("storeIds");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and each load replaces its rows through setNewData.
        mAdapter = new MineOrderAddressAdapter(addressId, new ArrayList<MyReceiverAddress>());
        mRecyclerView.setAdapter(mAdapter);

        loadData();
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }


    private void loadData() {
        // Order mode asks for the owner's organization assets; any other mode asks for the receive
        // addresses of storeIds.
        Call call = null;
        if (isOrder) {
            call = RetrofitManager.createService(OrderService.class).getMyOrgOwnerAsset();
        } else {
            call = RetrofitManager.createService(OrderService.class).queryReceiveAddrList(storeIds);
        }

        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleListResp<MyReceiverAddress>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<MyReceiverAddress>> call, SimpleListResp<MyReceiverAddress> result) {
                super.onSuccess(call, result);
                // Stops the pull-to-refresh spinner on both the data path and the empty path.
                mRefreshView.setRefreshing(false);
                // A null response, null data and an empty list all end in the empty state below.
                if (result != null && result.getData() != null && result.getData().size() != 0) {
                    List<MyReceiverAddress> verifiedList = new ArrayList<>();
                    List<MyReceiverAddress> unverifiedList = new ArrayList<>();
                    List<MyReceiverAddress> sortedList = new ArrayList<>();
                    // Three one-shot flags. Each marks only the first item of its kind, so the
                    // adapter shows a given header row once.
                    boolean isShowVerifyStatusViewFirst = true;
                    boolean isShowOtherAddressViewFirst = true;
                    boolean isShowOtherVerifyStatusAddressViewFirst = true;

                    // Example: input [U1 unverified org, V1 verified non-org, U2 unverified
                    // non-org, V2 verified non-org]. V1 gets the other-address header, U1 gets the
                    // verify-status header and U2 gets its group's other-address header. The
                    // result is [V1, V2, U1, U2].
                    for (final MyReceiverAddress item : result.getData()) {
                        if (item.isVerifyStatus()) {
                            if (isShowOtherAddressViewFirst && !item.isOrgAddress()) {
                                item.setShowOtherAddressView(isShowOtherAddressViewFirst);
                                isShowOtherAddressViewFirst = false;
                            }
                            verifiedList.add(item);
                        } else {
                            if (isShowVerifyStatusViewFirst) {
                                item.setShowVerifyStatusView(isShowVerifyStatusViewFirst);
                                isShowVerifyStatusViewFirst = false;
                            }

                            if (isShowOtherVerifyStatusAddressViewFirst && !item.isOrgAddress()) {
                                item.setShowOtherAddressView(isShowOtherVerifyStatusAddressViewFirst);
                                isShowOtherVerifyStatusAddressViewFirst = false;
                            }
                            unverifiedList.add(item);
                        }
                    }

                    // Verified addresses come first, then unverified ones, and each group keeps
                    // the server's order.
                    sortedList.addAll(verifiedList);
                    sortedList.addAll(unverifiedList);

                    mAdapter.setNewData(sortedList);
                    mLoadView.loadComplete();
                } else {
                    // Clears the old rows so an empty reload does not leave stale addresses on
                    // screen; onError also checks this list.
                    mAdapter.setNewData(new ArrayList<MyReceiverAddress>());
                    if (isOrder) {
                        mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_address_view, com.braberel.R.string.location_no_address_hint);
                        mLoadView.showNoneTextBtn(getString(com.braberel.R.string.common_go_connect), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The button opens the join dialog only for users without an
                                // identity; for other users it does nothing.
                                if (!RolesUtil.hasIdentity()) {
                                    goConcern(mContext);
                                }
                            }
                        });
                    } else {
                        mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_address_view, com.braberel.R.string.location_no_address_txt);
                    }
                }

            }

            @Override
            public void onError(Call<SimpleListResp<MyReceiverAddress>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                mRefreshView.setRefreshing(false);
                // The rows already shown stay; with none, the load view says why in place of its spinner.
                if (mAdapter.getData().isEmpty()) {
                    mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_address_view, msg);
                }
            }
        });
    }

    /**
     * Asks the user to join an organization. The positive button opens organization search and
     * cancel only dismisses.
     */
    public void goConcern(Context context) {
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setMessage(com.braberel.R.string.common_go_to_audit);
        builder.setNeutralButton(com.braberel.R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(com.braberel.R.string.common_go_connect, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArouterUtils.startActivity("/uama_organization/OrgSearchActivity");
            }
        });
        AlertDialog alert = builder.create();
        // Back or a tap outside also closes the dialog.
        alert.setCancelable(true);
        alert.show();
    }


    /**
     * Runs on the main thread because loadData() and its callbacks touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.EditMyReceiverAddressEvent userDefaultAddressEvent) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
