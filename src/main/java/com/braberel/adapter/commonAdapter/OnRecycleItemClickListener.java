package com.braberel.adapter.commonAdapter;

/**
 * Click on a row of a {@link RecycleCommonAdapter}; the same callback as the common package's
 * {@link com.belvabex.common.commonAdapter.OnRecycleItemClickListener}, under the name the app's
 * screens use.
 */
public interface OnRecycleItemClickListener extends com.belvabex.common.commonAdapter.OnRecycleItemClickListener {
}
