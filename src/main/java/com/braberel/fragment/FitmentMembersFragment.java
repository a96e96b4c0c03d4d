/*
 * Shows a paged, pull-to-refresh list of decoration staff, grouped by time period, for the current
 * room. onCreateView builds the view and an outer adapter once over the shared infos list, and
 * each outer row sets up its own nested list of staff. requestFitmentMember fetches one page of 20
 * at curPage, clears infos when that page is 1, appends the results and advances curPage. Its
 * onEnd callback then calls loadComplete to stop the indicators and redraw. onRefresh resets
 * curPage to 1 before fetching, while onLoadMore fetches the following page.
 */
package com.braberel.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.braberel.activity.server.fitment.FitmentMemberQRCodeActivity;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.FitmentMemberBean;
import com.braberel.domain.FitmentMemberListBean;
import com.braberel.net.service.FitmentService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;

import retrofit2.Call;

public class FitmentMembersFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {
    private View rootView;
    UamaRefreshView uamaRefreshView;
    FrameLayout all_layout;
    LinearLayout layout;

    private RefreshRecyclerView recycleView;
    /**
     * Next page to request. It starts at 1, rises by one after each response that carries data,
     * and onRefresh resets it to 1. For example, after the first page loads it is 2, so a
     * load-more asks for page 2.
     */
    private int curPage = 1;
    /**
     * Backing list handed to the outer adapter. Requests change it in place and loadComplete
     * redraws it, so it must stay the same list object.
     */
    private ArrayList<FitmentMemberListBean> infos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The cached root view keeps layout inflation and adapter setup to a single run, but a
        // request with the current curPage is still made each time the view is created.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fitment_log_fragment, null);
                all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
            layout = (LinearLayout) inflater.inflate(R.layout.no_show,null);
            initUi();
        }
        requestFitmentMember(true);
        return rootView;
    }

    private void initUi() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uamaRefreshView);
        uamaRefreshView.addOnRefreshListener(this);
        recycleView = (RefreshRecyclerView) rootView.findViewById(com.belvabex.base.R.id.recycle_view);
        recycleView.setLoadDataListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        RecycleCommonAdapter<FitmentMemberListBean> adapter = new RecycleCommonAdapter<FitmentMemberListBean>(mActivity, infos, R.layout.item_fitment_log) {
            @Override
            public void convert(RecycleCommonViewHolder helper, FitmentMemberListBean item, int position) {
                TextView tvTime = helper.getView(R.id.tv_time_quantum);
                RecyclerView listViewMember = helper.getView(R.id.recycle_view_log);
                // A new layout manager and inner adapter are set on every bind because row views
                // are recycled across periods. The manager is set before the null check, so even a
                // null item leaves the nested list with one.
                LinearLayoutManager manager = new LinearLayoutManager(FitmentMembersFragment.this.getContext());
                listViewMember.setLayoutManager(manager);
                if(item==null){
                    return;
                }
                tvTime.setText(item.getDecorationTime());
                listViewMember.setAdapter(new RecycleCommonAdapter<FitmentMemberBean>(mContext, item.getStaffList(), R.layout.item_fitment_members) {
                    @Override
                    public void convert(RecycleCommonViewHolder helper, FitmentMemberBean item, int position) {
                        LinearLayout layoutTelphone = helper.getView(R.id.layout_telphone);
                        LinearLayout layoutFitmentQr = helper.getView(R.id.layout_fitment_qr);
                        helper.setText(R.id.tv_type, FitmentMemberBean.getFitmentMenberType(mContext, item.getType()));
                        TextView name = helper.getView(R.id.tv_name);
                        name.setText(item.getName());
                        name.setTextColor(ContextCompat.getColor(mContext,R.color.common_font_normal));
                        // Only the first staff member of each period gets the green call icon.
                        // Other rows clear it, so a recycled row does not keep a stale icon.
                        if(position==0){
                            Drawable phone = ContextCompat.getDrawable(mContext,R.drawable.call_icon_green);
                            name.setCompoundDrawablesWithIntrinsicBounds(null,null,phone,null);
                        }else{
                            name.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                        }
                        layoutTelphone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The call and its analytics event fire only for the first member,
                                // matching the icon shown above. Taps on other rows do nothing.
                                if(position==0){
                                    new PhoneUtils(mContext).makeCall("",item.getMobile());
                                    LotuseeAndUmengUtils.onV40Event(FitmentMembersFragment.this.getContext(),"remodel_personel_phone_click");
                                }
                            }
                        });

                        layoutFitmentQr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("staffId",item.getStaffId());
                                FitmentMembersFragment.this.qStartActivity(FitmentMemberQRCodeActivity.class,bundle);
                            }
                        });
                    }
                });

            }
        };
        recycleView.setAdapter(adapter);

    }


    /**
     * 请求装修人员列表
     */
    private void requestFitmentMember(final boolean show) {
        // The current asset's room id is converted from a string to an int, and page curPage is
        // requested with a page size of 20.
        FitmentService fitmentService = RetrofitManager.createService(FitmentService.class);
        AdvancedRetrofitHelper.enqueue(
                FitmentMembersFragment.this,
                fitmentService.getFitmentMemberList(StringUtils.String2Int(DataConstants.getCurrentAssetBean().getRoomId()), curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<FitmentMemberListBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<FitmentMemberListBean>> call, SimplePagedListResp<FitmentMemberListBean> response) {
                        // A response without data returns early, leaving curPage and infos
                        // unchanged. The refresh state is still finished in onEnd.
                        if (response.getData() == null) {
                            return;
                        }
                        // Page 1 replaces the list, while later pages append to it. This relies on
                        // onRefresh resetting curPage before the call.
                        if (curPage == 1) {
                            infos.clear();
                        }
                        curPage++;
                        // The server's hasMore flag decides whether the list will ask for another
                        // page when scrolled to the end.
                        recycleView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        infos.addAll(response.getData().getResultList());

                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<FitmentMemberListBean>> call) {
                        loadComplete();
                    }
                }
        );
    }

    /**
     * Stops the pull-to-refresh indicator, redraws the adapter from infos and ends the load-more
     * state. It is called once per request, from onEnd.
     */
    private void loadComplete() {
        uamaRefreshView.refreshComplete();
        recycleView.notifyData();
        recycleView.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
       requestFitmentMember(false);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 before the request makes onSuccess clear the old rows instead of
        // appending to them.
        curPage = 1;
        requestFitmentMember(false);
    }


}
