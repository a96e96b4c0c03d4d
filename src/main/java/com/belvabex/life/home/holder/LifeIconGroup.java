/*
 * Shows one banner page as a grid of service icons. The grid view is created once and gets a new
 * adapter each time a Transform is bound. Each cell shows an icon and a custom name, and tapping
 * it jumps to the matching service through ServerJumpUtils.
 */
package com.belvabex.life.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.life.R;
import com.belvabex.life.home.business.entity.Transform;

public class LifeIconGroup implements Holder<Transform> {

    private ListCommonAdapter adapter;
    private GridView gridView;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, and the grid is kept in a field so UpdateUI can swap its
        // adapter.
        View view = LayoutInflater.from(context).inflate(R.layout.life_only_gridview_item, null);
        gridView = (GridView) view.findViewById(R.id.gv_only);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, final Transform data) {
        // A fresh adapter is built on every bind from the Transform's icon list, replacing the
        // previous one.
        adapter = new ListCommonAdapter<IconBean>(context, data.getIconList(), R.layout.life_business_home_my_gridview_item) {
            @Override
            public void convert(ListCommonViewHolder helper, final IconBean item, int positions) {
                helper.setUamaImage(R.id.life_business_home_item, item.getIconUrl())
                        .setText(R.id.life_business_home_item_title, item.getCustomName())
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The clicked position is ignored; the captured IconBean decides
                                // the target.
                                ServerJumpUtils.qStartActivity(context, item);
                            }
                        });
            }
        };
        gridView.setAdapter(adapter);
    }
}
