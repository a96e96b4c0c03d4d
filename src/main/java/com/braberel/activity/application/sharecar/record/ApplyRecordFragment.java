/*
 * Shows the apply-record list for one status, which is passed in through the arguments as
 * tabIndex. Pages are loaded from ShareCarApi.getApplyRecord into infoList. Pull-to-refresh resets
 * curPage to 1 and reloads, and the list's load-more callback asks for the next page. Revoking an
 * item first asks for confirmation, then calls cancelOrder; a true result posts a
 * RefreshApplyRecord event. The hosting activity passes that event back to each tab's refreshData,
 * which reloads, marks, removes or ignores the record depending on tabIndex.
 */
package com.braberel.activity.application.sharecar.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.application.sharecar.ApplyDetailInfoActivity;
import com.braberel.activity.application.sharecar.ShareCarApi;
import com.braberel.activity.application.sharecar.adapter.ApplyRecordAdapter;
import com.braberel.activity.application.sharecar.bean.ApplyRecordBean;
import com.braberel.activity.application.sharecar.itemDecoration.ApplyRecordItemDividerDecoration;
import com.braberel.view.MessageDialog;
import com.ray.common.ui.fragment.BaseFragment;
import com.belvabex.common.entity.EventModel;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.CommonUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ApplyRecordFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, ApplyRecordAdapter.OnItemClickListener {
    /**
     * Argument key holding the status number given to getInstance, which becomes tabIndex.
     */
    public static final String TAB_INDEX = "tab_index";
    private RefreshRecyclerView recycle_view;
    private ApplyRecordAdapter applyRecordAdapter;
    private UamaRefreshView uamaRefreshView;
    private LoadView no_data_view;
    /**
     * Status sent with each request and checked in refreshData, where 0, 4 and 5 are handled
     * specially; it stays 0 when no arguments were set.
     */
    private int tabIndex = 0;
    /**
     * The list given to the adapter; the code here only clears it and adds to it, and never
     * reassigns it.
     */
    private List<ApplyRecordBean> infoList = new ArrayList<>();
    /**
     * Next page to request, counting from 1; it goes up by one after each page with data and is
     * reset to 1 by onRefresh and by refreshData on tab 4.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private ShareCarApi shareCarApi;

    public static ApplyRecordFragment getInstance(int status) {
        ApplyRecordFragment applyRecordFragment = new ApplyRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_INDEX, status);
        applyRecordFragment.setArguments(bundle);
        return applyRecordFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_record;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // Created before requestData is first called further down in this method.
        shareCarApi = RetrofitManager.createService(ShareCarApi.class);
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.refresh_view);
        no_data_view = (LoadView) rootView.findViewById(R.id.no_data_view);
        recycle_view = (RefreshRecyclerView) rootView.findViewById(com.belvabex.base.R.id.recycle_view);
        applyRecordAdapter = new ApplyRecordAdapter(getActivity(), infoList, this);
        recycle_view.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        recycle_view.addItemDecoration(new ApplyRecordItemDividerDecoration(getActivity()));
        recycle_view.setAdapter(applyRecordAdapter);
        uamaRefreshView.addOnRefreshListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabIndex = arguments.getInt(TAB_INDEX);
        }
        // The first page loads as soon as the views are set up, with no pull from the user.
        requestData();
        recycle_view.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }

    private void requestData() {
        // Records which page this call asks for. For example, if page 3 is in flight when a
        // refresh sets curPage to 1 and requests page 1, the page-3 reply sees 3 != 1 and is
        // dropped.
        final int requestPage = curPage;
        AdvancedRetrofitHelper.enqueue(
                this, shareCarApi.getApplyRecord(curPage, pageSize, tabIndex),
                new SimpleRetrofitCallback<SimplePagedListResp<ApplyRecordBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ApplyRecordBean>> call, SimplePagedListResp<ApplyRecordBean> response) {
                        // A reply for a page other than the one now expected is outdated.
                        if (requestPage != curPage) return;
                        if (response.getData() != null) {
                            // Page 1 replaces the list, so a refresh starts clean, while later
                            // pages are appended.
                            if (curPage == 1) {
                                infoList.clear();
                            }
                            curPage += 1;
                            infoList.addAll(response.getData().getResultList());
                            // When the page result is missing, the load-more flag keeps its
                            // previous value.
                            if (response.getData().getPageResult() != null) {
                                recycle_view.setCanLoadMore(response.getData().getPageResult().isHasMore());
                            }
                            recycle_view.notifyData();
                        }
                        // The empty-state check also runs when the reply had no data.
                        if (!CollectionUtils.hasData(infoList)) {
                            no_data_view.loadCompleteNoData(getString(R.string.no_xianguan_content));
                        } else {
                            no_data_view.loadComplete();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<ApplyRecordBean>> call, String errorCode, String msg) {
                        if (!CollectionUtils.hasData(infoList)) {
                            no_data_view.loadCompleteNoData(getString(R.string.no_xianguan_content));
                        }
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<ApplyRecordBean>> call) {
                        super.onEnd(call);
                        // Ends both the load-more and pull-to-refresh indicators, whichever one
                        // started the request.
                        recycle_view.loadMoreComplete();
                        uamaRefreshView.refreshComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting before the request both reloads from page 1 and makes any reply still in
        // flight for a later page count as outdated.
        curPage = 1;
        // Before the views exist only curPage is reset, and the first load in initViewsAndEvents
        // then uses it.
        if (uamaRefreshView != null) {
            uamaRefreshView.setRefreshing(true);
            requestData();
        }
    }

    @Override
    public void onRevokeClickListener(final ApplyRecordBean applyRecordBean, final int position) {
        MessageDialog.ShowDoubleConfirmDialog(getActivity(), "撤销", "撤销将结束此条工单,确定操作吗?", new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int type) {
                // Only type 1 sends the cancel request; any other value leaves the order as it is.
                if (type == 1) {
                    AdvancedRetrofitHelper.enqueue(
                            this, shareCarApi.cancelOrder(applyRecordBean.getId()),
                            new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                                @Override
                                public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                                    Boolean data = response.getData();
                                    if (data) {
                                        // The list is not changed here; the event goes to the
                                        // hosting activity, which calls refreshData on every tab,
                                        // this one included.
                                        cancelOrderSuccess(applyRecordBean.getId());
                                    }
                                }

                                @Override
                                public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String msg) {
                                    // getActivity() is null if the fragment has been detached by
                                    // the time the reply arrives, so the toast is skipped.
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onItemClickListener(ApplyRecordBean applyRecordBean) {
        Intent intent = new Intent(getActivity(), ApplyDetailInfoActivity.class);
        // The detail screen's title is the record's status name.
        intent.putExtra("title", applyRecordBean.getStatusName());
        intent.putExtra("orderId", applyRecordBean.getId());
        startActivity(intent);
    }

    private void cancelOrderSuccess(int position) {
        cancelOrderSuccess(infoList.get(position).getId());
    }

    /**
     * Builds the map with the key orderId that ApplyRecordActivity.onEventMainThread reads.
     */
    private void cancelOrderSuccess(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        EventBus.getDefault().post(new EventModel(EventModel.Event.RefreshApplyRecord, map));
    }

    /**
     * Called on every tab after an order is cancelled. An empty list has nothing to update, so it
     * returns early, except on tab 4, which reloads.
     */
    public void refreshData(String orderId) {
        if (CommonUtils.isEmpty(infoList) && tabIndex != 4) return;
        // Tab 5 never changes after a cancel.
        if (tabIndex == 5) return;
        if (tabIndex == 4) {
            // Tab 4 reloads from page 1 instead of editing rows, which is why the empty-list check
            // above lets it through.
            curPage = 1;
            requestData();
        } else {
            for (int i = 0; i < infoList.size(); i++) {
                if (CommonUtils.equals(infoList.get(i).getId(), orderId)) {
                    // Tab 0 keeps the cancelled record, setting status 5 and the revoked label,
                    // while the other tabs that reach this loop drop it.
                    if (tabIndex == 0) {
                        ApplyRecordBean applyRecordBean = infoList.get(i);
                        applyRecordBean.setStatus(5);
                        applyRecordBean.setStatusName("已撤销");
                    } else {
                        infoList.remove(i);
                    }

                }
            }
        }
        // On tab 4 this redraws at once, before the reload's reply arrives; onSuccess redraws
        // again when the new page comes in.
        recycle_view.notifyData();
        // Updates the empty view the same way a load does, for example when removing the last row
        // leaves the list empty.
        if (!CollectionUtils.hasData(infoList)) {
            no_data_view.loadCompleteNoData(getString(R.string.no_xianguan_content));
        } else {
            no_data_view.loadComplete();
        }
    }
}
