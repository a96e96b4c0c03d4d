/*
 * Shows the user's parcels as a paged list that can be pulled to refresh. initialized reads the
 * type argument, asks the presenter for the first page, and wires the refresh, load-more and row
 * adapter. The presenter answers through setData, which replaces or extends the shared list and
 * switches the loading and empty states. Each row is drawn as signed or awaiting pickup. Tapping a
 * row opens either the service agreement or the parcel's QR code screen.
 */
package com.belvabex.xflc.express;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.activity.my.ExpQRCodeActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.resp.ExpressMailResp;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.ExpressMailBean;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 快递列表的fragment
 */
public class MyExpressFragment extends MBaseFragment<ExpressFragmentContract.View, ExpressFragmentPresenter> implements ExpressFragmentContract.View {


    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.recycle_view)
    RefreshRecyclerView recycleView;

    @BindView(R.id.load_view)
    LoadView loadView;
    /**
     * Filter value read from the "type" argument and sent with every first-page and next-page
     * request.
     */
    private String type;
    /**
     * Page number reported by the latest response; it starts at 1 and goes unchanged into
     * getNextData.
     */
    private int curPager = 1;
    /**
     * Backing rows of the adapter. setData clears and fills this same instance, so it is not
     * reassigned once the adapter is built.
     */
    private List<ExpressMailBean> expressMailBeanList;

    public MyExpressFragment() {

    }

    public static MyExpressFragment newInstance(String type) {
        MyExpressFragment expressFragment = new MyExpressFragment();
        Bundle bundle = new Bundle();
        // initialized reads the value back under this same "type" key.
        bundle.putString("type", type);
        expressFragment.setArguments(bundle);
        return expressFragment;
    }

    @Override
    protected void initInject() {
        // Sets mPresenter, which initialized uses straight away to request data.
        DaggerMyExpressFragment$$Component.builder().build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_express_fragment;
    }

    @Override
    protected void initialized() {
        type = getArguments().getString("type");

        // The loading view stays up until setData calls loadComplete.
        loadView.loading();
        mPresenter.getNewData(type);//加载数据(第一页)

        //刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Requests page 1 again; setData clears the old rows when the response reports
                // page 1.
                mPresenter.getNewData(type);
            }
        });

        recycleView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));

        expressMailBeanList = new ArrayList<>();
        RecycleCommonAdapter<ExpressMailBean> recycleCommonAdapter = new RecycleCommonAdapter<ExpressMailBean>(getContext(), expressMailBeanList, R.layout.my_express_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final ExpressMailBean info, int position) {
                if (info != null) {
                    helper.setText(R.id.courier_order_number, getString(R.string.express_no_format, info.getExpNo()));
                    helper.setText(R.id.exp_company, info.getExpFirm());
                    helper.setText(R.id.order_arrive_time, info.getExpCheckedInTime());
                    // Both branches set every colour, text and visibility they touch, so a
                    // recycled row never keeps state from the other case. Signed rows turn gray
                    // and show the sign time and signer.
                    if (info.isAccepted()) {//已签收
                        helper.setViewVisible(R.id.layout_sign_express, true);
                        helper.setText(R.id.order_sign_time, info.getAccepterTime());
                        helper.setTextColor(getContext(), R.id.courier_order_number, R.color.common_color_font_gray);
                        helper.setTextColor(getContext(), R.id.daoda, R.color.common_color_font_gray);
                        helper.setTextColor(getContext(), R.id.qianshou, R.color.common_color_font_gray);
                        helper.setTextColor(getContext(), R.id.state_tips, R.color.common_color_font_gray);
                        helper.setTextColor(getContext(), R.id.exp_company, R.color.common_color_font_gray);
                        // When the user name equals the signer the
                        // self-signed tip shows, otherwise the signer's name is shown.
                        if (TextUtils.equals(info.getUserName(), info.getAccepter())) {
                            helper.setText(R.id.state_tips, getString(R.string.express_self_signed_tip));
                        } else {
                            helper.setText(R.id.state_tips, getString(R.string.express_other_signed_tip_format, info.getAccepter()));
                        }
                        helper.setViewVisible(R.id.tips_icon, false);
                        helper.setViewVisible(R.id.qian_lin, true);
                    } else {
                        //待签收
                        helper.setTextColor(getContext(), R.id.courier_order_number, R.color.common_color_font_black);
                        helper.setTextColor(getContext(), R.id.daoda, R.color.common_color_font_black);
                        helper.setTextColor(getContext(), R.id.qianshou, R.color.common_color_font_black);
                        helper.setTextColor(getContext(), R.id.state_tips, R.color.common_color_font_black);
                        helper.setTextColor(getContext(), R.id.exp_company, R.color.common_color_font_black);
                        helper.setViewVisible(R.id.layout_sign_express, false);
                        // The highlight covers memo.length() characters starting at index 3. With
                        // memo "B2" it colours indices 3 and 4, which assumes the formatted text
                        // places the memo at offset 3.
                        SpannableString spannableString = new SpannableString(getString(R.string.express_pick_quickly_at_location_format, info.getExpMemo()));
                        if (!TextUtils.isEmpty(info.getExpMemo())) {
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6648")), 3,
                                    info.getExpMemo().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        TextView state_tips = helper.getView(R.id.state_tips);
                        state_tips.setText(spannableString);
                        helper.setViewVisible(R.id.tips_icon, true);
                        helper.setViewVisible(R.id.qian_lin, false);
                    }
                    helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("expId", info.getExpId());
                            Intent intent = new Intent();
                            //新签未同意服务协议，跳转协议界面，否则跳转二维码界面
                            if (!info.isAgree() && !Constants.expIsAgree) {
                                bundle.putSerializable("from", 2);
                                bundle.putString("title", getString(R.string.express_service_protocol));
                                intent.putExtras(bundle);
                                intent.setClass(getContext(), FitmentProtocolActivity.class);
                                startActivity(intent);
                            } else {
                                intent.putExtras(bundle);
                                intent.setClass(getContext(), ExpQRCodeActivity.class);
                                startActivity(intent);
                            }
                            // Logged after either screen is started, keyed by the parcel's expId.
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_express_item_click", "expressId", info.getExpId());
                        }
                    });
                }
            }
        };

        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets no top gap. Each later item gets 20dp, converted to pixels
                // for the current screen.
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.top = ConvertUtils.dip2px(getContext(), 20);
            }
        });

        recycleView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Sends curPager, the page from the last response, or 1 if no response has arrived
                // yet.
                mPresenter.getNextData(type, curPager);
            }
        });
        recycleView.setAdapter(recycleCommonAdapter);

    }

    @Override
    public void setData(ExpressMailResp data) {
        // All three progress indicators are stopped first, for any response, including a null one.
        loadView.loadComplete();
        swipeRefresh.setRefreshing(false);
        recycleView.loadMoreComplete();
        if (data != null && data.getPageResult() != null && data.getResultList() != null) {
            curPager = data.getPageResult().getCurPage();
            recycleView.setCanLoadMore(data.getPageResult().isHasMore());
            // Page 1 replaces the rows; later pages are appended after the existing ones.
            if (curPager == 1) {
                expressMailBeanList.clear();
            }
            expressMailBeanList.addAll(data.getResultList());
            recycleView.notifyData();
            // Shows the no-parcel placeholder only when the list is still empty after the update.
            if (expressMailBeanList.size() == 0) {
                loadView.loadCompleteNoData(R.mipmap.no_express_view,R.string.placeholder_no_express);
            }
        } else {
            // A null or incomplete response stops load-more. Existing rows stay, and the
            // placeholder appears only if there are none.
            recycleView.setCanLoadMore(false);
            if (expressMailBeanList.size() == 0) {
                loadView.loadCompleteNoData(R.mipmap.no_express_view,R.string.placeholder_no_express);
            }
        }
    }
}
