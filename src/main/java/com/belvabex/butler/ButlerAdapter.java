package com.belvabex.butler;

import android.content.Context;

import com.belvabex.common.commonAdapter.RecycleCommonAdapter;

import java.util.List;

/**
 * Common list adapter of the butler screens: rows of one layout, bound in convert.
 */
public abstract class ButlerAdapter<T> extends RecycleCommonAdapter<T> {

    public ButlerAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }
}
