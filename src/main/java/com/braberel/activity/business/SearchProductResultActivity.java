/*
 * Runs a product search screen with a search box, a sort tab, a two-column grid of paged results
 * with a loading footer, a panel of hot terms that also shows the no-result state, and a cart
 * icon. Every search trigger (keyboard search, hot-term tap, sort change, scrolling to the end,
 * footer retry) sets curPage and mType and then calls searchProductsResultList, which reads
 * searchContent, curPage and mType. On success, that callback clears or extends mDataList and
 * advances curPage. searchSeq tags each request so that only the newest response changes the
 * screen. Adding to the cart posts the product, then animates to the cart icon, and onResume
 * refreshes the cart count for logged-in users.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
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

public class SearchProductResultActivity extends BaseActivity implements View.OnClickListener, ProductItemAdpter.CartClickListener {

    /**
     * 1-based page sent with the next request; a successful response with data increments it, and
     * every new query or sort change resets it to 1, which also tells the callback to clear the
     * old results.
     */
    private int curPage = 1;
    /**
     * Incremented for every product search request; a response whose number no longer matches
     * belongs to an older request and is ignored.
     */
    private int searchSeq = 0;
    /**
     * Taken from the server's page result; while false, reaching the end of the list shows the end
     * footer instead of sending a request.
     */
    boolean hasMore = true;
    private RecyclerView mRecyclerView = null;
    private ProductItemAdpter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Intent extra shown as the box hint and used as the query when the box is submitted empty.
     */
    String hotFirstProduct = "";
    /**
     * Current query; searchProductsResultList does nothing while this is empty.
     */
    String searchContent = "";
    EditTextWithDel etSearchComm;
    TextView tvCancelSearch;
    private SearchProductView searchProductView;
    BusinessCircleService apiService;
    private ShoppingTrolleyAnim anim;
    private ShopCartView shopCartView;
    /**
     * True until the first request starts; only used to choose which analytics event a hot-term
     * tap reports.
     */
    private boolean isDefaultPage = true;
    @BindView(R.id.tsv_sort_tab)
    TypeSortView tsvSortTab;
    /**
     * Sort sent with every request; new text or hot-term searches reset it to comprehensive.
     */
    TypeSortView.Type mType = TypeSortView.Type.comprehensive;

    @Override
    protected int getLayoutId() {
        return R.layout.search_product_result_layout;
    }

    @Override
    protected void setupViews() {
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        hotFirstProduct = getIntent().getStringExtra("hotFirstProduct");

        etSearchComm = (EditTextWithDel) findViewById(R.id.et_search_comm);
        if (!TextUtils.isEmpty(hotFirstProduct))
            etSearchComm.setHint(hotFirstProduct);
        tvCancelSearch = (TextView) findViewById(R.id.tv_cancel_search);
        tvCancelSearch.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.result_list);
        shopCartView = (ShopCartView) findViewById(R.id.shopping_cart_view);
        shopCartView.setOnClickListener(this);
        anim = new ShoppingTrolleyAnim(mContext);
        // The adapter is built over mDataList, which the search callback mutates in place before
        // calling notifyDataSetChanged.
        mDataAdapter = new ProductItemAdpter(this, mDataList, this);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏键盘
                DeviceUtils.closeKeyBoard(etSearchComm, mContext);
                // Returning false lets the list still scroll after the keyboard is closed.
                return false;
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter)mRecyclerView.getAdapter(),manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        searchProductView = (SearchProductView) findViewById(R.id.search_product_view);
        // A tapped hot term starts a fresh search with the same reset as a keyboard search: page
        // 1, comprehensive sort and hasMore true.
        searchProductView.setOnTextClickListener(new SearchProductView.OnClickListener() {
            @Override
            public void onClick(String content) {
                DeviceUtils.closeKeyBoard(etSearchComm, mContext);
                searchContent = content;
                curPage = 1;
                mType = TypeSortView.Type.comprehensive;
                tsvSortTab.setSortType(mType);
                hasMore = true;
                searchProductsResultList(mType);
                if (isDefaultPage)
                    LotuseeAndUmengUtils.onEvent(SearchProductResultActivity.this, "BusinessSearch_Default_HotMark_Click");
                else
                    LotuseeAndUmengUtils.onEvent(SearchProductResultActivity.this, "BusinessSearch_NoResult_HotMark_Click");
            }

            @Override
            public void onTouchEvenet() {
                DeviceUtils.closeKeyBoard(etSearchComm, mContext);
            }
        });
        etSearchComm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key; event can be null for
                // editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String content = etSearchComm.getText().toString();
                    // An empty box falls back to the hint term, while whitespace-only text leaves
                    // searchContent unchanged, so the previous query is sent again.
                    if (TextUtils.isEmpty(content))
                        searchContent = hotFirstProduct;
                    else if (!TextUtils.isEmpty(content.trim())) {
                        searchContent = content;
                    }
                    hasMore = true;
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
        getHotSearchList();
        // A sort change restarts at page 1 with the current query; hasMore is left as it was.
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
     * Fills the hot-term panel from the server; no failure handling is attached here.
     */
    private void getHotSearchList() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getHotSearchList(), new SimpleRetrofitCallback<SimpleListResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> resp) {
                searchProductView.getHotSearchProductList(resp.getData());
            }
        });
    }

    /**
     * Keeps per-user search history in one preference string, newest first, entries joined by
     * "%&". Example: stored "b%&a" and content "a" gives the list [b], then [a, b] after inserting
     * at the front, saved as "a%&b".
     */
    private void keepHistory(String content) {
        String historySearch = PreferenceUtils.getPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
        ArrayList<String> historySearchStr = new ArrayList<>();
        if (!TextUtils.isEmpty(historySearch)) {
            for (int i = 0; i < historySearch.split("%&").length; i++) {
                if (!content.equals(historySearch.split("%&")[i])) {
                    historySearchStr.add(historySearch.split("%&")[i]);
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        // The new term goes first and is appended to the builder directly, so the loop skips index
        // 0.
        historySearchStr.add(0, content);
        sb.append(content);
        for (int i = 0; i < historySearchStr.size(); i++) {
            if (i == 0) {

            } else {
                if (!content.equals(historySearchStr.get(i))) {
                    // Only indices 1 to 9 are appended, so at most ten entries are stored, the new
                    // term plus nine older ones.
                    if (i < 10) {
                        sb.append("%&" + historySearchStr.get(i));
                    }
                }
            }
        }
        PreferenceUtils.setPrefString(this, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), sb.toString());

    }

    @Override
    protected void initialized() {
    }

    /**
     * Loads the next page when the list is scrolled to its end, using hasMore and the footer state
     * to decide whether to request.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // A footer already in Loading means a page request is in flight, so a second request
            // for the same page is not started.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@EndlessScroll", "the state is Loading, just wait..");
                return;
            }
            if (hasMore) {
                // The 20 passed here matches the pageSize sent with each request.
                RecyclerViewStateUtils.setFooterViewState(SearchProductResultActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
                searchProductsResultList(mType);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(SearchProductResultActivity.this, mRecyclerView, 20, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void scrollYLength(int scrollYLength) {
            super.scrollYLength(scrollYLength);

        }

        @Override
        public void currentVisiblePosition(int position) {
            super.currentVisiblePosition(position);
        }

    };

    /**
     * Builds the request from searchContent, mType and curPage, shows the progress dialog, and
     * writes the query back into the box. The callbacks apply results only if no newer request has
     * started.
     */
    public void searchProductsResultList(final TypeSortView.Type type) {
        if (TextUtils.isEmpty(searchContent))
            return;
        // Captured by the callbacks; a later request increments searchSeq, so an older reply is
        // dropped. Example: page 2 is requested with seq 3, then a sort change sends seq 4; the
        // page-2 reply sees 3 != 4 and returns without appending or closing the dialog, which the
        // newer reply closes.
        final int seq = ++searchSeq;
        isDefaultPage = false;
        showProgressWin();
        // Rewriting the box shows the query actually sent, such as a tapped hot term or the hint
        // fallback, with the cursor placed at the end.
        etSearchComm.setText(searchContent);
        etSearchComm.setSelection(etSearchComm.getText().length());
        Map<String, String> map = new HashMap<>();
        map.put("searchValue", searchContent);
        map.put("sortType", Utils.getSortType(type));
        map.put("curPage", curPage + "");
        map.put("pageSize", "20");
        AdvancedRetrofitHelper.enqueue(this, apiService.searchProductsResultList(map), new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                super.onSuccess(call, response);
                if (seq != searchSeq)
                    return;
                dismissDig();
                try {

                    // Page 1 means a fresh query or sort, so the old results are cleared before
                    // the new ones are added.
                    if (curPage == 1) {
                        mDataList.clear();
                        mDataAdapter.notifyDataSetChanged();
                    }
                    if (response.getData() != null) {
                        hasMore = response.getData().getPageResult().isHasMore();
                        if (!ListUtils.isNull(response.getData().getResultList())) {
                            mDataList.addAll(response.getData().getResultList());
                            mDataAdapter.notifyDataSetChanged();
                        }
                        // With any results, the term is saved to history and the sort tab is
                        // shown; with none, the no-result panel replaces the tab. Both branches
                        // set the footer to TheEnd, and history is saved again on later pages,
                        // where the de-duplication keeps a single entry.
                        if (mDataList.size() > 0) {
                            keepHistory(searchContent);
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);
                            searchProductView.setVisibility(View.GONE);
                            tsvSortTab.setVisibility(View.VISIBLE);
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);
                            searchProductView.setVisibility(View.VISIBLE);
                            tsvSortTab.setVisibility(View.GONE);
                            searchProductView.setNoDateUI();
                        }
                        // Advances even when this page was empty, so the next scroll asks for the
                        // following page.
                        curPage++;
                    } else {
                        // A response without data is handled like an empty result, and hasMore is
                        // set to false so that scrolling stops requesting.
                        hasMore = false;
                        searchProductView.setVisibility(View.VISIBLE);
                        searchProductView.setNoDateUI();
                        tsvSortTab.setVisibility(View.GONE);
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);
                    }
                } catch (Exception e) {
                    // Any exception while applying the page is printed and swallowed, leaving the
                    // list as it stood at that point.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                if (seq != searchSeq)
                    return;
                dismissDig();
                if (NetStateUtils.isNetOk(SearchProductResultActivity.this)) {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                } else {
                    //显示网络错误
                    RecyclerViewStateUtils.setFooterViewState(SearchProductResultActivity.this, mRecyclerView, 20, LoadingFooter.State.NetWorkError, mFooterClick);
                }
            }
        });
    }

    /**
     * Retries the same page and sort after a network error footer is tapped.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(SearchProductResultActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
            //请求网络
            searchProductsResultList(mType);
        }
    };

    /**
     * 数据集
     */
    private ArrayList<ProductDetailInfo> mDataList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_search:
                finish();
                break;
            case R.id.shopping_cart_view:
                ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                LotuseeAndUmengUtils.onEvent(SearchProductResultActivity.this, "BusinessSearch_ShoppingCart_Click");
                break;
        }
    }

    /**
     * For an in-stock item, records where the tapped view sits on screen and posts the add;
     * otherwise shows a stock toast. The analytics event is logged in both cases.
     */
    @Override
    public void clickListener(final ProductDetailInfo item, View v) {

        if (item.getProductStock() > 0) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            addShoppingCart(item, location);
        } else {
            ToastUtil.show(mContext, R.string.product_buy_tip_under_stock);
        }
        LotuseeAndUmengUtils.onEvent(SearchProductResultActivity.this, "BussinessSearch_ShoppingCart_AddClick");
    }

    /**
     * Updates the cart badge; a response without data leaves the badge unchanged.
     */
    public void getShoppingCartCount() {
        AdvancedRetrofitHelper.enqueue(this, apiService.queryShoppingCartProductCount(), new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> response) {
                if (null != response.getData()) {
                    int count = response.getData().getProductCount();
                    shopCartView.setShopCartCount(count);
                }
            }
        });
    }

    /**
     * The fly-to-cart animation starts only after the server accepts the add; failures have no
     * handler here.
     */
    private void addShoppingCart(final ProductDetailInfo item, final int[] location) {
        AdvancedRetrofitHelper.enqueue(this, apiService.addShoppingCart(item.getProductId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                addProductToCart(location, item);
            }
        });
    }

    /**
     * Animates from the tapped view's screen location to the cart icon; the product is added to
     * the cart view only when the animation's listener calls success.
     */
    public void addProductToCart(final int[] location, final ProductDetailInfo product) {
        anim.setAnim(location, shopCartView.getIconLayout(), new SuccessListener() {
            @Override
            public void success() {
                shopCartView.add(product);
            }

        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击空白隐藏键盘
        InputMethodManager intel = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard on the initial touch down, only when some view has focus and a window
        // token; the superclass result is still returned.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                intel.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        // Refreshes the cart count each time the screen returns to the foreground, such as after
        // the cart screen, but only for logged-in users.
        super.onResume();
        //更新购物车数量
        if (RolesUtil.isLogin()) {
            getShoppingCartCount();
        }

    }
}
