/*
 * Shows a list of addresses and lets the user pick one, returning the picked row's index to the
 * caller. Both the rows (`DataConstants.getPassAddressBean()`) and the names used to mark the
 * current choice (`DataConstants.getPassAddressName()`) come from shared static state, which must
 * be filled before this screen starts. The caller passes an index in the "position" extra. The row
 * whose label equals the name at that index gets the orange check. A tap sends the tapped row's
 * position back under the same "position" key with `RESULT_OK` and closes the screen.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.StringFormatUtils;
import com.belvabex.base.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OwnerAssetBean;

public class SelectMyAddressActivity extends NormalBigTitleActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    /**
     * Index into the pass-address-name list, read from the launching intent; it defaults to 0 when
     * the extra is absent.
     */
    int pos = 0;

    @Override
    public int getContentLayoutId() {
        return com.braberel.R.layout.layout_select_my_address;
    }

    @Override
    public String getBigTitle() {
        return getString(com.braberel.R.string.choose_serve_address);
    }

    @Override
    protected void initialized() {
        pos = getIntent().getIntExtra("position", 0);
        // If the name list is null or has no entry at pos (for example size 2 with pos 2), the
        // method returns before a layout manager or adapter is set, so the list stays empty and
        // nothing can be picked.
        if (DataConstants.getPassAddressName() == null || DataConstants.getPassAddressName().size() <= pos) {
            return;
        }
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setAdapter(new RecycleCommonAdapter<OwnerAssetBean>(SelectMyAddressActivity.this, DataConstants.getPassAddressBean(), com.braberel.R.layout.shop_list_sort_content) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final OwnerAssetBean item, final int position) {
                TextView text = helper.getView(com.braberel.R.id.shop_list_sort_text);
                text.setText(item.toStringWithCommName());
                ImageView imageView = helper.getView(com.braberel.R.id.choose);
                // Each row's label is compared as a string with the name at pos. Every row with an
                // equal label shows the check, so duplicate labels would all appear selected.
                if (String.valueOf(item.toStringWithCommName()).equals(DataConstants.getPassAddressName().get(SelectMyAddressActivity.this.pos))) {
                    imageView.setImageResource(com.braberel.R.mipmap.checkadd_icon_orange);
                } else {
                    imageView.setImageResource(com.braberel.R.mipmap.unchecked_icon);
                }
                helper.setText(com.braberel.R.id.tx_type, StringFormatUtils.getUserIdentity(mContext, item.getUserType()));
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Intent intent = new Intent();
                        // This is the row's index in the bean list, not the incoming pos. The
                        // caller reads the new choice from this "position" extra.
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }
}
