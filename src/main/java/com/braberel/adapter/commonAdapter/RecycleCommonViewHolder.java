package com.braberel.adapter.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of {@link RecycleCommonAdapter}: the common package's holder (view cache and chained
 * setters) under the name the app's adapters use.
 */
public class RecycleCommonViewHolder extends com.belvabex.common.commonAdapter.RecycleCommonViewHolder {

    public RecycleCommonViewHolder(View itemView) {
        super(itemView);
    }

    public static RecycleCommonViewHolder get(Context context, ViewGroup parent, int layoutId) {
        return new RecycleCommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }
}
