/*
 * Shows a paged, pull-to-refresh list of statute entries for the default community, loaded from a
 * server action, and opens an entry on another route when tapped. getRootView builds the titled
 * container. initialized starts the first refresh and wires both refresh and load-more to request,
 * which posts the buildParams values and feeds the parsed result into the adapter. The page field
 * holds the next page to load: a refresh always asks for page 1 and resets it to 2, and each
 * successful load-more asks for the stored page and then advances it.
 */
package com.belvabex.butler.statute;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.belvabex.butler.ButlerAdapter;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.statute.bean.Statute;
import com.belvabex.butler.statute.bean.StatuteResp;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 法律法规页面
 */
@Route(path = "/uama_module_bulter/StatuteActivity")
public class StatuteActivity extends BaseActivity {

    /**
     * Rows asked for per request; a reply with exactly this many rows is taken to mean more may
     * follow.
     */
    public static int PAGE_SIZE = 20;
    /**
     * Built at field initialization through formatURL, so the base URL is read once when the
     * activity instance is created.
     */
    String NEIGHBOUR_LAST_LIST = formatURL("scOwnerSelfRuleActionV36!querySelfRulesList");
    @BindView(R2.id.recycle_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R2.id.refresh_view)
    UamaRefreshView mRefreshView;
    ButlerAdapter<Statute> mAdapter;
    @BindView(R2.id.no_data_layout)
    LinearLayout noDataLayout;

    /**
     * Next page for load-more; it starts at 2 because the first request is a refresh that fetches
     * page 1.
     */
    protected int page = 2;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getRootView() {
        // A non-empty title extra wins; otherwise the default string resource is used.
        String title = getIntent().getStringExtra("title");
        if(TextUtils.isEmpty(title)){
            title = getString(R.string.butler_autonomy_statute);
        }
        BigTitleContainer mBigTitleContainer = new BigTitleContainer(this);
        new SimpleBigTitleHelper(mBigTitleContainer, title, R.layout.butler_statute_activity);
        return mBigTitleContainer;
    }

    /**
     * Both branches set the same keys and differ only in curPage (1 on refresh, page otherwise)
     * and in executeSearch ("1" versus "2"). The community id falls back to an empty string when
     * none is stored.
     */
    private RequestParams buildParams(boolean isRefresh) {
        RequestParams params = V36CommonParamsUtils.getV36CommonParams(this);
        if (isRefresh) {
            params.put("curPage", getPage(isRefresh));
            params.put("executeSearch", "1");
            params.put("maxRow", 1000);
            params.put("row", PAGE_SIZE);
        } else {
            params.put("curPage", getPage(isRefresh));
            params.put("executeSearch", "2");
            params.put("maxRow", 1000);
            params.put("row", PAGE_SIZE);
        }
        params.put("communityId", PreferenceUtils.getPrefString(AppUtils.getAppContext(), "defCommunityId", ""));
        return params;
    }

    @Override
    protected void initialized() {
        request(true);
        mRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request(true);
            }
        });
        mRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                request(false);
            }
        });

        mAdapter = new ButlerAdapter<Statute>(this, new ArrayList<Statute>(), R.layout.butler_statute_list) {


            @Override
            public void convert(final RecycleCommonViewHolder helper, final Statute item, int position) {
                // Binds the title and date; a tap sends title, date and content in a Bundle to the
                // statute web-view route.
                helper.setText(R.id.title, item.getTitle())
                        .setText(R.id.time, item.getDate());
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle b = new Bundle();
                        b.putString("title", item.getTitle());
                        b.putString("inTime", item.getDate());
                        b.putString("content", item.getContent());

                        ArouterUtils.startActivity("/uama_neighbours/StatuteWebViewActivity", b);
                    }
                });
            }
        };

        mRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    public String formatURL(String url) {
        // Joins the V36 base URL and the action name, so "a!b" becomes "<base>/a!b.action".
        return String.format("%s/%s.action", AppUtils.getInstance().getV36BaseUrl(), url);
    }

    protected void request(final boolean isRefresh) {
        HttpUtilsV36.post(NEIGHBOUR_LAST_LIST, buildParams(isRefresh), new HttpUtilsV36.CallBackV36() {
            @Override
            public void requestSuccess(JSONObject responseBody, String type) {
                // Both loading indicators are stopped before parsing, so they end even if parsing
                // throws.
                mRefreshView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                try {
                    StatuteResp mStatuteResp = new Gson().fromJson(responseBody.toString(), StatuteResp.class);
                    // Only status "100" with non-null data counts as success; any other reply
                    // shows the empty layout on a refresh and leaves the list unchanged on a
                    // load-more.
                    if (mStatuteResp != null && "100".equals(mStatuteResp.getStatus()) && mStatuteResp.getData() != null) {
                        List<Statute> list = mStatuteResp.getData().getResultList();
                        if (list == null) {
                            list = new ArrayList<Statute>();
                        }
                        if (isRefresh) {
                            // A refresh replaces the rows and resets page to 2.
                            mAdapter.setNewData(list);
                            refreshTransaction();
                            // A null result list is treated as empty, so the empty layout is
                            // shown.
                            noDataLayout.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                        } else {
                            mAdapter.loadMoreData(list);
                            // page advances only after a successful load-more, so a failed one
                            // asks for the same page again.
                            nextTransaction();
                        }
                        mRecyclerView.notifyData();
                        // With PAGE_SIZE 20, a reply of 20 rows keeps load-more on, while 7 rows
                        // or none turn it off.
                        mRecyclerView.setCanLoadMore(list.size() == PAGE_SIZE);
                    } else {
                        if (isRefresh) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(String error) {
                // On failure both indicators are stopped, only a refresh also shows the empty
                // layout, and page is left as it was.
                try {
                    mRecyclerView.loadMoreComplete();
                    if (isRefresh) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                    mRefreshView.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void nextTransaction() {
        page++;
    }

    protected void refreshTransaction() {
        page = 2;
    }

    protected int getPage(boolean isRefresh) {
        return isRefresh ? 1 : page;
    }
}
