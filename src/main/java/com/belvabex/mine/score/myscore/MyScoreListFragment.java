/*
 * Shows one paged list of score records for the filter string passed to newInstance. initialized
 * reads the filter, sets up a recycler adapter over dataList, and wires pull-to-refresh to a
 * first-page load and scrolling to the end to a next-page load. It then requests the first page.
 * The presenter calls back into setData, addData, showNoData, setCanLoadMore and the loading
 * methods. dataList is shared between those callbacks and the adapter, so it is changed in place
 * and the list is then told to redraw.
 */
package com.belvabex.mine.score.myscore;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.MineMyScoreInfo;
import com.belvabex.mine.di.DaggerMineComponent;

import java.util.ArrayList;
import java.util.List;

public class MyScoreListFragment extends MBaseFragment<MyScoreListContract.View, MyScoreListPresenter> implements MyScoreListContract.View {
    @BindView(R.id.no_data_view)
    LoadView noDataView;
    @BindView(R.id.recycle_view)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.um_refresh_view)
    UamaRefreshView umRefreshView;

    private static final String ARG_FILTER = "filter";
    /**
     * These match the "0" and "1" strings the activity passes to newInstance.
     */
    private static final String FILTER_ALL = "0";
    private static final String FILTER_EXCHANGE = "1";

    private List<MineMyScoreInfo> dataList;
    /**
     * Stays null when no arguments are set; it is passed unchanged to every presenter request.
     */
    private String filter;

    /**
     * The filter goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment, and initialized reads it back from there.
     */
    public static MyScoreListFragment newInstance(String filter) {
        MyScoreListFragment fragment = new MyScoreListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILTER, filter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        DaggerMineComponent.builder().build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_my_score_list;
    }

    @Override
    protected void initialized() {
        if (getArguments() != null) {
            filter = getArguments().getString(ARG_FILTER);
        }

        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecycleCommonAdapter<MineMyScoreInfo>(getContext(), dataList, R.layout.mine_item_myscore) {

            @Override
            public void convert(RecycleCommonViewHolder helper, final MineMyScoreInfo item, int position) {
                helper.setText(R.id.score_desc_tv, item.getRemark());
                helper.setText(R.id.time_tv, item.getIntime());
                TextView scoreTv = (TextView) helper.getView(R.id.score_tv);
                // Type 0 shows the amount with a plus sign and the money colour, and type 1 with a
                // minus sign and the pay colour. Example: type 1 with getIntNum 20 shows "-20".
                if (item.getType() == 0) {
                    scoreTv.setText("+".concat(String.valueOf(item.getIntNum())));
                    scoreTv.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_money));
                } else if (item.getType() == 1) {
                    scoreTv.setText("-".concat(String.valueOf(item.getIntNum())));
                    scoreTv.setTextColor(ContextCompat.getColor(mContext, R.color.mine_score_pay));
                }

                // A row gets the arrow and a click listener only with a non-empty redeem id, type
                // 1 and a non-empty order id. Every other case clears the arrow and clickability,
                // because recycled row views keep what the previous row set.
                if (!TextUtils.isEmpty(item.getRedeemId()) && item.getType() == 1) {
                    helper.itemView.setClickable(true);
                    scoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            com.belvabex.common.R.drawable.common_arrow_right, 0);
                    if (item.getOrderId() == null || item.getOrderId().equalsIgnoreCase("")) {
                        helper.itemView.setClickable(false);
                        scoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        helper.itemView.setClickable(true);
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getOrderId() != null) {

                                    // Returns early when Tool.isFastDoubleClick reports true, so
                                    // that tap sends neither navigation nor the event.
                                    if (Tool.isFastDoubleClick()) {
                                        return;
                                    }

                                    // Opens the exchange route with the order id, then logs a
                                    // click event keyed by the same id.
                                    ArouterUtils.startActivity("/uama_mine_app/MyExchangeActivity", "orderId", item.getOrderId());
                                    LotuseeAndUmengUtils.onV40MapEvent(mContext,
                                            "mine_score_detail_exchange_detail_click",
                                            "exchangeOrderId", item.getOrderId());
                                }
                            }
                        });
                    }
                } else {
                    helper.itemView.setClickable(false);
                    scoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });

        // Reaching the end asks for the next page (isFirst false). A pull refresh and the initial
        // call below both ask for the first page.
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getMyScoreInfo(filter, false);
            }
        });

        umRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMyScoreInfo(filter, true);
            }
        });

        // The first load starts only after the adapter and both listeners are in place.
        mPresenter.getMyScoreInfo(filter, true);
    }

    @Override
    public void showLoading() {
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void setData(List<MineMyScoreInfo> list) {
        // A null or empty list leaves the current rows as they are. The presenter sends an empty
        // first page to showNoData instead.
        if (list != null && list.size() > 0) {
            dataList.clear();
            dataList.addAll(list);
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.notifyData();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void addData(List<MineMyScoreInfo> list) {
        // Appends without clearing, so it builds on rows already placed by setData.
        if (list != null) {
            dataList.addAll(list);
            recyclerView.notifyData();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // The image is set first, then the message. Both filter values use the same default
        // message.
        noDataView.loadCompleteNoData(R.mipmap.no_data_view);
        if (filter.equals(FILTER_ALL)) {
            noDataView.loadCompleteNoData(getString(R.string.no_data_default_message));
        } else if (filter.equals(FILTER_EXCHANGE)) {
            noDataView.loadCompleteNoData(getString(R.string.no_data_default_message));
        }
    }

    @Override
    public void setCanLoadMore(boolean isCan) {
        // Receives the response's hasMore flag, which decides whether scrolling to the end asks
        // for another page.
        recyclerView.setCanLoadMore(isCan);
    }
}
