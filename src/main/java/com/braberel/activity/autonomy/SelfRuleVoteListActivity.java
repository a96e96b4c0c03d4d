/*
 * Shows a paged list of self-rule votes, fetched from queryNeighbourList with topicType 13, with
 * pull-to-refresh and load-more. A refresh sets isClear, resets the list's page and requests
 * again; load-more clears isClear so the next page is appended. onSuccess reads isClear to decide
 * whether to empty infos before adding the results. The list view keeps the paging state:
 * addPageParams writes it into each request, changePage syncs it to the server's current page, and
 * loadComplete advances it with addPage. Tapping a row opens that vote's web page by its voteId.
 */
package com.braberel.activity.autonomy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.neighbour.api.NeighbourApiService;
import com.braberel.adapter.SelfRulesVoteAdapter;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SelfRuleVoteListActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener {
    SelfRulesVoteAdapter adapter;
    FrameLayout all_layout;
    List<NeighbourInfo> infos;
    LinearLayout layout;
    /**
     * Static, so the flag is shared by every instance of this activity rather than kept per
     * screen.
     */
    private static boolean isClear;
    private NestedListView listView;
    int position;
    int type = -1;
    private UamaRefreshView uamaRefreshView;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbours_self_rule_vote_activity;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void setupViews() {
        mTitleBar.customStyleWithLeft(this, "");
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.self_rule_vote);
        }
        setBitTitle(title);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        infos = new ArrayList<NeighbourInfo>();
        adapter = new SelfRulesVoteAdapter(infos, getApplicationContext());
        // Binds the refresh view before requestData below, because each request's onEnd calls
        // refreshComplete on it.
        initRequest();
        listView = (NestedListView) findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Ignores rows with a negative id, such as header or footer views of a ListView,
                // and any tap while the list is empty.
                if (id < 0 || infos.size() == 0)
                    return;
                if (position <= infos.size()) {
                    if (Tool.isFastDoubleClick())
                        return;
                    // Stores the tapped index in the field, and the next line uses it to pick the
                    // bean.
                    SelfRuleVoteListActivity.this.position = pos;
                    NeighbourInfo bean = infos.get(position);
                    WebViewJumpHelper.INSTANCE.jumpToVotePage2(bean.getVoteId());
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        requestData(true);
    }

    private void initRequest() {
        uamaRefreshView = (UamaRefreshView) findViewById(R.id.uamaRefreshView);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Makes the next successful response replace the rows instead of adding to them.
                isClear = true;
                // Resets the list's page counter so the refresh asks for the first page.
                listView.resetPage();
                requestData(false);
            }
        });
    }

    @Override
    protected void initialized() {
    }


    @Override
    public void onLoadMore() {
        isClear = false;
        requestData(false);
    }

    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    public void requestData(final boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        listView.addPageParams(params);
        String topicType = String.valueOf(13);
        params.put("topicType", topicType);
        Call<SimplePagedListResp<NeighbourInfo>> call = RetrofitManager.createService(NeighbourApiService.class)
                .queryNeighbourList(params);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<NeighbourInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourInfo>> call, SimplePagedListResp<NeighbourInfo> response) {
                // If any part of the response is null, the whole body is skipped and the list
                // stays unchanged; onEnd still stops the indicators.
                if (response != null && response.getData() != null && response.getData().getPageResult() != null
                        && response.getData().getResultList() != null) {
                    boolean hasMore = false;
                    if (response.getData().getPageResult() != null) {
                        hasMore = response.getData().getPageResult().isHasMore();
                    }
                    // Load-more stays enabled only while the server reports that more pages exist.
                    listView.setCanLoadMore(hasMore);
                    // Rows are cleared only once the response arrives, so during a refresh the old
                    // rows stay on screen until the new ones are ready.
                    if (isClear) {
                        infos.clear();
                    }
                    listView.changePage(response.getData().getPageResult().getCurPage());
                    infos.addAll(response.getData().getResultList());
                    // For example, a refresh that returns 0 rows adds the no-data placeholder, on
                    // a white background, over all_layout. Any response that leaves rows removes
                    // the placeholder.
                    if (infos.size() == 0) {
                        ViewUtils.addView(SelfRuleVoteListActivity.this, all_layout, layout, R.mipmap.no_data_view, R.string.no_self_vote_infomation);
                        layout.setBackgroundColor(getResources().getColor(R.color.white_background));
                    } else {
                        ViewUtils.removeView(all_layout, layout);
                    }
                    // changePage has already set the page to the server's curPage, and
                    // loadComplete's addPage then advances it from there.
                    loadComplete();
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<NeighbourInfo>> call) {
                listView.onLoadMoreComplete();
                uamaRefreshView.refreshComplete();
            }
        });
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }
}
