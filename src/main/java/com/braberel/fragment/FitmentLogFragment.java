/*
 * Shows the decoration log for the current asset's room as a paged list. Each row holds a time
 * heading and a nested list of that row's log entries. curPage tracks the next page to fetch:
 * onRefresh resets it to 1, and onLoadMore asks for the following page, at 20 items per page. A
 * successful reply replaces the data on page 1 and appends otherwise. Both success and error end
 * with loadComplete, which stops the load-more and refresh indicators and redraws the list.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.FitmentLogAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.FitmentLogListBean;
import com.braberel.net.service.FitmentService;
import com.braberel.utils.StringUtils;
import com.braberel.view.LoadMoreListViewNew;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FitmentLogFragment extends BaseFragment implements LoadMoreListViewNew.OnLoadMoreListener, UamaRefreshView.OnRefreshListener {

    private RecycleCommonAdapter mAdapter;
    private View rootView;
    /**
     * One-based number of the next page to request; it is increased only after a successful reply.
     */
    private int curPage = 1;
    private ArrayList<FitmentLogListBean> infos = new ArrayList<>();
    UamaRefreshView uamaRefreshView;
    private RefreshRecyclerView refreshRecyclerView;
    FrameLayout all_layout;
    LinearLayout layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Layout, the empty-state view and list setup happen only for the first view; later calls
        // reuse rootView but still start a request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fitment_log_fragment, null);
            all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
            layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
            initUi();
        }
        requestFitmentLog(true);
        return rootView;
    }

    private void initUi() {

        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uamaRefreshView);
        uamaRefreshView.addOnRefreshListener(this);
        refreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(com.belvabex.base.R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        refreshRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is kept in mAdapter and reads the infos list that requestFitmentLog fills.
        refreshRecyclerView.setAdapter(mAdapter = new RecycleCommonAdapter<FitmentLogListBean>(mActivity, infos, R.layout.item_fitment_log) {
            @Override
            public void convert(RecycleCommonViewHolder helper, FitmentLogListBean item, int position) {
                TextView tvTime = helper.getView(R.id.tv_time_quantum);
                //装修日志
                RecyclerView listViewLog = helper.getView(R.id.recycle_view_log);
                LinearLayoutManager manager =new LinearLayoutManager(FitmentLogFragment.this.getContext());
                listViewLog.setLayoutManager(manager);
                tvTime.setText(item.getDecorationTime());
                FitmentLogAdapter fitmentLogAdapter = new FitmentLogAdapter(mContext, item.getLogList());
                listViewLog.setAdapter(fitmentLogAdapter);
            }
        });
    }

    private void requestFitmentLog(boolean bool) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FitmentService.class).
            getFitmentLogList(StringUtils.String2Int(DataConstants.getCurrentAssetBean().getRoomId()), curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<FitmentLogListBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<FitmentLogListBean>> call,
                                  SimplePagedListResp<FitmentLogListBean> result) {
                // Page 1 means a fresh load, so old rows are dropped before the reply is added.
                // Example: after onRefresh, curPage is 1; the reply clears infos, adds up to 20
                // rows and sets curPage to 2, so the next onLoadMore asks for page 2.
                if (curPage == 1) {
                    infos.clear();
                }
                curPage++;
                // Load more stays enabled only while the server's page result says more pages
                // exist.
                refreshRecyclerView.setCanLoadMore(result.getData().getPageResult().isHasMore());
                List<FitmentLogListBean> logListBean = result.getData().getResultList();
                infos.addAll(logListBean);
                loadComplete();
            }

            @Override
            public void onError(Call<SimplePagedListResp<FitmentLogListBean>> call, String errorCode, String msg) {
                // On error curPage is unchanged, so the same page is requested next time, and the
                // indicators are still stopped.
                super.onError(call, errorCode, msg);
                loadComplete();
            }
        });
    }

    /**
     * Ends the load-more state, redraws the list from infos and closes the refresh header; called
     * on success and on error alike.
     */
    private void loadComplete() {
        refreshRecyclerView.loadMoreComplete();
        refreshRecyclerView.notifyData();
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        requestFitmentLog(false);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next reply replace the list instead of appending to it.
        curPage = 1;
        requestFitmentLog(false);
    }

}
