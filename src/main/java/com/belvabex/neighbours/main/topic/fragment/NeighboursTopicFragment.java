/*
 * Shows a refreshable list of neighbourhood topics and leaves all loading to an injected
 * presenter. Dagger fills the presenter in initInject, initialized sets up the list and its
 * pull-to-refresh hook, and onActivityCreated sends the first request. The presenter answers
 * through the view methods: loadDate with data, initNoDataView for an empty result, and
 * loadComplete to stop the indicators after success or error.
 */
package com.belvabex.neighbours.main.topic.fragment;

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
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.topic.adapter.NeighboursTopicAdapter;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicContract;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicPresenter;

import java.util.List;

public class NeighboursTopicFragment extends MBaseFragment<NeighboursTopicContract.View, NeighborsTopicPresenter> implements NeighboursTopicContract.View {

    @BindView(R2.id.recyclerView)
    RefreshRecyclerView recyclerView;

    @BindView(R2.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;

    @BindView(R2.id.loadView)
    LoadView loadView;

    /**
     * Created on the first loadDate call and kept for the fragment's lifetime.
     */
    NeighboursTopicAdapter adapter;

    public static NeighboursTopicFragment newInstance() {
        return new NeighboursTopicFragment();
    }

    @Override
    protected void initInject() {
        // Sets mPresenter, which both onActivityCreated and the refresh listener call.
        DaggerNeighboursComponent.builder().build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighbours_last_fragment;
    }

    @Override
    protected void initialized() {
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        addRefreshListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.request();
    }

    @Override
    public void loadDate(List<NeighboursTopicBean> resultList) {
        // Only the first list passed creates the adapter; later calls skip creation and just ask
        // the list view to redraw.
        if (adapter == null) {
            adapter = new NeighboursTopicAdapter(getContext(), resultList);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.notifyData();
        loadView.loadComplete();
    }

    @Override
    public void initNoDataView() {
        loadView.loadCompleteNoDataAttr();
    }

    @Override
    public void loadComplete() {
        // Stops both the pull-to-refresh spinner and the load-more footer, because the presenter
        // calls this after success and error alike.
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh repeats the full topic request; the presenter replaces its
                // list rather than paging.
                mPresenter.request();
            }
        });
    }
}
