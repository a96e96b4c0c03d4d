/*
 * Fragment that only supplies its layout resource to the base fragment; its initialized hook adds
 * no setup.
 */
package com.belvabex.neighbours.main.active_h5;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.neighbours.R;

/**
 *活动
 */
public class H5ActiveFragment extends BaseFragment {
    @Override
    protected void initialized() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.neighbour_fragment_activie_placeholder;
    }
}
