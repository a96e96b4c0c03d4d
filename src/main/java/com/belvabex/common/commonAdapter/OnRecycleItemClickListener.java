package com.belvabex.common.commonAdapter;

/**
 * Click on a row (or on a view of a row) of a {@link RecycleCommonAdapter}; the row already knows
 * its item, so the callback carries nothing.
 */
public interface OnRecycleItemClickListener {
    void itemClick();
}
