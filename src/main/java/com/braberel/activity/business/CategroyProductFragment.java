/*
 * Shows one category's products as a two-column grid, loaded 20 at a time and sorted by the
 * current TypeSortView.Type. onCreateView creates the adapter over productInfoList, reads
 * sectionCategoryId from the arguments and requests page 1. Each load-more event calls
 * getProductList with the same type, so the next page is appended. Passing a different type
 * restarts paging from page 1, and that reply replaces the list. The scroll listener tells the
 * hosting CategoryProductListActivity to show its go-to-top button once the list has scrolled past
 * five screen heights; hasLoadFinish() reports whether a request is still pending.
 */
package com.braberel.activity.business;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.common.view.mannger.RefreshGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CategroyProductFragment extends BaseFragment implements ProductItemAdpter.CartClickListener {

    /**
     * Next page to request, starting at 1. It is raised only after a page with items arrives, so a
     * failed or empty reply asks for the same page next time.
     */
    private int curPage = 1;
    private RecycleCommonAdapter adapter;
    private RefreshRecyclerView recyclerView;
    private LoadView emptyView;
    /**
     * The list is passed to the adapter in setDummyData and afterwards only changed in place with
     * clear and addAll.
     */
    private List<ProductDetailInfo> productInfoList = new ArrayList<>();
    private String sectionCategoryId;
    /**
     * Last go-to-top status sent to the host activity, returned by showTopBtn.
     */
    private boolean toTopBtnShow = false;
    /**
     * Current sort. Passing a different value to getProductList replaces it and restarts paging.
     */
    TypeSortView.Type mType = TypeSortView.Type.comprehensive;
    /**
     * Set in onAttach and used by the scroll listener to read the display height.
     */
    Activity mActivity;

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
        }

        @Override
        public void scrollYLength(int scrollYLength) {
            super.scrollYLength(scrollYLength);
            // The value is negated, so the button shows only when scrollYLength is below minus
            // five display heights. For a 1920-pixel display the limit is 9600: -10000 shows the
            // button and -9000 hides it.
            if ((0 - scrollYLength) > DeviceUtils.getDisplayHeight(mActivity) * 5) {
                toTopBtnShow = true;
                setIvGoTopStatus(true);
            } else {
                toTopBtnShow = false;
                setIvGoTopStatus(false);
            }
        }

        @Override
        public void currentVisiblePosition(int currPos) {
            super.currentVisiblePosition(currPos);
        }
    };
    BusinessCircleService apiService;

    /**
     * True while no product request is pending; false from the start of getProductList until onEnd
     * runs.
     */
    private boolean hasLoadFinish = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        curPage = 1;
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        Activity activity = getActivity();
        // A fresh list is created before setDummyData, so the adapter receives the list that later
        // replies fill.
        productInfoList = new ArrayList<>();
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.scroll);
        emptyView = (LoadView) view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new RefreshGridLayoutManager(activity, 2));
        setDummyData(recyclerView);
        // The fragment must be created with an arguments bundle. A null bundle makes this call
        // throw.
        sectionCategoryId = getArguments().getString("sectionCategoryId");

        // mType has not changed here, so this requests curPage 1.
        getProductList(mType);

        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Reusing mType keeps paging going instead of resetting to page 1.
                getProductList(mType);
            }
        });
        recyclerView.addOnScrollListener(mOnScrollListener);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }


    public boolean hasLoadFinish() {
        return hasLoadFinish;
    }


    /**
     * Passing the current type requests page curPage; passing another type switches the sort and
     * requests page 1.
     */
    public void getProductList(TypeSortView.Type type) {
        hasLoadFinish = false;
        if (mType != type) {
            mType = type;
            curPage = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(20));
        params.put("categoryId", sectionCategoryId);
        params.put("sortType", Utils.getSortType(mType));

        AdvancedRetrofitHelper.enqueue(this, apiService.categoryProductsResultList(params), new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo>  response) {
                super.onSuccess(call, response);
                recyclerView.loadMoreComplete();
                // Page 1 replaces everything: on the first load, and after a sort change reset
                // curPage. The list is cleared even if the reply has no data.
                if (curPage == 1) {
                    productInfoList.clear();
                }
                if (response.getData() != null) {
                    // An empty page leaves curPage and the load-more flag unchanged.
                    if (!ListUtils.isNull(response.getData().getResultList())) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        productInfoList.addAll(response.getData().getResultList());
                        curPage++;
                        recyclerView.notifyData();
                    }
                    // The empty view depends on the whole accumulated list, so an empty later page
                    // keeps the items already shown.
                    if (ListUtils.isNull(productInfoList)) {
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
                // On error the grid is hidden and the no-data text shown, whichever page was being
                // requested.
                emptyView.loadCompleteNoData(getString(R.string.no_xianguan_data));
                recyclerView.setVisibility(View.GONE);
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ProductDetailInfo>> call) {
                super.onEnd(call);
                // Cleared in onEnd, after the success or error handling above has run.
                hasLoadFinish = true;
            }
        });
    }

    /**
     * Despite the name, this installs the real product adapter over productInfoList, with this
     * fragment as its cart click listener.
     */
    protected void setDummyData(RecyclerView recyclerView) {
        ProductItemAdpter productItemAdpter = new ProductItemAdpter(getActivity(), productInfoList, this);
        recyclerView.setAdapter(productItemAdpter);
    }


    public void scrollTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    private void setIvGoTopStatus(boolean status) {
        // The host is cast to CategoryProductListActivity, so any other host activity throws here.
        // A null activity, as when the fragment is detached, is skipped.
        CategoryProductListActivity activity = (CategoryProductListActivity) getActivity();
        if (activity != null) {
            activity.setGoToTopBtnStatus(status);
        }
    }

    public boolean showTopBtn() {
        return toTopBtnShow;
    }

    @Override
    public void clickListener(ProductDetailInfo bean, View v) {
        // The out-of-stock toast shows when stock is zero or less. The analytics event below is
        // logged in either case.
        if(bean.getProductStock() <= 0){
            ToastUtil.show(getContext(),R.string.product_buy_tip_under_stock);
        }
        LotuseeAndUmengUtils.onEvent(getActivity(), "ServiceCategory_ShoppingCart_AddClick");
    }

    /**
     * Returns the sort used by the latest request, so a caller can compare it before asking for
     * another type.
     */
    public TypeSortView.Type getSortType() {
        return mType;
    }
}
