/*
 * Lists the current user's union activity summaries page by page, with pull-to-refresh and
 * load-more. requestData adds NestedListView's page parameters to each post. A refresh sets
 * isClear and resets the page, so the next response replaces the list instead of extending it.
 * resultList is the list the adapter displays, and tapping a row passes that row's bean to
 * UnionSummarizeDetailsActivity. loadComplete ends the refresh and load-more indicators after both
 * success and failure.
 */
package com.braberel.activity.autonomy.host_union;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.UnionSummarizeAdapter;
import com.braberel.domain.UnionSummarizeBean;
import com.braberel.domain.UnionSummarizeEntity;
import com.braberel.utils.ViewUtils;
import com.braberel.view.NestedListView;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnionSummarizeActivity extends BaseActivity {

    NestedListView listView;
    UnionSummarizeAdapter adapter;
    /**
     * The same instance is handed to the adapter and is only changed in place, so
     * notifyDataSetChanged reflects every update.
     */
    List<UnionSummarizeBean> resultList = new ArrayList<UnionSummarizeBean>();

    @Override
    public boolean isBigTitle() {
        return true;
    }


    UamaRefreshView uamaRefreshView;
    /**
     * Set by pull-to-refresh and consumed by the next list response.
     */
    private boolean isClear;

    FrameLayout all_layout;
    LinearLayout layout;

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) findViewById(R.id.material_style_ptr_frame);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isClear = true;
                // The page is reset before the request so addPageParams sends the first page.
                listView.resetPage();
                requestData(false);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.union_summarize;
    }

    @Override
    protected void setupViews() {
        listView = (NestedListView) findViewById(R.id.listview);

        initRefresh();

        adapter = new UnionSummarizeAdapter(this, resultList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UnionSummarizeActivity.this, UnionSummarizeDetailsActivity.class);
                // Passes the bean as the "data" extra; the details screen reads it back with
                // getSerializableExtra.
                intent.putExtra("data", resultList.get(position));
                startActivity(intent);
            }
        });

        requestData(true);
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.neighbours_union_summarize));
        mTitleBar.customStyleWithLeft(this, getString(R.string.neighbours_union_summarize));
    }

    public void requestData(boolean isShowLoading) {
        RequestParams params = new RequestParams();

        addCommonParams(params);
        // Page parameters come from the list view's current paging state.
        listView.addPageParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryMineTradeUnionActivityList"), params, isShowLoading);
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryMineTradeUnionActivityList"))) {
                UnionSummarizeEntity e = new Gson().fromJson(json.toString(), UnionSummarizeEntity.class);
                if (null != e && null != e.getData()) {
                    List<UnionSummarizeBean> temp = e.getData().getResultList();
                    // isClear is reset once used, so only the refresh response clears the list;
                    // later load-more pages append to it.
                    if (isClear) {
                        resultList.clear();
                        isClear = false;
                    }
                    // The page counter advances only when a page has rows, so an empty page leaves
                    // it where it was.
                    if (temp != null && temp.size() > 0) {
                        resultList.addAll(temp);
                        listView.addPage();
                        adapter.notifyDataSetChanged();
                    } else {
                        // The placeholder appears only when the whole list is empty; an empty
                        // later page leaves the rows already shown.
                        if (resultList != null && resultList.size() == 0) {

                            ViewUtils.addView(UnionSummarizeActivity.this, all_layout, layout, R.mipmap.no_data_view, R.string.no_union_info2);
                        }
                    }

                }
                // Reached only for the list URL, whether or not the entity parsed.
                loadComplete();
            }
        }
        return false;
    }


    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
        loadComplete();

    }

    /**
     * Also notifies the adapter, so a list cleared by a refresh is redrawn even when the new page
     * has no rows.
     */
    private void loadComplete() {
        uamaRefreshView.refreshComplete();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

}
