/*
 * Binds one second-level category row: its name and a three-column grid of its goodsCategoryList,
 * shown through a new ClassifyItemAdapter. A tap on a grid cell opens the tag product list route
 * for that third-level category, passing its id, its name and categoryLevel "3".
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.utils.ArouterUtils;

import java.util.List;

public class ClassifyClassItemAdapter extends BaseQuickAdapter<ClassifyProduct> {

    /**
     * This field is overwritten on every bind, so it holds only the adapter of the most recently
     * bound row.
     */
    ClassifyItemAdapter mClassifyItemAdapter;

    public ClassifyClassItemAdapter(List<ClassifyProduct> data) {
        super(R.layout.classify_product_class_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ClassifyProduct bean) {
        // A null item returns before any view is bound.
        if(bean == null){
            return;
        }
        baseViewHolder.setText(R.id.class_item,bean.getCategoryName());
        RecyclerView mRecyclerView = baseViewHolder.getView(R.id.item_recycler_view);

        // A new layout manager and nested adapter are made each time a row is bound, so a recycled
        // row shows only the current item's children.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        mClassifyItemAdapter = new ClassifyItemAdapter(bean.getGoodsCategoryList());
        mRecyclerView.setAdapter(mClassifyItemAdapter);
        mClassifyItemAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The click is ignored when the child list or the tapped element is null. The
                // index comes from the nested adapter, which shows this same list.
                if(bean.getGoodsCategoryList() != null && bean.getGoodsCategoryList().get(i) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("subRelationId", bean.getGoodsCategoryList().get(i).getId());
                    bundle.putString("subName", bean.getGoodsCategoryList().get(i).getCategoryName());
                    // Level "3" marks these grid cells as third-level categories.
                    bundle.putString("categoryLevel", "3");
                    ArouterUtils.startActivity("/uama_main/TagProductListActivity", bundle);
                }
            }
        });

    }
}
