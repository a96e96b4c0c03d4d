/*
 * Shows one tab of the user's borrow orders as a pull-to-refresh, load-more list, filtered by the
 * lend status given at creation. A refresh resets the page to 1 and a load more raises it. Both
 * then call getBorrowRecords, which fetches 20 records per page and either replaces or appends to
 * the shared infos list before telling the view to redraw. The adapter lays out each card by its
 * lend status and routes taps to the QR page or, for returned orders, to borrowing the same goods
 * again.
 */
package com.belvabex.applet.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.applet.R;
import com.belvabex.applet.borrow.adapter.BorrowGoodsAdapter;
import com.belvabex.applet.borrow.bean.BorrowRecordBean;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BorrowRecordFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {

    UamaRefreshView frame;
    LoadView loadView;
    private RefreshRecyclerView recyclerView;
    RecycleCommonAdapter commonAdapter;
    /**
     * Lend status sent to the server; it stays -1 if no arguments were set and is then sent as the
     * string -1.
     */
    int type = -1;
    /**
     * Backing list handed to the adapter by reference, so it is edited in place rather than
     * replaced.
     */
    List<BorrowRecordBean> infos=new ArrayList<>();

    /**
     * Stores the lend status in the arguments bundle, so the value comes back with the fragment
     * rather than through a constructor.
     */
    public static BorrowRecordFragment newInstance(int type) {
        BorrowRecordFragment newFragment = new BorrowRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.butler_load_more_list;
    }

    @Override
    protected void initialized() {
        recyclerView = rootView.findViewById(R.id.recycle_view);
        frame=rootView.findViewById(R.id.material_style_ptr_frame);
        loadView=rootView.findViewById(R.id.load_view);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        // The adapter is created once, but each bind builds a fresh BorrowGoodsAdapter for the
        // card's nested goods list and passes the lend status along.
        recyclerView.setAdapter(commonAdapter = new RecycleCommonAdapter<BorrowRecordBean>(mContext, infos, R.layout.butler_borrow_record_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final BorrowRecordBean info, int position) {
                TextView tvBorrowStatus=helper.getView(R.id.tv_borrow_status);
                TextView tvHouseAddress=helper.getView(R.id.tv_house_address);
                TextView tvGiveBackTime=helper.getView(R.id.tv_give_back_time);
                TextView tvGiveBack=helper.getView(R.id.tv_give_back);
                LinearLayout layoutLendOut=helper.getView(R.id.layout_lent_out_time);
                TextView tvLendOutTime=helper.getView(R.id.tv_lend_out_time);
                TextView tv_borrow_again=helper.getView(R.id.tv_borrow_again);
                ImageView iv_arrow=helper.getView(R.id.iv_arrow);
                ImageView iv_qr=helper.getView(R.id.iv_qr);

                MyListView goodListView=helper.getView(R.id.lv_order_item);
                BorrowGoodsAdapter orderDealAdapter = new BorrowGoodsAdapter(mContext, info.getOrderGoodsList(), info.getLendStatus());
                goodListView.setAdapter(orderDealAdapter);
                tvLendOutTime.setText(info.getLendOutTime());
                // Status 0 means not yet lent out: the lend-out row is hidden, the QR entry shows,
                // and the header asks the user to borrow before the QR deadline.
                if(info.getLendStatus()==0){
                    layoutLendOut.setVisibility(View.GONE);
                    iv_arrow.setVisibility(View.VISIBLE);
                    iv_qr.setVisibility(View.VISIBLE);
                    tv_borrow_again.setVisibility(View.GONE);
                    tvGiveBack.setText("预计归还时间：");
                    tvGiveBackTime.setText(info.getPlanReturnTime());
                    tvBorrowStatus.setText(String.format("请于%s前借出", info.getQrCodeDeadline()));
                }else if(info.getLendStatus()==1){
                    layoutLendOut.setVisibility(View.VISIBLE);
                    iv_arrow.setVisibility(View.VISIBLE);
                    iv_qr.setVisibility(View.VISIBLE);
                    tv_borrow_again.setVisibility(View.GONE);
                    tvGiveBack.setText("预计归还时间：");
                    tvGiveBackTime.setText(info.getPlanReturnTime());
                    if(info.getIsTimeOut()==1){
                        tvBorrowStatus.setText("已超时："+info.getTimeOutString());
                    }else{
                        tvBorrowStatus.setText("");
                    }
                }else {
                    layoutLendOut.setVisibility(View.VISIBLE);
                    iv_arrow.setVisibility(View.GONE);
                    iv_qr.setVisibility(View.GONE);
                    tv_borrow_again.setVisibility(View.VISIBLE);
                    tvGiveBack.setText("归还时间：");
                    tvGiveBackTime.setText(info.getReturnTime());
                    tvBorrowStatus.setText("");
                }

                // Passes this order's goods list to the borrowing screen as a preset selection and
                // opens it with CLEAR_TOP, which clears activities above an existing instance. It
                // then closes the host activity.
                tv_borrow_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SelectGoodsList",(Serializable) info.getOrderGoodsList());
                        ArouterUtils.startActivity("/applet/BorrowToolsActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mActivity.finish();
                    }
                });
                // Taps on the nested goods list are handled like taps on the card itself; both
                // open the QR page for the order when isJumpQrActivity allows it.
                goodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if(isJumpQrActivity(info)){
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", info.getOrderId());
                            ArouterUtils.startActivity("/applet/BorrowToolsQrActivity", bundle);
                        }
                    }
                });
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        if(isJumpQrActivity(info)){
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", info.getOrderId());
                            ArouterUtils.startActivity("/applet/BorrowToolsQrActivity", bundle);
                        }
                    }
                });
                tvHouseAddress.setText(info.getLendUserRoomAddress());
            }
        });
        // Listeners are registered before autoRefreshData so the refresh it starts can reach
        // onRefresh.
        recyclerView.setLoadDataListener(this);
        frame.addOnRefreshListener(this);
        frame.autoRefreshData();
    }

    /**
     * Returns true only when the order has an id and is waiting to be lent out or is currently
     * lent out (status 0 or 1); returned orders never open the QR page.
     */
    private boolean isJumpQrActivity(BorrowRecordBean info){
        if(TextUtils.isEmpty(info.getOrderId())){
            return false;
        }else{
            return info.getLendStatus() == 0 || info.getLendStatus() == 1;
        }
    }


    /**
     * Requests page curPage with 20 items for this tab's status. The curPage in the response then
     * becomes the current page: page 1 replaces the list, and later pages append to it.
     */
    private void getBorrowRecords() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BorrowService.class)
                .borrowRecords( curPage, 20,type+""), new SimpleRetrofitCallback<SimplePagedListResp<BorrowRecordBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<BorrowRecordBean>> call, SimplePagedListResp<BorrowRecordBean> result) {
                // A response missing data, page info or the result list is ignored; the list and
                // page counter stay unchanged, and onEnd still ends the loading state.
                if (null == result.getData() || null==result.getData().getPageResult()||null==result.getData().getResultList()) {
                } else {
                    recyclerView.setCanLoadMore(result.getData().getPageResult().isHasMore());
                    curPage=result.getData().getPageResult().getCurPage();
                    // Clearing on page 1 keeps a refresh from duplicating items already shown.
                    if(curPage==1){
                        infos.clear();
                    }
                    infos.addAll(result.getData().getResultList());
                    recyclerView.notifyData();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<BorrowRecordBean>> call, String errorCode, String errorMsg) {
                // Never goes below 1, so a failed refresh leaves curPage at 1. After page 2 is
                // shown, a failed load more raises it to 3 and drops it back to 2.
                if (curPage > 1) {
                    curPage--;
                }
                ToastUtil.show(mContext, errorMsg);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<BorrowRecordBean>> call) {
                // Runs after both success and error. It stops the refresh and load-more indicators
                // and shows the empty view when no record has been loaded.
                frame.refreshComplete();
                recyclerView.loadMoreComplete();
                if(0==infos.size()){
                    loadView.loadCompleteNoDataAttr();
                }else{
                    loadView.loadComplete();
                }
            }
        });
    }

    /**
     * Page counter shared by onRefresh, onLoadMore and the request callbacks; it starts at 1.
     */
    private int curPage=1;

    @Override
    public void onLoadMore() {
        // The counter is raised before the request and is lowered again on error, so a failed
        // page is requested again on the next load more.
        curPage++;
        getBorrowRecords();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess clear the list before adding the new first page.
        curPage=1;
        getBorrowRecords();
    }

}
