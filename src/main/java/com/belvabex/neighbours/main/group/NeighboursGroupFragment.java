/*
 * Shows the paged group list through an injected presenter that calls back loadDate, canloadMore,
 * initNoDataView and loadComplete. Pull to refresh asks for request(true), reaching the list end
 * asks for request(false), and the first load in onActivityCreated also uses request(false). The
 * fragment listens on EventBus from creation to destruction. Each NeighboursJoinEvent updates the
 * join status of the row at the event's position.
 */
package com.belvabex.neighbours.main.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeighboursGroupFragment extends MBaseFragment<NeighboursGroupContract.View, NeighborsGroupPresenter>
        implements NeighboursGroupContract.View {
    @BindView(R2.id.group_last_refresh_view)
    UamaRefreshView uamaRefreshView;

    @BindView(R2.id.loadView)
    LoadView loadView;
    @BindView(R2.id.rl_group_last)
    RefreshRecyclerView recyclerView;
    List<NeighboursGroupBean> mBeans;
    NeighboursGroupAdapter adapter;
    @Override
    public void loadDate(List<NeighboursGroupBean> resultList) {
        // mBeans is the presenter's own list, so later pages show up by notifying the view. The
        // adapter is created only on the first data.
        mBeans = resultList;
        if (adapter == null) {
            adapter = new NeighboursGroupAdapter(getContext(), mBeans);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.notifyData();
        loadView.loadComplete();
    }

    public static NeighboursGroupFragment newInstance() {

        NeighboursGroupFragment fragment = new NeighboursGroupFragment();
        return fragment;
    }

    @Override
    protected void initInject() {
        // Builds the component, which fills mPresenter before it is used in onActivityCreated.
        DaggerNeighboursComponent.builder().build().inject(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(NeighboursJoinEvent event) {
        if (event != null) {
            // Requires loadDate to have set mBeans and the event's position to index into it.
            mBeans.get(event.getPosition()).setOnJoin(event.getStatus());
            recyclerView.notifyData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events arrive for the fragment's whole life,
        // including while it is hidden.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page comes from the presenter's fresh page counter rather than a refresh, so
        // nothing is cleared first.
        mPresenter.request(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighbours_last_fragment;
    }

    @Override
    protected void initialized() {
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        addRefreshListener();
        addLoadMoreListener();
    }


    public void addLoadMoreListener() {
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.request(false);
            }
        });
    }

    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.request(true);
            }
        });
    }

   @Override
    public void initNoDataView() {
        loadView.loadCompleteNoData(getString(R.string.neighbours_no_group_tips));
        // Hides the list and shows the tip in loadView. A later loadDate makes the list visible
        // again.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void loadComplete() {
        // Stops both indicators whichever of them started the request.
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void canloadMore(boolean flag) {
        recyclerView.setCanLoadMore(flag);
    }
}
