/*
 * Shows a paged list of fans for the work room whose id comes from the intent. Each page is
 * requested from getWorkRoomFans, and its "resultList" entries are parsed into PraiseBean items.
 * When the list ends up empty, a no-data view is swapped into all_layout. The isClear flag decides
 * whether a response replaces the list (first load or pull-to-refresh) or appends to it (load
 * more). Paging state lives in the list view through resetPage, addPageParams, changePage and
 * addPage.
 */
package com.braberel.activity.neighbour;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.AssessPicAdapter;
import com.braberel.domain.PraiseBean;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkRoomFansActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener {


    NestedListView listView;
    AssessPicAdapter adapter;
    List<PraiseBean> infos;
    private String workRoomId;
    private FrameLayout all_layout;
    LinearLayout layout;
    UamaRefreshView uamaRefreshView;
    /**
     * True means the next response replaces infos; set true for the first load and for refresh,
     * false for load more.
     */
    private boolean isClear;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbours_workroom_fans_list;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void setupViews() {
        workRoomId = getIntent().getStringExtra("workRoomId");
        mTitleBar.customStyleWithLeft(this, "");
        setBitTitle(getString(R.string.neighbours_workstudio_fans_list));
        all_layout = findViewById(R.id.all_layout);
        // The empty-state view is inflated once and then added to or removed from all_layout by
        // updateData.
        layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.no_show, null);

        infos = new ArrayList<>();

        // The adapter shares the infos list, so entries only show after notifyDataSetChanged.
        adapter = new AssessPicAdapter(mContext, infos, "");
        initRefresh();

        listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setDivider(null);

        isClear=true;
        // Only the first load shows the loading indicator; refresh and load more pass false.
        requestData(true);
    }

    private void initRefresh(){
        uamaRefreshView = findViewById(R.id.comment_refresh_view);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear=true;
                // The page is reset before the request so the refresh asks for the first page
                // again.
                listView.resetPage();
                requestData(false);
            }
        });
    }

    @Override
    protected void initialized() {

    }


    public void requestData(boolean showLoading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("workRoomId", workRoomId);
        // Page parameters come from the list view's own paging state.
        listView.addPageParams(params);
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!getWorkRoomFans"), params, showLoading);
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        JSONObject root = null;
        // The body is handled only when the base class reports success, and the method returns
        // false in every case.
        if (super.requestSuccess(json, url)) {
            String temp = JSONHelper.getString(json, "data");
            try {
                root = new JSONObject(temp);
                // updateData runs only when the list view reports a next page; otherwise load more
                // is disabled and this response's entries are not added.
                if (listView.isNextPage(root)) {
                    listView.setCanLoadMore(true);
                    updateData(root);
                } else {
                    listView.setCanLoadMore(false);
                }
                // Runs for both branches, but it is skipped if parsing throws; refreshComplete
                // below still runs in that case.
                loadComplete();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            uamaRefreshView.refreshComplete();
        }
        return false;
    }

    private void updateData(JSONObject rsp) throws JSONException {
        if (isClear) {
            infos.clear();
        }
        // The list view reads the paging fields from this response before the entries are
        // appended.
        listView.changePage(rsp);
        JSONArray array = rsp.getJSONArray("resultList");
        for (int i = 0; i < array.length(); i++) {
            JSONObject jo = (JSONObject) array.get(i);
            PraiseBean bean = PraiseBean.buildBean(jo);
            infos.add(bean);
        }
        // The empty view appears when the combined list is still empty, for example a first page
        // with no results; otherwise it is removed.
        if(infos.size() == 0){
            ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_data_view, R.string.no_fans);
        }else{
            ViewUtils.removeView(all_layout, layout);
        }
    }

    private void loadComplete() {
        // Advances the list view's page after each successful response.
        listView.addPage();
        uamaRefreshView.refreshComplete();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        // Load more appends, so the current entries are kept.
        isClear = false;
        requestData(false);
    }
}
