/*
 * Two-pane category browser. The left list shows level "1" categories. The right list shows the
 * level "2" children of the checked one, each with its own grid of level-3 items. initialized
 * loads the top level, checks the first item and loads its children. Each tap on a left item loads
 * that item's children and moves the check mark. A sequence number drops replies to child requests
 * that were superseded by a newer tap. The header buttons open product search or close the screen.
 */
package com.braberel.activity.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.BusinessCircleService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * description: 商品分类
 */

public class ClassifyProductActivity extends BaseActivity {

    @BindView(R.id.class_item_recycler_view)
    RecyclerView mClassItemRecyclerView;
    @BindView(R.id.class_recycler_view)
    RecyclerView mClassRecyclerView;

    /**
     * Null until the first top-level reply. The left adapter starts empty, so a click, which
     * indexes this list, can only happen after it is filled.
     */
    List<ClassifyProduct> mListClass;
    ClassifyClassAdapter mClassifyClassAdapter;
    ClassifyClassItemAdapter mClassifyClassItemAdapter;
    @BindView(R.id.item_load_view)
    LoadView mItemLoadView;
    @BindView(com.belvabex.mine.R.id.load_view)
    LoadView mLoadView;
    /**
     * Index in mListClass of the item whose hasCheck is true.
     */
    int checkPosition = 0;
    /**
     * Number of the latest sub-level request; replies to older requests are ignored.
     */
    int mItemRequestSeq = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.classify_product_layout;
    }

    @Override
    protected void setupViews() {
        mClassRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mClassifyClassAdapter = new ClassifyClassAdapter(new ArrayList<ClassifyProduct>());
        mClassRecyclerView.setAdapter(mClassifyClassAdapter);

        mClassItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mClassifyClassItemAdapter = new ClassifyClassItemAdapter(new ArrayList<ClassifyProduct>());
        mClassItemRecyclerView.setAdapter(mClassifyClassItemAdapter);
        mClassifyClassAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The child request goes first, which bumps the sequence so replies for the
                // previous selection are dropped.
                getItemData(mListClass.get(i).getId());
                // The old item is cleared before the new one is set. Tapping the checked item
                // again leaves it checked and reloads its children.
                mListClass.get(checkPosition).setHasCheck(false);
                mListClass.get(i).setHasCheck(true);
                checkPosition = i;
                // The same list is passed again to redraw the rows with the changed flags.
                mClassifyClassAdapter.setNewData(mListClass);
            }
        });


    }

    @Override
    protected void initialized() {
        getClassData();
    }

    private void getClassData() {
        mLoadView.loading();
        BusinessCircleService apiService = RetrofitManager.createService(BusinessCircleService.class);
        // Level "1" is requested with an empty parent id.
        AdvancedRetrofitHelper.enqueue(this, apiService.getGoodsCategoryListByLevel("1", ""), new SimpleRetrofitCallback<SimpleListResp<ClassifyProduct>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ClassifyProduct>> call, SimpleListResp<ClassifyProduct> resp) {
                super.onSuccess(call, resp);
                mLoadView.loadComplete();
                mListClass = resp.getData();
                if (mListClass != null && mListClass.size() > 0) {
                    mListClass.get(0).setHasCheck(true);
                    checkPosition = 0;
                    mClassifyClassAdapter.setNewData(mListClass);
                    // Loads the children of the first item straight away, so the right pane is not
                    // empty.
                    getItemData(mListClass.get(0).getId());
                } else {
                    mLoadView.loadCompleteNoData(getString(R.string.no_data_tips));
                }
            }

            @Override
            public void onError(Call<SimpleListResp<ClassifyProduct>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // The binding's unbind sets mLoadView to null, and the update is skipped then.
                if (mLoadView != null) {
                    mLoadView.loadCompleteNoData(getString(R.string.no_data_tips));
                }
            }
        });
    }

    /**
     * Loads level "2" children of parentId. Only the reply to the latest request is shown, so a
     * slower earlier reply cannot overwrite a newer one.
     */
    private void getItemData(String parentId) {
        // For example, tapping A and then B gives A sequence 1 and B sequence 2. If A's reply
        // arrives last, 1 no longer equals 2 and it is dropped.
        final int requestSeq = ++mItemRequestSeq;
        mItemLoadView.loading();
        BusinessCircleService apiService = RetrofitManager.createService(BusinessCircleService.class);
        AdvancedRetrofitHelper.enqueue(this, apiService.getGoodsCategoryListByLevel("2", parentId), new SimpleRetrofitCallback<SimpleListResp<ClassifyProduct>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ClassifyProduct>> call, SimpleListResp<ClassifyProduct> resp) {
                super.onSuccess(call, resp);
                // The check comes before any view change, so an old reply does not even end the
                // loading state shown for the newer request.
                if (requestSeq != mItemRequestSeq) {
                    return;
                }
                mItemLoadView.loadComplete();
                if (resp.getData() != null && resp.getData().size() > 0) {
                    mClassifyClassItemAdapter.setNewData(resp.getData());
                    // The pane starts at the first row of the new children, not at the old scroll
                    // offset.
                    mClassItemRecyclerView.scrollToPosition(0);
                } else {
                    mItemLoadView.loadCompleteNoData(getString(R.string.no_data_tips));
                }
            }

            @Override
            public void onError(Call<SimpleListResp<ClassifyProduct>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // Stale errors are dropped too, so they cannot replace a newer reply with the
                // no-data view.
                if (requestSeq != mItemRequestSeq) {
                    return;
                }
                if (mItemLoadView != null) {
                    mItemLoadView.loadCompleteNoData(getString(R.string.no_data_tips));
                }
            }
        });
    }

    @OnClick(R.id.ll_search_btn)
    public void search() {
        ArouterUtils.startActivity("/uama_lift/ProductSearchActivity");
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

}
