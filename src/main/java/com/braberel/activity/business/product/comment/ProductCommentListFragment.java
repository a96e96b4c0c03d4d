/*
 * Shows one product's comments as a paged, pull-to-refresh list. The filter, product id and the
 * "has word" flag come from the fragment arguments and are sent with every request. The injected
 * presenter answers through the view callbacks. setData replaces the list, addData appends a page,
 * and showNoData swaps the list for the empty-state view. Pull-to-refresh, the first load and
 * refresh(boolean) ask for the first page. Scrolling to the end asks for the next page.
 */
package com.braberel.activity.business.product.comment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.activity.business.product.sku.di.DaggerBusinessComponent;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.view.StarsLayout;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.entity.ProductComment;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The `commentList` is the same list object the adapter holds, so updates change it in place and
 * then call notifyData rather than replacing it.
 */
public class ProductCommentListFragment extends MBaseFragment<ProductCommentListContract.View, ProductCommentListPresenter> implements ProductCommentListContract.View {
    public static final String ARG_FILTER = "filter";
    public static final String ARG_PRODUCT_ID = "productId";
    public static final String ARG_HAS_WORD = "hasWord";
    private String filterType;
    private String productId;
    private boolean hasWord;
    private List<ProductComment> commentList;

    @BindView(R.id.load_view)
    LoadView loadView;
    @BindView(com.belvabex.base.R.id.recycle_view)
    RefreshRecyclerView recycleView;
    @BindView(com.braberel.R.id.refresh_view)
    UamaRefreshView refreshView;

    /**
     * All three values go into the arguments bundle, so `initialized` can read them back when the
     * fragment is created again.
     */
    public static ProductCommentListFragment newInstance(String filter, String productId, boolean hasWord) {
        ProductCommentListFragment fragment = new ProductCommentListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILTER, filter);
        args.putString(ARG_PRODUCT_ID, productId);
        args.putBoolean(ARG_HAS_WORD, hasWord);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The new flag is written back into the arguments as well as the field, so a later
     * `initialized` reads the updated value instead of the one from `newInstance`. It then reloads
     * from the first page.
     */
    public void refresh(boolean hasWord){
        getArguments().putBoolean(ARG_HAS_WORD, hasWord);
        this.hasWord = hasWord;
        getData(true);
    }

    @Override
    protected void initInject() {
        // Building the component and injecting here is what supplies `mPresenter`, which `getData`
        // needs before the first request in `initialized`.
        DaggerBusinessComponent.builder().build().inject(this);

    }

    @Override
    public int getLayoutId() {
        return com.braberel.R.layout.fragment_product_comment;
    }

    @Override
    protected void initialized() {
        // With no arguments the three fields stay null or false, and those values are sent as-is
        // in the request.
        if (getArguments() != null) {
            filterType = getArguments().getString(ARG_FILTER);
            productId = getArguments().getString(ARG_PRODUCT_ID);
            hasWord = getArguments().getBoolean(ARG_HAS_WORD);
        }
        commentList = new ArrayList<>();
        recycleView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        // Row views are reused, so every optional part below sets its visibility and text in both
        // branches. Otherwise a row could show the images or reply of an earlier comment.
        recycleView.setAdapter(new RecycleCommonAdapter<ProductComment>(getContext(), commentList, com.braberel.R.layout.item_product_comment) {
            @Override
            public void convert(RecycleCommonViewHolder helper, ProductComment item, int position) {
                helper.setText(com.braberel.R.id.commentator_name_tv, item.getNickName() + ":");
                StarsLayout starsLayout = (StarsLayout) helper.getView(com.braberel.R.id.stars_layout);
                UamaImageView commentatorHeadPortraitImg = (UamaImageView) helper.getView(com.braberel.R.id.commentator_head_portrait_img);
                // The score text is parsed to a double and then cut to an int, so "4.5" lights 4
                // stars, not 5.
                starsLayout.setBlingStar((int) com.belvabex.common.utils.StringUtils.stringToDouble(item.getProductScore()));
                commentatorHeadPortraitImg.setImage(item.getHeadPicName());

                helper.setText(com.braberel.R.id.comment_time_tv, item.getAppraiseTimeStr());
                helper.setText(com.braberel.R.id.sku_tv, item.getSkuProperties());
                helper.setText(com.braberel.R.id.comment_msg_tv, item.getAppraiseContent());
                TextView contentTv = (TextView) helper.getView(com.braberel.R.id.comment_msg_tv);
                // An empty comment body is replaced by a placeholder string after the raw text has
                // been set.
                if (TextUtils.isEmpty(item.getAppraiseContent())){
                    contentTv.setText(com.braberel.R.string.product_comment_reply_null);
                }
                FourImgRecyclerView imgRecycleView = (FourImgRecyclerView) helper.getView(com.braberel.R.id.four_img_recycler_view);
                imgRecycleView.setSmallImgEnable(true);
                if (CollectionUtils.hasData(item.getAppraiseImgs())) {
                    imgRecycleView.setDatas(item.getAppraiseImgs());
                    imgRecycleView.setVisibility(View.VISIBLE);
                } else {
                    imgRecycleView.setVisibility(View.GONE);
                }

                TextView replyTv = (TextView) helper.getView(com.braberel.R.id.reply_tv);
                if (!TextUtils.isEmpty(item.getReplyContent())) {
                    replyTv.setText(getString(com.braberel.R.string.product_comment_reply_str, item.getReplyContent()));
                    replyTv.setVisibility(View.VISIBLE);
                } else {
                    replyTv.setVisibility(View.GONE);
                    // Clearing the hidden reply text keeps a reused row from holding the previous
                    // comment's reply.
                    replyTv.setText("");
                }
            }
        });

        recycleView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // The first page is requested once the adapter and listeners are in place, so its results
        // have a list to fill.
        getData(true);
    }

    /**
     * `isFirst` is true for the first load and for refreshes, and false for load-more. The
     * presenter uses it to choose the page number.
     */
    public void getData(boolean isFirst) {
        mPresenter.requestCommentList(productId, filterType, hasWord, isFirst);
    }

    @Override
    public void showLoading() {
        refreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void setData(List<ProductComment> list) {
        // A null list is ignored and leaves the current rows and views as they are. Otherwise it
        // replaces all rows and hides the empty-state view shown by `showNoData`.
        if (list != null) {
            commentList.clear();
            commentList.addAll(list);
            recycleView.notifyData();
            loadView.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addData(List<ProductComment> list) {
        // Besides appending, this is the only call here that ends the load-more state. An empty
        // list therefore just stops the footer without adding rows.
        if (list != null) {
            commentList.addAll(list);
            recycleView.notifyData();
            recycleView.loadMoreComplete();
        }
    }

    @Override
    public void setCanLoadMore(boolean isCan) {
        recycleView.setCanLoadMore(isCan);
    }

    @Override
    public void showNoData() {
        loadView.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        loadView.loadCompleteNoDataDef();
    }
}
