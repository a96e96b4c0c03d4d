/*
 * Shows a paged list of FocusBean items in a recycler view wrapped by a pull-to-refresh view.
 * initialized gives the adapter a list that this class owns and fills in place, and wires
 * load-more to the presenter's next-page request. It then starts the first load through onRefresh.
 * The presenter pushes the whole accumulated list back through setTabloidData and sets the
 * load-more flag. It calls onEnd when a request ends, which stops both the refresh and load-more
 * indicators.
 */
package com.belvabex.xflc.main.tabloid;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.xflc.adapter.TabloidAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabloidListActivity extends SimpleBigTitleActivity<TabloidListContract.View,TabloidListPresenter> implements TabloidListContract.View, UamaRefreshView.OnRefreshListener {

    @BindView(R.id.rcv_tabloid_list)
    RefreshRecyclerView rcvTabloidList;
    @BindView(R.id.urv_tabloid_list)
    UamaRefreshView urvTabloidList;


    /**
     * The adapter holds this same list instance, so setTabloidData must edit it in place;
     * assigning a new list would leave the adapter showing old data.
     */
    private List<FocusBean> tabloidBeans;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tabloid_list;
    }

    @Override
    public String getBigTitle() {
        Intent intent = getIntent();
        // A missing or empty "title" extra falls back to the tabloid_history string.
        String title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            return getString(R.string.tabloid_history);
        }
        return title;
    }

    @Override
    protected void initialized() {
        // Must exist before the adapter is constructed two lines below, which receives this
        // reference.
        tabloidBeans = new ArrayList<>();
        urvTabloidList.addOnRefreshListener(this);
        rcvTabloidList.setLayoutManager(new RefreshLinearLayoutManager(this));
        rcvTabloidList.setAdapter(new TabloidAdapter(this, tabloidBeans, R.layout.tabloid_item));
        rcvTabloidList.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // false makes the presenter request the next page and append it.
                mPresenter.geData(false);
            }
        });
        // The first load runs through the same path as a pull-to-refresh, so no separate
        // initial-request code exists.
        onRefresh();
    }

    @Override
    protected void initInject() {
        DaggerTabloidListActivity$$Component.create().inject(this);
    }

    @Override
    public void setTabloidData(List<FocusBean> list) {
        // The presenter sends its full accumulated list each time, so clearing and refilling
        // replaces the contents; a null or empty list leaves the screen empty.
        tabloidBeans.clear();
        if (CollectionUtils.hasData(list)) {
            tabloidBeans.addAll(list);
        }
        rcvTabloidList.notifyData();
        rcvTabloidList.loadMoreComplete();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        rcvTabloidList.setCanLoadMore(canLoadMore);
    }

    @Override
    public void onEnd() {
        // Stops both indicators because the ending request could have been either a refresh or a
        // load-more.
        urvTabloidList.refreshComplete();
        rcvTabloidList.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // DelayUtils runs doAction after a delay of 100; it then shows the refresh indicator and
        // requests the first page.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                urvTabloidList.autoRefresh();
                mPresenter.geData(true);
            }
        });
    }
}
