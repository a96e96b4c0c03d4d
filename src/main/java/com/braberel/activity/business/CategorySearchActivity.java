/*
 * Shows a two-column grid of products matching a text query inside one category or label, fetched
 * 20 per page. Submitting a query or picking a sort tab resets curPage to 1 and calls
 * searchProductsResultList. Scrolling to the end, or tapping the error footer, asks for the next
 * page. These calls share the curPage, hasMore, mType and searchContent fields. The success
 * callback fills mDataList and stores the query in a per-user history preference while results
 * exist. Tapping a product's cart button animates toward the floating cart, and onResume refreshes
 * the cart badge for logged-in users.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.listen.SuccessListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.RecyclerViewStateUtils;
import com.braberel.utils.Utils;
import com.braberel.utils.ViewUtils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.braberel.view.recyclerview.HeaderSpanSizeLookup;
import com.braberel.view.recyclerview.LoadingFooter;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.NetStateUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.TypeSortView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Serves as its own click listener for the cancel button and as the cart-button listener handed to
 * ProductItemAdpter, which routes each cart tap to clickListener below.
 */
public class CategorySearchActivity extends BaseActivity implements View.OnClickListener, ProductItemAdpter.CartClickListener {

    /**
     * Filled by CategorySearchActivity_ViewBinding rather than by findViewById like the other
     * views in setupViews.
     */
    @BindView(R.id.tsv_sort_tab)
    TypeSortView tsvSortTab;
    @Override
    protected int getLayoutId() {
        return R.layout.search_category_product_layout;
    }
    FrameLayout all_layout;
    BusinessCircleService apiService;
    LinearLayout layout;
    EditTextWithDel etSearchComm;
    TextView tvCancelSearch;
    /**
     * Both ids come from the launching intent and may be null; labelId decides which search
     * endpoint is used, and categoryId is sent whenever it is non-empty.
     */
    String categoryId;
    String labelId;
    private RecyclerView mRecyclerView = null;
    private ShopCartView shopCartView;
    private ShoppingTrolleyAnim anim;

    @Override
    protected void setupViews() {

        apiService = RetrofitManager.createService(BusinessCircleService.class);
        categoryId = getIntent().getStringExtra("categoryId");
        labelId = getIntent().getStringExtra("labelId");
        // Inflated once with no parent; this placeholder is added to all_layout when a search
        // yields nothing and removed again when results arrive.
        layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.no_show, null);
        all_layout = findViewById(R.id.all_layout);
        etSearchComm = findViewById(R.id.et_search_comm);
        tvCancelSearch = findViewById(R.id.tv_cancel_search);
        tvCancelSearch.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.result_list);
        shopCartView = findViewById(R.id.shopping_cart_view);
        anim = new ShoppingTrolleyAnim(mContext);
        mDataAdapter = new ProductItemAdpter(this, mDataList, this);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        // Returning false lets the touch carry on to normal scrolling; the listener only hides the
        // keyboard.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DeviceUtils.closeKeyBoard(etSearchComm, mContext);
                return false;
            }
        });
        // The span lookup reads the adapter back from mRecyclerView, so setAdapter must run before
        // this point or the cast would get null.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) mRecyclerView.getAdapter(), ((GridLayoutManager) layoutManager).getSpanCount()));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        etSearchComm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action usually arrives with a null event, so the hardware Enter
                // check guards against null first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String content = etSearchComm.getText().toString().trim();
                    // A blank query shows a toast and still returns true, consuming the action
                    // without sending a request.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(mContext, R.string.business_input_product_name);
                        return true;
                    }
                    // A fresh query restarts at page 1 and forces the sort back to comprehensive,
                    // updating the tab so it matches the request.
                    searchContent = content;
                    curPage = 1;
                    mType = TypeSortView.Type.comprehensive;
                    tsvSortTab.setSortType(mType);
                    searchProductsResultList(mType);
                    DeviceUtils.closeKeyBoard(etSearchComm, mContext);
                    return true;
                }
                return false;
            }
        });
        shopCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                LotuseeAndUmengUtils.onEvent(CategorySearchActivity.this, "GoodsDetail_ShoppingCart_Click");
            }
        });
        // Changing sort keeps the current searchContent and reloads from page 1, so the success
        // callback replaces the list instead of appending.
        tsvSortTab.setListener(new TypeSortView.ChooseTypeListener() {
            @Override
            public void select(TypeSortView.Type type) {
                mType = type;
                curPage = 1;
                searchProductsResultList(mType);
            }
        });
    }

    /**
     * Updates the cart badge only when the response carries data; a failed call leaves the
     * previous count shown.
     */
    public void getShoppingCartCount() {
        AdvancedRetrofitHelper.enqueue(this, apiService.queryShoppingCartProductCount(), new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {

            @Override
            public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> response) {
                if (response.getData() != null) {
                    int count = response.getData().getProductCount();
                    shopCartView.setShopCartCount(count);
                }
            }
        });
    }

    @Override
    protected void initialized() {


    }

    /**
     * Moves str to the front of the "%&"-joined history for the current user and caps it at 10
     * entries. Example: stored "a%&b%&c" with str "b" gives list [a, c], then [b, a, c], saved as
     * "b%&a%&c". Older entries drop off once ten remain.
     */
    private void keepHistory(String str) {
        String s = PreferenceUtils.getPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
        ArrayList<String> list = new ArrayList<>();
        // An empty stored string is skipped so no blank entry enters the list.
        if (!TextUtils.isEmpty(s)) {
            for (int i = 0; i < s.split("%&").length; i++) {
                if (!str.equals(s.split("%&")[i])) {
                    list.add(s.split("%&")[i]);
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        list.add(0, str);
        builder.append(str);
        for (int i = 0; i < list.size(); i++) {
            if (i != 0 && !str.equals(list.get(i))) {
                // Only indices 1 to 9 are appended after str itself, giving at most 10 entries.
                if (i < 10) {
                    builder.append("%&" + list.get(i));
                }
            }
        }
        PreferenceUtils.setPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), builder.toString());
    }

    /**
     * Takes only the sort type as an argument; the query comes from searchContent and the page
     * from curPage, which callers set before calling.
     */
    public void searchProductsResultList(TypeSortView.Type type) {
        showProgressWin();

        // Rewrites the field with the searched text and puts the cursor at its end, so paging and
        // sort changes keep showing the active query.
        etSearchComm.setText(searchContent);
        etSearchComm.setSelection(etSearchComm.getText().length());
        Call<SimplePagedListResp<ProductDetailInfo>> listCall;
        Map<String, String> param = new HashMap<>();
        param.put("searchValue", searchContent);
        // A non-empty labelId selects the label endpoint and adds labelId; otherwise the category
        // endpoint is used.
        if (!TextUtils.isEmpty(labelId)) {
            param.put("labelId", labelId);
            listCall = apiService.searchLabelProductsResultList(param);
        } else {
            listCall = apiService.searchCategoryProductsResultList(param);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            param.put("categoryId", categoryId);
        }
        param.put("sortType", Utils.getSortType(type));
        // curPage is 1 for a new query or sort and grows by one after each non-empty page.
        param.put("curPage", "" + curPage);
        // The same 20 is passed to the footer state calls below.
        param.put("pageSize", "20");
        AdvancedRetrofitHelper.enqueue(this, listCall, new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {

            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                super.onSuccess(call, response);

                // Page 1 replaces the list: old items are cleared before new ones are added.
                if (curPage == 1) {
                    mDataList.clear();
                    mDataAdapter.notifyDataSetChanged();
                }
                if (response.getData() != null) {
                    // Only a non-empty page updates hasMore, shows the list and cart and advances
                    // curPage; an empty page leaves curPage and hasMore as they were.
                    if (!ListUtils.isNull(response.getData().getResultList())) {
                        hasMore = response.getData().getPageResult().isHasMore();
                        mDataList.addAll(response.getData().getResultList());
                        mDataAdapter.notifyDataSetChanged();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // The floating cart is shown whenever a page of results arrives.
                        shopCartView.setVisibility(View.VISIBLE);
                        ViewUtils.removeView(all_layout, layout);
                        ++curPage;
                    }
                    // Example: a first page with no items leaves mDataList empty, so the sort tab
                    // is hidden and the no-data placeholder is shown; once any items are held, the
                    // query is saved to history.
                    if (mDataList.size() > 0) {
                        keepHistory(searchContent);
                        tsvSortTab.setVisibility(View.VISIBLE);
                        ViewUtils.removeView(all_layout, layout);
                    } else {
                        tsvSortTab.setVisibility(View.GONE);
                        ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_data_view, R
                                .string.no_search_products);
                    }
                }
                dismissDig();
                // Every success resets the footer from Loading, so the next scroll to the end runs
                // onLoadNextPage again and checks hasMore.
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);

            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                dismissDig();
                // With a working network the footer returns to Normal; otherwise it shows the
                // network error state and mFooterClick retries the same page.
                if (NetStateUtils.isNetOk(CategorySearchActivity.this)) {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(CategorySearchActivity.this, mRecyclerView, 20, LoadingFooter.State.NetWorkError, mFooterClick);
                }

            }
        });


    }

    private int curPage = 1;
    /**
     * Starts true so the first scroll can page; afterwards it comes from the page result of each
     * non-empty page.
     */
    boolean hasMore = true;

    /**
     * A Loading footer marks a request in flight, so further end-of-list events are ignored until
     * the callback changes the footer state.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            if (hasMore) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(CategorySearchActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
                searchProductsResultList(mType);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(CategorySearchActivity.this, mRecyclerView, 20, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void scrollYLength(int y) {
            super.scrollYLength(y);


        }

        @Override
        public void currentVisiblePosition(int currentVisiblePosition) {
            super.currentVisiblePosition(currentVisiblePosition);

        }
    };
    /**
     * Retries with the unchanged curPage, so the page that failed is requested again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerViewStateUtils.setFooterViewState(CategorySearchActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
            searchProductsResultList(mType);
        }
    };

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.tv_cancel_search) { // 取消搜索
            finish();
        }
    }

    private ProductItemAdpter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    String searchContent = "";

    /**
     * Each constructor calls init, so the header layout is inflated whichever constructor the
     * framework or code uses.
     */
    public class ResultSampleHeader extends RelativeLayout {

        public ResultSampleHeader(Context context) {
            super(context);
            init(context);
        }

        public ResultSampleHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public ResultSampleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        TextView tvProductCount;

        /**
         * Passing this as the root attaches the inflated layout's children to this view, which
         * lets findViewById find the count text right after.
         */
        public void init(Context context) {
            inflate(context, R.layout.product_search_result_header, this);
            tvProductCount = findViewById(R.id.tv_product_counts);
        }

        public void setProductCounts(String count) {
        }
    }

    private ArrayList<ProductDetailInfo> mDataList = new ArrayList<ProductDetailInfo>();

    @Override
    public void clickListener(ProductDetailInfo item, View view) {
        // Only products with stock above zero start the animation; the tapped view's screen
        // position becomes its starting point.
        if (item.getProductStock() > 0) {
            int[] start_location = new int[2];
            view.getLocationOnScreen(start_location);
            addProductToCart(start_location, item);

        } else {
            ToastUtil.show(mContext, R.string.product_buy_tip_under_stock);
        }
    }

    /**
     * Shared by the sort tab, paging and retry, so later pages keep the sort the user picked.
     */
    TypeSortView.Type mType = TypeSortView.Type.comprehensive;

    /**
     * The product is added to the cart view only in the animation's success callback.
     */
    public void addProductToCart(int[] start_location, final ProductDetailInfo product) {
        anim.setAnim(start_location, shopCartView.getIconLayout(), new SuccessListener() {
            @Override
            public void success() {
                shopCartView.add(product);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed on every resume, not in setupViews, so changes made on other
        // screens show on return; guests skip the request.
        if (RolesUtil.isLogin()) {
            getShoppingCartCount();
        }
    }
}
