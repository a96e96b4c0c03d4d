/*
 * Gives a RecyclerView the same selection model as the ListView version: selPositions keeps data
 * indexes, and an optional select-all row, not stored in data, shifts every later list position by
 * one. Row creation and row binding are both split by view type between the all-row hooks and the
 * Custom hooks that subclasses implement. The base class reports clicks with getLayoutPosition, so
 * the positions it hands out count the all row, the same kind of position handleClick expects.
 */
package com.ray.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选适配器，可选择显示一个"全选"项
 *
 * @param <T>
 */
public abstract class BaseMultiSelectSpeedAdapterRV<T> extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> implements IMultiSelectAdapter<T> {

	/**
	 * viewType values that come back into onCreateViewHolder; 0 marks the all row.
	 */
	private static final int TYPE_ALL = 0;
	private static final int TYPE_NORMAL = 1;
	protected boolean displayAllItem = false;
	protected int itemAllPos = -1; // 全选项的位置，-1表示未设置
	/**
	 * Data indexes, not list positions; with the all row at 0, list row 2 is stored as 1.
	 */
	protected List<Integer> selPositions = new ArrayList<>();

	public BaseMultiSelectSpeedAdapterRV(Context ctx) {
		super(ctx);
	}


	@Override
	public int getItemViewType(int position) {
		return isAllItemPos(position) ? TYPE_ALL : TYPE_NORMAL;
	}

	@Override
	public int getItemCount() {
		int size = data == null ? 0 : data.size();
		// One extra row for the all item, even when data is empty.
		return displayAllItem ? size + 1 : size;
	}

	@Override
	public T getItem(int position) {
		if (displayAllItem) {
			if (data == null || position < 0 || position >= getItemCount())
				return null;
			// Trace with itemAllPos 1 and data [a, b, c]: position 0 gives a, 1 gives null, 2
			// gives b, 3 gives c. If itemAllPos lies past the end, the all row takes the last
			// position and this branch returns null for it.
			if (position < itemAllPos) {
				return isAllItemPos(position) ? null : data.get(position);
			} else if (position == itemAllPos) {
				return null;
			} else {
				return data.get(position - 1);
			}
		} else {
			return data != null && position >= 0 && position < getItemCount() ? data.get(position) : null;
		}
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The literal 0 matches TYPE_ALL, which getItemViewType returns for the all row.
		boolean isAll = viewType == 0;
		return isAll ? onCreateAllItemViewHolder(parent, viewType) : onCreateViewHolderCustom(parent, viewType);
	}

	protected abstract RecyclerView.ViewHolder onCreateAllItemViewHolder(ViewGroup parent, int viewType);

	protected abstract RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType);

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The super call attaches the click and long-click listeners before the subclass binds
		// content.
		super.onBindViewHolder(holder, position);
		boolean isAll = isAllItemPos(position);
		if (isAll) {
			onBindAllItemViewHolder(holder, position);
		} else {
			onBindViewHolderCustom(holder, position);
		}
		// the specific things do in sub-class
	}

	protected abstract void onBindAllItemViewHolder(RecyclerView.ViewHolder holder, int position);

	protected abstract void onBindViewHolderCustom(RecyclerView.ViewHolder holder, int position);

	@Override
	public void setData(List<? extends T> patients) {
		setData(patients, true);
	}

	public void setData(List<? extends T> patients, boolean clearSelect) {
		// BaseRecyclerAdapter.setData refreshes by itself, so the selection is cleared here
		// without a second notify; kept indexes would point into the old list.
		if (clearSelect)
			clearSelect();
		super.setData(patients);
	}

	/**
	 * 根据pos判断是不是 全选 item项
	 *
	 * @param pos
	 * @return
	 */
	private boolean isAllItemPos(int pos) {
		// itemAllPos 超出范围时视为尾部
		return displayAllItem && pos == Math.min(itemAllPos, getItemCount() - 1);
	}

	public boolean isSelectAll() {
		// Compares counts only; empty data with no selection counts as all selected.
		return data != null && selPositions.size() >= data.size();
	}

	public void handleClick(int pos) {
		// The all row toggles everything and other rows toggle their own index. With three items
		// and itemAllPos 10, the count is 4 and position 3 is treated as the all row.
		if (isAllItemPos(pos)) {
			if (isSelectAll()) {
				unSelAll();
			} else {
				selectAll();
			}
		} else {
			// Membership is tested on the data index, while removeSel and addSelect convert the
			// list position again themselves.
			int offPos = getOffPosMinus(pos);
			if (selPositions.contains(offPos)) {
				removeSel(pos);
			} else {
				addSelect(pos);
			}
		}
	}

	private void unSelAll() {
		selPositions.clear();

		this.notifyDataSetChanged();
	}

	//  选择所有
	private void selectAll() {
		// Refills with indexes 0 to size minus one and replaces any earlier order.
		selPositions.clear();
		int size = data.size();
		for (int i = 0; i < size; i++)
			selPositions.add(i);
		this.notifyDataSetChanged();
	}

	/**
	 * 因为data里面没有All项，要使用原位置，需要进行位置量化
	 *
	 * @param pos
	 * @return
	 */
	protected int getOffPosPlus(int pos) {
		// Data index to list position; with itemAllPos 1, index 1 becomes 2.
		return !displayAllItem ? pos
				: (pos < itemAllPos ? pos : pos + 1);
	}

	protected int getOffPosMinus(int pos) {
		// List position to data index; with itemAllPos 1, position 2 becomes 1, and position 1
		// itself passes through unchanged.
		return !displayAllItem ? pos
				: (pos > itemAllPos ? pos - 1 : pos);
	}

	/**
	 * 单独选择
	 *
	 * @param pos 列表中的位置
	 * @return
	 */
	@Override
	public T addSelect(int pos) {
		int offPos = getOffPosMinus(pos);
		boolean needRefresh = false;
		if (!selPositions.contains(offPos)) {
			selPositions.add(offPos);
			//覆盖并修改为选中状态
			needRefresh = true;
		}
		if (needRefresh)
			notifyDataSetChanged();
		// Null for the all row; the item comes back whether or not the selection changed.
		return getItem(pos);
	}

	@Override
	public void addSelect(T pat) {
		addSelect(pat, true);
	}

	public void addSelect(T pat, boolean notify) {
		// data各个bean数据应该保证独特性，所以可以contains->indexOf操作
		if (data.contains(pat)) {
			// indexOf takes the first equal element.
			int pos = data.indexOf(pat);
			if (!selPositions.contains(pos)) {
				selPositions.add(pos);
				if (notify)
					notifyDataSetChanged();
			}
		}
	}

	/**
	 * 批量选择
	 *
	 * @param pats
	 */
	@Override
	public void addSelect(List<T> pats) {
		if (pats == null || data == null) {
			return;
		}
		boolean needRefresh = false;
		for (T p : pats) {
			if (data.contains(p)) {
				int pos = data.indexOf(p);
				if (!selPositions.contains(pos)) {
					selPositions.add(pos);
					needRefresh = true;
				}
			}
		}
		// One refresh for the batch, only if something was added.
		if (needRefresh)
			notifyDataSetChanged();
	}

	@Override
	public T removeSel(int pos) {
		int offPos = getOffPosMinus(pos);
		// Read before removal and returned even when it was not selected.
		T removed = getItem(pos);
		if (selPositions.contains(offPos)) {
			selPositions.remove((Integer) offPos);// 对于Integer，remove方法默认remove（index）；所以需要如此处理
			notifyDataSetChanged();
		}
		return removed;
	}

	@Override
	public boolean removeSel(T pat) {
		return removeSel(pat, true);
	}

	public boolean removeSel(T pat, boolean notify) {
		// -1 for an item absent from data, which gives false unless -1 was stored.
		int pos = data.indexOf(pat);
		boolean removed = false;
		if (selPositions.contains(pos)) {
			selPositions.remove((Integer) pos);// 对于Integer，remove方法默认remove（index）；所以加了强制转型
			if (notify)
				notifyDataSetChanged();
			removed = true;
		}
		return removed;
	}

	/**
	 * 得到selPositions，通常直接访问selPositions也可以
	 *
	 * @return
	 */
	public List<Integer> getSelect() {
		// The live list; edits through it do not refresh the view.
		return selPositions;
	}

	@Override
	public int getSelectCount() {
		return selPositions.size();
	}

	@Override
	public boolean isSelect(int pos) {
		int offPos = getOffPosMinus(pos);
		return !selPositions.isEmpty() && selPositions.contains(offPos);
	}

	@Override
	public List<T> getSelItems() {
		List<T> pats = new ArrayList<>(selPositions.size());
		for (int pos : selPositions) {
			// Back to a list position for getItem; indexes past the end of data give null and are
			// skipped.
			pos = getOffPosPlus(pos);
			T pat = getItem(pos);
			if (pat != null)
				pats.add(pat);
		}
		return pats;
	}

	public void clearSelect() {
		// Without an argument it skips the refresh.
		clearSelect(false);
	}

	public void clearSelect(boolean notify) {
		selPositions.clear();
		if (notify)
			notifyDataSetChanged();
	}

	public void displayAllSel(boolean visibility) {
		if (displayAllItem == visibility)
			return;
		displayAllItem = visibility;
		// Toggling the all row shifts later positions, so the selection is dropped and the list
		// refreshed.
		clearSelect(true);
		if (visibility && itemAllPos == -1)
			itemAllPos = 0;
	}

	/**
	 * A common base for subclass holders; as a non-static inner class, each instance needs an
	 * enclosing adapter instance.
	 */
	protected abstract class BaseViewHolder extends RecyclerView.ViewHolder {
		public BaseViewHolder(View itemView) {
			super(itemView);
		}
	}

}
