/*
 * Holds the items for a RecyclerView and wires click and long-click listeners to each bound row.
 * setData replaces the contents and addData appends, and both always end with
 * notifyDataSetChanged. A null input to setData leaves an empty list rather than null. The
 * listeners are read when the click happens, so setting them after rows are bound still takes
 * effect.
 */
package com.ray.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	protected static final int INVALID_POS = -1;

	protected Context context; // adapter里用来做自己的事情
	protected List<T> data;

	protected OnRecyclerItemClickListener onItemClickListener;

	protected OnRecyclerItemLongClickListener<VH> onItemLongClickListener;


	public BaseRecyclerAdapter(Context context) {
		this.context = context;
		data = new ArrayList<>();
	}

	public void setData(List<? extends T> collection) {
		if (collection != null) {
			if (data == null)
				data = new ArrayList<>();
			else
				data.clear();

			// Elements are copied into the adapter's own list, so later changes to the caller's
			// list do not show here.
			data.addAll(collection);
		} else {
			data = new ArrayList<>();
		}
		notifyDataSetChanged();
	}

	public void addData(List<? extends T> collection) {
		if (collection != null) {
			if (data == null)
				data = new ArrayList<>();
			data.addAll(collection);
		}
		// The refresh runs even when nothing was added.
		notifyDataSetChanged();
	}

	public void addData(T collection) {
		if (collection != null) {
			if (data == null)
				data = new ArrayList<>();
			data.add(collection);
		}
		notifyDataSetChanged();
	}

	public Collection<T> getData() {
		// The live list; edits through it need a manual notify.
		return data;
	}


	public T getItem(int position) {
		// Any failure, such as an out-of-range position or null data, gives null instead of an
		// exception.
		try {
			return data.get(position);
		} catch (Throwable t) {
			return null;
		}
	}


	@Override
	public int getItemCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public void onBindViewHolder(final VH holder, int position) {
		if(holder == null)
			return;
		// Listeners are set again on every bind. The holder's position is read at click time, so
		// it matches the current layout even after rows move.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					int itemPos = holder.getLayoutPosition();
					onItemClickListener.onItemClick(v, itemPos);
				}
			}
		});
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (onItemLongClickListener != null) {
					int itemPos = holder.getLayoutPosition();
					// Returning the listener's result decides whether the long press is consumed.
					return onItemLongClickListener.onItemLongClick(holder, v, itemPos);
				}
				return false; // not longClickable
			}
		});
	}

	public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}


	public void setOnItemLongClickListener(OnRecyclerItemLongClickListener<VH> onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}
}
