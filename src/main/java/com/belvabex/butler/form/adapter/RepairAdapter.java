/*
 * List adapter that binds each RepairBean to the butler_repair_item layout. It loads the bean's
 * image path into the icon view and shows its service name as the title.
 */
package com.belvabex.butler.form.adapter;

import android.content.Context;

import com.belvabex.butler.R;
import com.belvabex.butler.form.bean.RepairBean;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class RepairAdapter extends ListCommonAdapter<RepairBean>{
    public RepairAdapter(Context context, List<RepairBean> mDatas) {
        super(context, mDatas, R.layout.butler_repair_item);
    }

    @Override
    public void convert(ListCommonViewHolder helper, RepairBean item, int position) {
        // The cast assumes img_icon in that layout is a UamaImageView, whose setImage takes the
        // path string.
        UamaImageView img_icon = (UamaImageView) helper.getView(R.id.img_icon);
        img_icon.setImage(StringUtils.newString(item.getImgPath()));
        helper.setText(R.id.tx_title, item.getServiceName());
    }
}
