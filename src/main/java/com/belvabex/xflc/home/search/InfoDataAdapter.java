/*
 * Binds knowledge-article beans into list rows for a search. Each row shows the title and a #type#
 * tag, both highlighted against the search key, plus the view count. An image is shown only when
 * the bean has a picture URL. Tapping the row routes to the bean's skip data.
 */
package com.belvabex.xflc.home.search;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.view.HighlightTextView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.List;

public class InfoDataAdapter extends BaseQuickAdapter<RuleBean> {

    /**
     * Fixed at construction and used to highlight every row.
     */
    private String key;

    public InfoDataAdapter(List<RuleBean> data, String key) {
        super(R.layout.main_search_result_header_info_item, data);
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final RuleBean iconBean) {
        HighlightTextView contentTv = (HighlightTextView) baseViewHolder.getView(R.id.content);
        contentTv.setHighlightText(iconBean.getTitle(), key);
        HighlightTextView tagTv = (HighlightTextView) baseViewHolder.getView(R.id.tag);
        tagTv.setHighlightText("#" + iconBean.getType() + "#", key);
        baseViewHolder.setText(R.id.count, iconBean.getViewCount());

        // The listener is attached on every bind so that it captures the bean now in this row
        // rather than one from a recycled row.
        baseViewHolder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OperateRouterUtils.goOperatePage(mContext, iconBean.getSkipData());
            }

        });

        /** 如果有图片就显示出来 */
        baseViewHolder.setVisible(R.id.img, !TextUtils.isEmpty(iconBean.getPicUrl()));
        // Visibility above is set on every bind so that a recycled row without a URL hides its
        // image; the image is loaded only when a URL exists.
        if (!TextUtils.isEmpty(iconBean.getPicUrl())) {
            ((UamaImageView) baseViewHolder.getView(R.id.img)).setImage(iconBean.getPicUrl());
        }
    }
}
