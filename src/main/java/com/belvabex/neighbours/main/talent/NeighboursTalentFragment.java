/*
 * Shows the neighbours talent list and acts as the view its injected presenter reports to. The
 * first request runs in onActivityCreated. Later requests run on pull-to-refresh and on each
 * WorkRoomOpenSuccessEvent received on the main thread while the fragment is registered with
 * EventBus between onCreate and onDestroy. Results arrive through loadDate, initNoDataView and
 * loadComplete, which update the list, the load view and the refresh indicators.
 */
package com.belvabex.neighbours.main.talent;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.event.WorkRoomOpenSuccessEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeighboursTalentFragment extends MBaseFragment<NeighboursTalentContract.View, NeighborsTalentPresenter> implements NeighboursTalentContract.View {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    @BindView(R.id.loadView)
    LoadView loadView;

    NeighboursTalentAdapter adapter;

    @Override
    public void loadDate(List<NeighboursTalentBean> beans) {
        // The adapter is created once per view around the presenter's list; later loads only
        // notify, relying on that list being refilled in place.
        if (adapter == null) {
            adapter = new NeighboursTalentAdapter(getContext(), beans);
            recyclerView.setAdapter(adapter);
        }
        // Runs on every load, so refreshed contents reach the screen through the existing adapter.
        recyclerView.notifyData();
        loadView.loadComplete();
    }

    public static NeighboursTalentFragment newInstance() {
        NeighboursTalentFragment fragment = new NeighboursTalentFragment();

        return fragment;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the neighbours Dagger component.
        DaggerNeighboursComponent.builder().build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighbours_last_fragment;
    }

    @Override
    protected void initialized() {
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        // Clearing the adapter makes the next loadDate build and attach a new one instead of only
        // notifying.
        adapter = null;
        addRefreshListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.request();
    }

    @Override
    public void initNoDataView() {
        // Switches the load view to its no-data state; the list adapter is left as is.
        loadView.loadCompleteNoDataAttr();
    }

    @Override
    public void loadComplete() {
        // Stops both the pull-to-refresh and load-more indicators.
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the list each time a WorkRoomOpenSuccessEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(WorkRoomOpenSuccessEvent event){
        mPresenter.request();
    }

    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.request();
            }
        });
    }
}
