/*
 * Tracks a single selected row of a RecyclerView as an index into data, with -1 meaning none.
 * setData clears it before the base class replaces the list and refreshes, and only the
 * item-taking setSelect asks for a refresh itself.
 */
package com.ray.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 单选适配器（RecyclerView）
 */
public abstract class BaseSingleSelectAdapterRV<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {
	protected int selectPos = -1;

	public BaseSingleSelectAdapterRV(Context ctx) {
		super(ctx);
	}

	@Override
	public void setData(List<? extends T> collection) {
		clearSelect();
		super.setData(collection);
	}

	public T setSelect(int pos) {
		selectPos = pos;
		// Stores the index without a refresh and returns data.get at it.
		return data.get(pos);
	}

	public void setSelect(T pat) {
		if (null == pat)
			return;
		if (data.contains(pat)) {
			// indexOf gives the first equal element; an unknown item leaves the previous
			// selection.
			selectPos = data.indexOf(pat);
			this.notifyDataSetChanged();
		}
	}

	public boolean isSelect(int position) {
		return selectPos != -1 && selectPos == position;
	}

	public void clearSelect() {
		selectPos = -1;
	}

	public T getSelectItem() {
		if (data == null || data.size() <= 0)
			return null;
		// Null when nothing is chosen or the index lies outside the current data.
		return selectPos >= 0 && selectPos < data.size() ? data.get(selectPos) : null;
	}

}
