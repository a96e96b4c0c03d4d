/*
 * Shows search results for a typed or picked keyword: a header with services, information items
 * and goods, above a list of neighbour posts that loads more pages as the user scrolls. A keyword
 * from the edit box or from the suggestion view is stored in searchContent and passed to the
 * adapter, and the presenter is asked for a fresh result. The presenter answers through the
 * HomeSearchContract.View callbacks below, which either replace or extend neighbourList, the same
 * list object the adapter was built on. Comment, praise and permission events from EventBus, plus
 * praise taps from the adapter, go back through the presenter so the rows stay in step. The
 * activity registers with EventBus in initialized() and unregisters in onDestroy().
 */
package com.belvabex.xflc.home.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.SearchProductView;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.RecyclerViewStateUtils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.braberel.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.braberel.view.recyclerview.LoadingFooter;
import com.braberel.view.recyclerview.RecyclerViewUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.last.NeighboursLastAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果（服务，商品）
 */

public class HomeSearchActivity extends MBaseActivity<HomeSearchContract.View, HomeSearchPresenter> implements HomeSearchContract.View, View.OnClickListener, NeighboursPraiseInterface {
    TextView tvCancelSearch;
    RecyclerView mRecyclerView;
    SearchProductView searchProductView;
    /**
     * Built over neighbourList itself, so every update mutates that list in place with
     * clear/addAll and then calls notifyDataSetChanged; reassigning the field would detach it from
     * the adapter.
     */
    NeighboursLastAdapter mDataAdapter;
    /**
     * One header instance is reused for every search and is re-attached with
     * RecyclerViewUtils.setHeaderView after each update that changes it.
     */
    SearchResultHeader searchResultHeader;
    ImageView likeImageView;

    /**
     * Wraps mDataAdapter so the result header and the loading footer can sit around the post rows.
     */
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    EditTextWithDel etSearchComm;
    private ArrayList<NeighbourDetailBean> neighbourList = new ArrayList<>();
    /**
     * Current keyword, reused by every next-page request so paging stays on the same query.
     */
    private String searchContent = "";

    @Override
    protected void initInject() {
        // Supplies mPresenter, which initialized() and all the callbacks below dereference.
        DaggerHomeSearchComponent.builder().build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_activity;
    }

    @Override
    protected void initialized() {
        // Registered before any view setup so the @Subscribe methods receive events for the
        // screen's whole lifetime; onDestroy() undoes this.
        EventBus.getDefault().register(this);
        tvCancelSearch = (TextView) findViewById(R.id.tv_cancel_search);
        tvCancelSearch.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.result_list);
        likeImageView = (ImageView) findViewById(R.id.like_anim_view);
        searchProductView = (SearchProductView) findViewById(R.id.search_product_view);

        searchResultHeader = new SearchResultHeader(this);
        mDataAdapter = new NeighboursLastAdapter(this, neighbourList);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // While the footer shows Loading a page request is already in flight, so repeated
                // bottom-of-list callbacks return here instead of starting duplicate requests.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    Log.d("@Cundong", "the state is Loading, just wait..");
                    return;
                }

                // If the presenter reports another page, the footer is set to Loading and the next
                // page of the same keyword is requested with isRefresh false. Otherwise the footer
                // shows TheEnd.
                if (mPresenter.getIsHasMore()) {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState(HomeSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.Loading, null);
                    mDataAdapter.UpdateKey(searchContent);
                    mPresenter.getSearchResultList(HomeSearchActivity.this, false, searchContent);
                } else {
                    //the end
                    RecyclerViewStateUtils.setFooterViewState(HomeSearchActivity.this, mRecyclerView, 20, LoadingFooter.State.TheEnd, null);
                }
            }

            @Override
            public void scrollYLength(int length) {
                super.scrollYLength(length);
            }

            @Override
            public void currentVisiblePosition(int currentVisiblePosition) {
                super.currentVisiblePosition(currentVisiblePosition);
            }
        });
        etSearchComm = (EditTextWithDel) findViewById(R.id.et_search_comm);
        etSearchComm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the soft keyboard's search action and a hardware Enter key. The
                // event argument can be null for a pure editor action, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //点击搜索的时候，隐藏键盘
                    String content = etSearchComm.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(mContext, R.string.please_input_search_content);
                    } else {
                        searchContent = content;
                        // Writes the trimmed text back and puts the cursor at its end, e.g. "  tea
                        // " becomes "tea" with the cursor after the "a".
                        etSearchComm.setText(searchContent);
                        etSearchComm.setSelection(etSearchComm.getText().length());
                        mDataAdapter.UpdateKey(searchContent);
                        // true marks a fresh search, whose results replace the list rather than
                        // being appended.
                        mPresenter.getSearchResultList(HomeSearchActivity.this, true, searchContent);
                        DeviceUtils.closeKeyBoard(etSearchComm, HomeSearchActivity.this);
                        // Analytics event that carries the submitted keyword.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("searchText", searchContent);
                        LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_search_result_click", map);
                    }
                    // Any search or Enter action is consumed, even with empty input, so the editor
                    // does not run its own default handling.
                    return true;
                }
                return false;
            }
        });

        // Tapping a suggestion runs the same fresh search as the keyboard path, using the tapped
        // text as the keyword.
        searchProductView.setOnTextClickListener(new SearchProductView.OnClickListener() {
            @Override
            public void onClick(String content) {
                DeviceUtils.closeKeyBoard(etSearchComm, AppUtils.getAppContext());
                searchContent = content;
                etSearchComm.setText(searchContent);
                etSearchComm.setSelection(etSearchComm.getText().length());
                mDataAdapter.UpdateKey(searchContent);
                mPresenter.getSearchResultList(HomeSearchActivity.this, true, searchContent);
            }

            @Override
            public void onTouchEvenet() {
                DeviceUtils.closeKeyBoard(etSearchComm, AppUtils.getAppContext());
            }
        });
        // Routes the adapter's praise and cancel taps to neighboursPraise and
        // neighboursCancelPraise below.
        mDataAdapter.setNeighboursPraiseInterface(this);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // Loads the suggestions shown before any search; the result arrives through setHotSearch.
        mPresenter.getHotSearchList();
        // Returning false lets the RecyclerView still handle the touch for scrolling; this
        // listener only hides the keyboard.
        mRecyclerView.setOnTouchListener((v, event) -> {
            DeviceUtils.closeKeyBoard(etSearchComm, mContext);
            return false;
        });
    }

    @Override
    public void setHotSearch(List<String> list) {
        searchProductView.getHotSearchProductList(list);
    }

    /**
     * Marks the row at event.position with user status "0". A negative position, or one past the
     * list end, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(NeighbourPermissionEvent event) {
        if (event.position >= 0 && neighbourList != null && event.position < neighbourList.size()) {
            neighbourList.get(event.position).setUserStatus("0");
            mDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setServerAndGoods(List<IconBean> serverList, List<ProductDetailInfo> goodList, List<RuleBean> infoList, boolean knowledgeInfoHasMore, String key) {
        // Fills the three header sections for the keyword, re-attaches the header, hides the
        // suggestion view so results are visible, and adds searchContent to the suggestion
        // history.
        searchResultHeader.setServerResult(this, serverList, key);
        searchResultHeader.setInfomationList(this, infoList, knowledgeInfoHasMore, key);
        searchResultHeader.setGoodsResult(this, goodList, key);
        RecyclerViewUtils.setHeaderView(mRecyclerView, searchResultHeader);
        searchProductView.setVisibility(View.GONE);
        searchProductView.keepHistory(searchContent);
    }

    @Override
    public void setIsRefresh(boolean isHasMore, List<NeighbourDetailBean> neighbourList) {
        // Replaces the list contents in place with the refreshed first page, rebuilds the header's
        // topic title from the same posts, and hides the suggestion view.
        this.neighbourList.clear();
        this.neighbourList.addAll(neighbourList);
        mDataAdapter.notifyDataSetChanged();
        searchResultHeader.setTopicTitle(this, neighbourList);
        RecyclerViewUtils.setHeaderView(mRecyclerView, searchResultHeader);
        searchProductView.setVisibility(View.GONE);
    }


    @Override
    public void setLoadMore(boolean isHasMore, List<NeighbourDetailBean> neighbourList) {
        // Appends the next page to the existing rows. Setting the footer to TheEnd with the
        // loading_more_bottom text also clears the Loading state that onLoadNextPage checks, so a
        // later scroll can request again.
        this.neighbourList.addAll(neighbourList);
        mDataAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd, getString(R.string.loading_more_bottom));
    }

    @Override
    public void setSearchNothing() {
        // Brings the suggestion view back, switched to its no-data state.
        searchProductView.setNoDateUI();
        searchProductView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updataComment(List<NeighbourDetailBean> neighbourList) {
        mDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void updataPrise(List<NeighbourDetailBean> neighbourList) {
        // Swaps in the presenter's updated list and rebuilds the topic title from
        // this.neighbourList, the copy the adapter now shows.
        this.neighbourList.clear();
        this.neighbourList.addAll(neighbourList);
        mDataAdapter.notifyDataSetChanged();
        searchResultHeader.setTopicTitle(this, this.neighbourList);
        RecyclerViewUtils.setHeaderView(mRecyclerView, searchResultHeader);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_search) {
            LotuseeAndUmengUtils.onV40Event(mContext, "main_search_cancel_search_click");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent commentEvent) {
        // Comment events without a post id are dropped before they reach the presenter.
        if (!TextUtils.isEmpty(commentEvent.neighboursId)) {
            mPresenter.updataComment(commentEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent actionEvent) {
        mPresenter.updataPrise(actionEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from keeping a reference to this activity and from
        // delivering events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void neighboursPraise(final String neighboursId, final int position) {
        // The like animation and the presenter update for the row at position happen only after
        // the praise request reports success. The animation runs only if the view was found.
        NeighbourDetailUtils.praise(mContext, neighboursId, "0", new SuccessListener() {
            @Override
            public void success() {
                if (likeImageView != null) {
                    LikeAnimationUtils.bindAnimation(likeImageView);
                }
                mPresenter.updataPriseAdd(position);
            }
        });
    }

    @Override
    public void neighboursCancelPraise(final String neighboursId, final int position) {
        // Cancel path: there is no animation, and the presenter is told about the row only after
        // the request succeeds.
        NeighbourDetailUtils.cancelPraise(mContext, neighboursId, new SuccessListener() {
            @Override
            public void success() {
                mPresenter.updataPriseCancel(position);
            }
        });
    }
}
