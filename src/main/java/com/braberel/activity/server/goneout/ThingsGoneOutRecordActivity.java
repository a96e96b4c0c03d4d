/*
 * Shows the current user's goods-out records as a paged, pull-to-refresh list. initialized wires
 * the adapter, the load-more listener and the refresh listener, then starts a refresh. onRefresh
 * and onLoadMore set curPage and call getThingsGoneOutRecords, which requests 20 records of that
 * page. The callback takes the page number back from the server, clears the shared infos list on
 * page 1, appends the rows and redraws; an error undoes a load-more page step, and onEnd stops
 * both spinners and picks the empty or content state.
 */
package com.braberel.activity.server.goneout;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.xflc.main.api.ServeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ThingsGoneOutRecordActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {

    @BindView(com.belvabex.base.R.id.recycle_view)
    RefreshRecyclerView recycleView;

    @BindView(com.belvabex.mine.R.id.load_view)
    LoadView loadView;

    @BindView(R.id.material_style_ptr_frame)
    UamaRefreshView refreshView;

    @BindView(R.id.all_layout)
    FrameLayout allLayout;

    /**
     * One-based page number: onLoadMore raises it, onRefresh sets it to 1, a successful response
     * overwrites it with the server's page, and a failed one steps it back but never below 1.
     */
    private int curPage = 1;
    /**
     * The same list is handed to the adapter below, so the callback changes it in place and then
     * calls notifyData to redraw.
     */
    List<ThingGoneOutListInfo> infos = new ArrayList<>();
    RecycleCommonAdapter recycleCommonAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_things_gone_out_recored;
    }

    @Override
    public String getBigTitle() {
        return "物品记录";
    }

    @Override
    protected void initialized() {
        RefreshLinearLayoutManager layoutManager = new RefreshLinearLayoutManager(mContext);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(recycleCommonAdapter = new RecycleCommonAdapter<ThingGoneOutListInfo>(mContext, infos, R.layout.layout_thing_out_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, ThingGoneOutListInfo item, int position) {
                helper.setText(R.id.tv_things_name, item.getGoods());

                helper.setText(R.id.tv_time, item.getRegisterTime());

                ImageView imageViewQr = helper.getView(R.id.img_qr);


                UamaImageView imgThings = helper.getView(R.id.things_img);
                imgThings.setImage(item.getGoodsIcon());

                TextView tvStatus = helper.getView(R.id.tv_status);

                // Status 1 means not yet out: main-colour label, QR icon and arrow shown, user
                // line blanked. Any other value means gone out: grey label, registrant's name, QR
                // icon and arrow hidden. Each branch sets every view the other sets, so a row
                // keeps nothing from an earlier item.
                if (item.getOutStatus() == 1) {
                    tvStatus.setText("未出门");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_main));
                    helper.setText(R.id.tv_username, "");

                    imageViewQr.setVisibility(View.VISIBLE);
                    helper.setViewVisible(R.id.img_arrow, true);
                } else {
                    tvStatus.setText("已出门");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));

                    helper.setText(R.id.tv_username, "登记人：" + item.getRegisterUser());
                    imageViewQr.setVisibility(View.GONE);
                    helper.setViewVisible(R.id.img_arrow, false);
                }

                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Only records not yet out react to a tap, opening the QR screen with the
                        // record's goodsOutId; gone-out rows do nothing.
                        if (item.getOutStatus() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsOutId", item.getGoodsOutId());
                            ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutQrActivity", bundle);
                        }
                    }
                });
            }
        });
        recycleView.setLoadDataListener(this);
        refreshView.addOnRefreshListener(this);
        // initialized never calls getThingsGoneOutRecords directly; the first page is requested
        // through this refresh.
        refreshView.autoRefreshData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; a failed request steps it back in onError.
        curPage++;
        getThingsGoneOutRecords();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        getThingsGoneOutRecords();
    }

    private void getThingsGoneOutRecords() {
        // Asks for page curPage with 20 records, filtered by the logged-in user's id.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServeService.class).listOutInfo(DataConstants.getCurrentUser().getUserId(), curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<ThingGoneOutListInfo>>() {

                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ThingGoneOutListInfo>> call, SimplePagedListResp<ThingGoneOutListInfo> result) {
                        // A response missing its data, page info or record list is dropped,
                        // leaving the list and load-more flag as they were.
                        if (result.getData() == null || result.getData().getPageResult() == null || result.getData().getResultList() == null) {
                            return;
                        }
                        recycleView.setCanLoadMore(result.getData().getPageResult().isHasMore());

                        // The page number comes from the response, not the request; page 1 clears
                        // the old rows so a refresh replaces the list. Example: after pages 1 and
                        // 2 hold 40 rows, a refresh returns page 1 and infos shrinks to that
                        // page's rows.
                        curPage = result.getData().getPageResult().getCurPage();
                        if (curPage == 1) {
                            infos.clear();
                        }
                        infos.addAll(result.getData().getResultList());
                        recycleView.notifyData();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<ThingGoneOutListInfo>> call, String code, String msg) {
                        // Undoes the step made by onLoadMore: if page 3 fails, curPage goes back
                        // to 2 so the next load-more asks for 3 again; a failed refresh stays at
                        // 1.
                        if (curPage > 1) {
                            curPage--;
                        }
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<ThingGoneOutListInfo>> call) {
                        refreshView.refreshComplete();
                        recycleView.loadMoreComplete();
                        // Judged on the whole list: a refresh returning no rows leaves infos empty
                        // and shows the no-data view, while a failed load-more keeps the rows
                        // already shown.
                        if (infos.size() == 0) {
                            loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_default_message);
                        } else {
                            loadView.loadComplete();
                        }
                    }
                });
    }
}
