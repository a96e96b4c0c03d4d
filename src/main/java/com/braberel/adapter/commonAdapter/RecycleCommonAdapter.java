package com.braberel.adapter.commonAdapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * One-layout RecyclerView adapter of the app's screens: the common package's adapter, whose rows
 * are {@link RecycleCommonViewHolder}s of this package, so subclasses fill a row in
 * {@link #convert(RecycleCommonViewHolder, Object, int)}.
 */
public abstract class RecycleCommonAdapter<T> extends com.belvabex.common.commonAdapter.RecycleCommonAdapter<T> {

    public RecycleCommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (getHeaderView() != null && viewType == getItemViewType(0)) {
            return new RecycleCommonViewHolder(getHeaderView());
        }
        return new RecycleCommonViewHolder(mInflater.inflate(mItemLayoutId, parent, false));
    }

    @Override
    public final void convert(com.belvabex.common.commonAdapter.RecycleCommonViewHolder helper, T item, int position) {
        convert((RecycleCommonViewHolder) helper, item, position);
    }

    public abstract void convert(RecycleCommonViewHolder helper, T item, int position);
}
