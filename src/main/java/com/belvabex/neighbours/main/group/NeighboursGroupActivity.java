/*
 * Screen reached through its router path. It sets the title bar text and places
 * NeighboursGroupFragment in the container, which does all the list loading.
 */
package com.belvabex.neighbours.main.group;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;

@Route(path = "/uama_neighbour/NeighboursGroupActivity")
public class NeighboursGroupActivity extends BaseActivity {
    @BindView(R2.id.tb_neighbour_detail)
    TitleBar tbNeighbourDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbours_group_activity;
    }

    @Override
    protected void initialized() {
        tbNeighbourDetail.customStyleWithLeft(this, getString(R.string.neighbour_publish_group));
        replaceFragment(NeighboursGroupFragment.newInstance(), R.id.container);
    }


}
