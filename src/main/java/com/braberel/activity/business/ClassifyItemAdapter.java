/*
 * Binds one third-level category cell: its name, and its picture when categoryPic is not null.
 * When the picture is null, no image call is made.
 */
package com.braberel.activity.business;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class ClassifyItemAdapter extends BaseQuickAdapter<ClassifyProduct> {

    public ClassifyItemAdapter(List<ClassifyProduct> data) {
        super(R.layout.classify_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassifyProduct bean) {
        baseViewHolder.setText(R.id.item_tv,bean.getCategoryName());
        UamaImageView itemIv = baseViewHolder.getView(R.id.item_im);
        if(bean.getCategoryPic() != null) {
            itemIv.setImage(bean.getCategoryPic());
        }
    }
}
