/*
 * Runs a keyword product search, optionally limited to one store, and shows the results in a
 * two-column grid that loads further pages as the user scrolls. Submitting a term resets curPage
 * to 1 and calls searchProductsResultList. The scroll listener and the footer retry click call the
 * same method with the current curPage, and each non-empty page advances curPage. The curPage,
 * hasMore and mDataList fields are shared between the request callbacks and the scroll listener.
 * Successful searches that leave results on screen are saved to a per-user history in preferences.
 * Tapping an in-stock item's cart button animates it into the cart view, and the cart count is
 * refreshed from the server on each resume while logged in.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.RecyclerViewStateUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Serves as the click listener for the cancel button and as the adapter's cart-button callback.
 */
public class ProductSearchActivity extends BaseActivity implements View.OnClickListener, ProductItemAdpter.CartClickListener {
    FrameLayout all_layout;
    TextView tvCancelSearch;
    EditTextWithDel etSearchComm;
    BusinessCircleService apiService;
    String storeId;
    /**
     * Holds the next page to request and starts at 1. Page 1 replaces the list, and any later page
     * is appended to it.
     */
    private int curPage = 1;
    /**
     * Updated only when a page comes back non-empty. An empty page leaves the previous value in
     * place.
     */
    boolean hasMore = true;
    LinearLayout layout;
    private RecyclerView mRecyclerView = null;
    private ProductItemAdpter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Holds the last submitted term. Paging requests reuse it, so later pages stay on the same
     * query.
     */
    String searchContent = "";
    private ArrayList<ProductDetailInfo> mDataList = new ArrayList<>();
    private ShopCartView shopCartView;
    private ShoppingTrolleyAnim anim;

    @Override
    protected int getLayoutId() {
        return R.layout.product_search_layout;
    }

    @Override
    protected void setupViews() {
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        storeId = getIntent().getStringExtra("storeId");
        // This "no data" view is inflated once and then added to or removed from all_layout
        // according to the result count.
        layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.no_show, null);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        etSearchComm = (EditTextWithDel) findViewById(R.id.et_search_comm);
        tvCancelSearch = (TextView) findViewById(R.id.tv_cancel_search);
        tvCancelSearch.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.result_list);
        shopCartView = (ShopCartView) findViewById(R.id.shopping_cart_view);
        anim = new ShoppingTrolleyAnim(mContext);
        // The adapter reads mDataList directly, so callbacks change that list in place and then
        // notify the adapter.
        mDataAdapter = new ProductItemAdpter(this, mDataList, this);

        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        // Hides the soft keyboard when the list is touched. Returning false lets the touch still
        // reach the RecyclerView, so scrolling keeps working.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //让软件盘隐藏
                closeKeyBoard(etSearchComm, mContext);
                return false;
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // HeaderSpanSizeLookup gets the wrapping adapter and the span count of 2. This presumably
        // lets header and footer rows span the full width while products take one column each.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // Handles both the IME search action and a hardware Enter key. Returning true consumes the
        // event in either case, even when the input was empty and only a toast was shown.
        etSearchComm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //软键盘搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String searchContentTemp = etSearchComm.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContentTemp)) {
                        ToastUtil.show(mContext, R.string.business_input_product_name);
                    } else {
                        searchContent = searchContentTemp;
                        // A new term must restart at page 1, so the success callback clears the
                        // old results instead of appending to them.
                        curPage = 1;
                        searchProductsResultList();
                        closeKeyBoard(etSearchComm, mContext);
                    }
                    return true;
                }
                return false;
            }
        });
        shopCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //购物车
                ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                LotuseeAndUmengUtils.onEvent(ProductSearchActivity.this, "GoodsDetail_ShoppingCart_Click");
            }
        });
    }

    /**
     * Hides the soft input attached to the given field's window.
     */
    private void closeKeyBoard(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    protected void initialized() {

    }

    /**
     * 显示不同的商品列表
     */
    public void searchProductsResultList() {
        showProgressWin();
        // Writes the term back into the field and moves the cursor to the end, so the box always
        // shows the query being fetched, including during paging.
        etSearchComm.setText(searchContent);
        etSearchComm.setSelection(etSearchComm.getText().length());
        Map<String, String> param = new HashMap<>();
        param.put("keyword", searchContent);
        Call<SimplePagedListResp<ProductDetailInfo>> call = apiService.productSearchResultList(param);//搜索
        if (!TextUtils.isEmpty(storeId)) {
            param.put("storeId", storeId);
        }
        param.put("curPage", curPage + "");
        // The page size of 20 matches the value passed to the footer-state calls.
        param.put("pageSize", "20");
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                super.onSuccess(call, response);
                // On page 1 the old results are dropped before the new ones arrive. A first page
                // that comes back empty therefore leaves an empty list and shows the no-data view.
                if (curPage == 1) {
                    mDataList.clear();
                    mDataAdapter.notifyDataSetChanged();
                }
                if (response.getData() != null) {
                    // hasMore, curPage and the visibility changes advance only on a non-empty
                    // page. An empty later page keeps curPage unchanged, so it would be requested
                    // again.
                    if (!ListUtils.isNull(response.getData().getResultList())) {
                        hasMore = response.getData().getPageResult().isHasMore();
                        mDataList.addAll(response.getData().getResultList());
                        mDataAdapter.notifyDataSetChanged();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        shopCartView.setVisibility(View.VISIBLE);
                        ViewUtils.removeView(all_layout, layout);
                        curPage++;
                    }
                    // The check uses the whole accumulated list, not this page. For example, page
                    // 1 with 20 items followed by an empty page 2 still counts as results, saves
                    // the term to history and keeps the grid visible.
                    if (mDataList.size() > 0) {
                        keepHistory(searchContent);
                        ViewUtils.removeView(all_layout, layout);
                    } else {
                        ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_data_view, R.string.no_search_products);
                    }
                }
                dismissDig();
                // The footer is set to TheEnd after every success. onLoadNextPage only refuses to
                // fetch while the footer is in Loading, so TheEnd does not block further paging
                // while hasMore is true.
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);
            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                dismissDig();
                // When the network is reachable the footer simply goes back to Normal. When it is
                // not, the footer shows a network-error state whose click retries through
                // mFooterClick.
                if (NetStateUtils.isNetOk(ProductSearchActivity.this)) {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(ProductSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.NetWorkError, mFooterClick);
                }
            }
        });
    }

    /**
     * 存储搜索的历史记录
     *
     * @param searchContent
     */
    private void keepHistory(String searchContent) {
        String historySearch = PreferenceUtils.getPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
        ArrayList<String> historySearchStr = new ArrayList<>();
        if (!TextUtils.isEmpty(historySearch)) {
            for (int i = 0; i < historySearch.split("%&").length; i++) {
                if (!searchContent.equals(historySearch.split("%&")[i])) {
                    historySearchStr.add(historySearch.split("%&")[i]);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        historySearchStr.add(0, searchContent);
        sb.append(searchContent);
        // Index 0 is the new term, which has already been appended, so the loop skips it. The i <
        // 10 check drops entries at index 10 and beyond.
        for (int i = 0; i < historySearchStr.size(); i++) {
            if (i == 0) {
                continue;
            }
            if (!searchContent.equals(historySearchStr.get(i)) && i < 10) {
                sb.append("%&" + historySearchStr.get(i));
            }
        }
        PreferenceUtils.setPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), sb.toString());
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_cancel_search) {
            finish();

        }
    }

    /**
     * Only items with stock above zero are added. The button's on-screen position is passed as the
     * start point of the fly-to-cart animation.
     */
    @Override
    public void clickListener(ProductDetailInfo item, View v) {
        if (item.getProductStock() > 0) {
            int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
            v.getLocationOnScreen(startLocation);// 这是获取购买按钮的在屏幕的X、Y坐标
            addProductToCart(startLocation, item);
        } else {
            ToastUtil.show(mContext, R.string.product_buy_tip_under_stock);
        }
    }

    /**
     * The product is added to the cart view only in the animation's success callback, so the add
     * happens after the animation ends and not when the button is tapped.
     */
    public void addProductToCart(int[] startLocation, final ProductDetailInfo product) {
        anim.setAnim(startLocation, shopCartView.getIconLayout(), new SuccessListener() {
            @Override
            public void success() {
                shopCartView.add(product);
            }
        });
    }

    /**
     * A header view that inflates product_search_result_header into itself and looks up the count
     * TextView. Every constructor routes through init.
     */
    public class ResultSampleHeader extends RelativeLayout {
        TextView tvProductCount;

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

        public void init(Context context) {
            inflate(context, R.layout.product_search_result_header, this);
            tvProductCount = (TextView) findViewById(R.id.tv_product_counts);
        }

        public void setProductCounts(String productCounts) {
        }
    }


    /**
     * Drives paging. A scroll to the end is ignored while the footer is already Loading, which
     * prevents two requests for the same page.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);


            // 设置正在加载更多
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                Log.d("@ListPager", "the state is Loading, just wait..");
                return;
            }

            //列表是否全部加载完毕
            if (hasMore) {
                RecyclerViewStateUtils.setFooterViewState(ProductSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
                searchProductsResultList();

            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(ProductSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.TheEnd, null);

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
     * Retry handler for the network-error footer. It requests the same curPage again, since
     * curPage advances only on a non-empty success.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(ProductSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
            searchProductsResultList();

        }
    };

    /**
     * 如果已经登录了要显示购物车里面的数量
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the count also reflects changes made on other screens such as
        // the cart page. It runs only for logged-in users.
        if (RolesUtil.isLogin()) {
            getShoppingCartCount();
        }
    }
}
