/*
 * Shows a two-column, paged product grid for one label or one category, loading 20 items per
 * request, and lets the user change the sort order, search within the same label or category, and
 * scroll back to the top. initialized() reads the intent extras, binds the shared productInfoList
 * to the adapter and sends the first request. Later requests come from the load-more listener and
 * the sort tabs, and all of them go through getProductList. curPage, mType, requestSeq and
 * hasLoadFinish are shared between these triggers and the async callbacks, which apply only the
 * newest response and either reset the list or append to it.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.common.view.mannger.RefreshGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 根据标签获取商品列表
 */
public class TagProductListActivity extends BaseActivity implements View.OnClickListener, ProductItemAdpter.CartClickListener {
    BusinessCircleService apiService;
    private RefreshRecyclerView recyclerView;
    private RecycleCommonAdapter adapter;

    /**
     * Next page to request, starting at 1; it advances only after a page returns items, and goes
     * back to 1 when the sort changes.
     */
    private int curPage = 1;
    /**
     * Backing list for the adapter built in setDummyData; responses change it in place, so it must
     * not be replaced after the adapter exists or the grid stops seeing updates.
     */
    private List<ProductDetailInfo> productInfoList = new ArrayList<>();
    private LoadView emptyView;
    /**
     * Holds a category id or a label id, depending on whether the categoryLevel extra is present.
     */
    private String subRelationId;
    private ImageView ivGotoTop;
    private String subName;

    @BindView(R.id.tsv_sort_tab)
    TypeSortView tsvSortTab;

    TypeSortView.Type mType = TypeSortView.Type.comprehensive;
    /**
     * Gate for sort-tab taps: a tap sets it false and each onEnd sets it true, and taps made while
     * it is false are ignored.
     */
    private boolean hasLoadFinish = true;
    /**
     * Counts product list requests. Only the response of the latest request is applied.
     */
    private int requestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.tag_product_list;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        subRelationId = getIntent().getStringExtra("subRelationId");
        subName = getIntent().getStringExtra("subName");
        StyleUtil.customStyleWithRight(this, subName, R.mipmap.search_icon_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Uses the same categoryLevel test as getProductList to decide whether the search
                // gets the id as a category or as a label.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("categoryLevel"))) {
                    bundle.putString("categoryId", subRelationId);
                } else {
                    bundle.putString("labelId", subRelationId);
                }
                ArouterUtils.startActivity("/uama_lift/CategorySearchActivity", bundle);
            }
        });
        // Created before setDummyData, so the adapter and the response callbacks share this one
        // instance.
        productInfoList = new ArrayList<>();
        recyclerView = (RefreshRecyclerView)findViewById(R.id.scroll);
        emptyView = (LoadView)findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new RefreshGridLayoutManager(mContext, 2));
        setDummyData(recyclerView);
        subRelationId = getIntent().getStringExtra("subRelationId");
        getProductList(mType);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getProductList(mType);
            }
        });
        recyclerView.addOnScrollListener(mOnScrollListener);
        ivGotoTop = (ImageView) findViewById(R.id.iv_goto_top);
        ivGotoTop.setOnClickListener(this);
        tsvSortTab.setListener(new TypeSortView.ChooseTypeListener() {
            @Override
            public void select(TypeSortView.Type type) {
                // A new sort starts from page 1, and the gate stays closed until a request's onEnd
                // reopens it.
                if (hasLoadFinish) {
                    mType = type;
                    curPage = 1;
                    getProductList(mType);
                    hasLoadFinish = false;

                }

            }
        });
    }

    /**
     * Builds the page request from curPage, a fixed page size of 20 and the sort type, then uses
     * the category endpoint when the categoryLevel extra is non-empty and the label endpoint
     * otherwise.
     */
    public void getProductList(TypeSortView.Type type) {
        // Every caller in this class passes mType, so this reset takes effect only for a caller
        // passing a different type.
        if (mType != type) {
            mType = type;
            curPage = 1;
        }
        // Each call takes a new sequence number and its callbacks compare it with requestSeq; if
        // page 2 of the old sort and page 1 of a new sort are both in flight, only the later
        // request's result reaches the list.
        final int seq = ++requestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(20));
        params.put("sortType", Utils.getSortType(mType));
        Call call;
        if(!TextUtils.isEmpty(getIntent().getStringExtra("categoryLevel"))){
            params.put("categoryLevel", getIntent().getStringExtra("categoryLevel"));
            params.put("categoryId", subRelationId);
            call = apiService.categoryProductsResultList(params);
        } else {
            params.put("labelId", subRelationId);
            call = apiService.getGoodsListByLabel(params);
        }

        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                super.onSuccess(call, response);
                if (seq != requestSeq) {
                    return;
                }
                recyclerView.loadMoreComplete();
                // Page 1 replaces the list instead of appending to it, which is how a sort change
                // clears the old results.
                if (curPage == 1) {
                    productInfoList.clear();
                }
                // A response without data changes nothing beyond ending the load-more state above.
                if (response.getData() != null) {
                    // An empty page leaves curPage and the can-load-more flag unchanged; a
                    // non-empty page advances the page, so page 1 with 20 items sets curPage to 2
                    // for the next load-more.
                    if(!ListUtils.isNull(response.getData().getResultList())){
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        productInfoList.addAll(response.getData().getResultList());
                        curPage ++;
                        recyclerView.notifyData();
                    }
                    // The empty state is judged on the whole accumulated list, so an empty later
                    // page after earlier ones keeps the grid visible.
                    if(ListUtils.isNull(productInfoList)){
                        emptyView.loadCompleteNoData(getString(R.string.no_xianguan_data));
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.loadComplete();
                    }
				}
            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                if (seq != requestSeq) {
                    return;
                }
                // Any error, on any page, replaces the grid with the no-data view, even if earlier
                // pages were shown.
                emptyView.loadCompleteNoData(getString(R.string.no_xianguan_data));
                recyclerView.setVisibility(View.GONE);
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ProductDetailInfo>> call) {
                super.onEnd(call);
                // Reopens the sort gate without checking seq, so a discarded response also reopens
                // it.
                hasLoadFinish = true;
            }
        });

    }


    @Override
    public void onClick(View v) {
        if ( v.getId() == R.id.iv_goto_top){
        recyclerView.smoothScrollToPosition(0);
        }
    }
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
        }

        @Override
        public void scrollYLength(int dy) {
            super.scrollYLength(dy);
            // The button appears once -dy is more than five display heights; on a 1920-pixel-high
            // display, -dy must be above 9600.
            if (0 - dy > DeviceUtils.getDisplayHeight(mContext) * 5) { // 滚动5屏，显示回到顶端按钮
                setGoToTopBtnStatus(true);
            } else {
                setGoToTopBtnStatus(false);
            }
        }

        @Override
        public void currentVisiblePosition(int currentPos) {
            super.currentVisiblePosition(currentPos);
        }
    };


    /**
     * Connects the grid to productInfoList and registers this activity as the cart click listener,
     * whose clickListener has an empty body.
     */
    protected void setDummyData(RecyclerView recyclerView) {

        ProductItemAdpter productItemAdpter = new ProductItemAdpter(mContext,productInfoList,this);
        recyclerView.setAdapter(productItemAdpter);
    }

    /**
     * 设置回到顶端按钮的状态
     */
    public void setGoToTopBtnStatus(boolean isShow) {
        if (isShow) {
            ivGotoTop.setVisibility(View.VISIBLE);
        } else {
            ivGotoTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void clickListener(ProductDetailInfo item, View v) {
    }
}
