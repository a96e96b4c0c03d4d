/*
 * Binds IdentityBean rows into the org_identity_pop_item layout for the identity popup's list.
 */
package com.belvabex.organization.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.organization.R;

import java.util.List;

public class IdentityPopupWindowAdapter extends BaseQuickAdapter<IdentityPopupWindow.IdentityBean> {

    public IdentityPopupWindowAdapter(List<IdentityPopupWindow.IdentityBean> data) {
        super(R.layout.org_identity_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IdentityPopupWindow.IdentityBean item) {
        // The status view's background is checked_icon when item.checked is true and
        // unchecked_icon otherwise, so redrawing after setNewData moves the mark to the newly
        // tapped row.
        baseViewHolder.getView(R.id.status).setBackground(item.checked ? mContext.getResources().getDrawable(R.mipmap.checked_icon) : mContext.getResources().getDrawable(R.mipmap.unchecked_icon));
        baseViewHolder.setText(R.id.identity, item.identity);
    }
}
