/*
 * Backs a ListView with multi-selection, and can add one extra "select all" row that is not stored
 * in data. Methods that take a position get list positions and turn them into data indexes with
 * getOffPosMinus, and those indexes are what selPositions keeps. getOffPosPlus maps them back when
 * the selected items are collected. Subclasses supply the layouts, holders and binding for both
 * kinds of row, and getView picks between them for each position. Selection changes end in
 * notifyDataSetChanged unless a notify flag turns it off.
 */
package com.ray.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选适配器，可选择显示一个"全选"项
 *
 * @param <T>
 */
public abstract class BaseMultiSelectSpeedAdapter<T> extends BaseAdapter<T> implements IMultiSelectAdapter<T> {


    /**
     * View type ids must lie between 0 and getViewTypeCount() minus one, hence 0 and 1 with a
     * count of 2.
     */
    private static final int TYPE_ALL = 0;
    private static final int TYPE_NORMAL = 1;

    /**
     * When true, the list shows one more row than data holds, and every list position after
     * itemAllPos is one higher than its data index.
     */
    protected boolean displayAllItem = false;
    protected int itemAllPos = -1; // 全选项的位置，-1表示未设置
    /**
     * Stores data indexes, not list positions; with the all row at 0, tapping list row 3 stores
     * index 2.
     */
    protected List<Integer> selPositions = new ArrayList<>();

    public BaseMultiSelectSpeedAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getViewTypeCount() {
        // Both types are always reported, since the list reads this only once when the adapter
        // is attached.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the all row has its own type, the ListView only hands getView a recycled
        // convertView of the same kind, so the tag cast below finds the matching holder.
        return isAllItemPos(position) ? TYPE_ALL : TYPE_NORMAL;
    }

    @Override
    public int getCount() {
        int size = data == null ? 0 : data.size();
        // One extra row for the all item, so empty data with displayAllItem still gives a count of
        // 1.
        return displayAllItem ? size + 1 : size;
    }

    @Override
    public T getItem(int position) {
        if (displayAllItem) {
            if (data == null || position < 0 || position >= getCount())
                return null;
            // Trace with itemAllPos 1 and data [a, b, c]: position 0 gives a, 1 gives null, 2
            // gives b, 3 gives c. When itemAllPos lies past the end, the all row takes the last
            // position, and this branch returns null for it.
            if (position < itemAllPos) {
                return isAllItemPos(position) ? null : data.get(position);
            } else if (position == itemAllPos) {
                return null;
            } else {
                return data.get(position - 1);
            }
        } else {
            return data != null && position >= 0 && position < getCount() ? data.get(position) : null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        IViewHolder viewHolder;
        if (convertView == null) {
            // A view is inflated only when none is recycled; both the layout and the holder
            // factory follow the kind of row.
            int viewId = isAllItemPos(position) ? getAllItemViewId(position) : getViewId(position);
            v = LayoutInflater.from(mContext).inflate(viewId, parent, false);

            if (isAllItemPos(position))
                viewHolder = onCreateAllItemViewHolder(position, v, parent);
            else
                viewHolder = onCreateViewHolder(position, v, parent);
            if (viewHolder != null)
                v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (IViewHolder) v.getTag();
        }

        // Binding runs on every call, recycled or not, because a reused view still shows the
        // previous row's content.
        if (isAllItemPos(position))
            bindAllItemView(position, viewHolder, v, parent);
        else
            bindView(position, viewHolder, v, parent);

        return v;
    }


    @Override
    public void setData(List<T> patients) {
        setData(patients, true);
    }

    public void setData(List<T> patients, boolean clearSelect) {
        // Stored indexes point into the old list, so they are dropped unless the caller asks to
        // keep them; no refresh is requested here.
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
        return displayAllItem && pos == Math.min(itemAllPos, getCount() - 1);
    }

    protected boolean isSelectAll() {
        // Compares counts only; with empty data and no selection it returns true, so a tap on the
        // all row then goes to unSelAll.
        return data != null && selPositions.size() >= data.size();
    }

    public void handleClick(int pos) {
        // Tapping the all row toggles everything, and a normal row toggles only its own index.
        // With itemAllPos 0 and three items the count is 4 and position 0 is the all row; with
        // itemAllPos 10 the all row becomes position 3.
        if (isAllItemPos(pos)) {
            if (isSelectAll()) {
                unSelAll();
            } else {
                selectAll();
            }
        } else {
            // Membership is tested on the data index, while removeSel and addSelect take the list
            // position and convert it again themselves.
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
        // Refills with every data index from 0 to size minus one and replaces any earlier order.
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
        // Turns a data index into a list position. With itemAllPos 1, index 0 stays 0, index 1
        // becomes 2 and index 2 becomes 3.
        return !displayAllItem ? pos
                : (pos < itemAllPos ? pos : pos + 1);
    }

    protected int getOffPosMinus(int pos) {
        // Turns a list position into a data index, the inverse of getOffPosPlus. With itemAllPos
        // 1, position 3 gives 2 and position 0 gives 0, while position 1 itself passes through
        // unchanged.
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
        // Returns the item at the list position, or null for the all row, whether or not the
        // selection changed.
        return getItem(pos);
    }

    @Override
    public void addSelect(T pat) {
        addSelect(pat, true);
    }

    public void addSelect(T pat, boolean notify) {
        // data各个bean数据应该保证独特性，所以可以contains->indexOf操作
        if (data.contains(pat)) {
            // indexOf gives the first equal element, so equal items in data share one index.
            int pos = data.indexOf(pat);
            if (!selPositions.contains(pos)) {
                selPositions.add(pos);
                // Passing false lets a caller make several changes and refresh once.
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
        // One refresh for the whole batch, and only if at least one index was added.
        if (needRefresh)
            notifyDataSetChanged();
    }

    @Override
    public T removeSel(int pos) {
        int offPos = getOffPosMinus(pos);
        // The item is read before its index is dropped, and it is returned even if it was not
        // selected.
        T removed = getItem(pos);
        if (selPositions.contains(offPos)) {
            selPositions.remove((Integer) offPos);/// 对于Integer，remove方法默认remove（index）；所以需要如此处理
            notifyDataSetChanged();
        }
        return removed;
    }

    @Override
    public boolean removeSel(T pat) {
        return removeSel(pat, true);
    }

    public boolean removeSel(T pat, boolean notify) {
        // An item not in data gives -1, so the result is false unless -1 happens to be stored.
        int pos = data.indexOf(pat);
        boolean removed = false;
        if (selPositions.contains(pos)) {
            selPositions.remove((Integer) pos);/// 对于Integer，remove方法默认remove（index）；所以加了强制转型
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
        // Returns the live list itself; changes made through it skip notifyDataSetChanged.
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
            // Each stored data index becomes a list position again so that getItem can map it back
            // to data. The results follow selection order, and indexes past the end of data give
            // null and are skipped.
            pos = getOffPosPlus(pos);
            T pat = getItem(pos);
            if (pat != null)
                pats.add(pat);
        }
        return pats;
    }

    private void clearSelect() {
        clearSelect(false);
    }

    private void clearSelect(boolean notify) {
        selPositions.clear();
        if (notify)
            notifyDataSetChanged();
    }

    public void displayAllSel(boolean visibility) {
        if (displayAllItem == visibility)
            return;
        displayAllItem = visibility;
        // Showing or hiding the all row shifts every later list position, so the selection is
        // cleared and the list refreshed.
        clearSelect(true);
        // An unset position puts the all row at the top.
        if (visibility && itemAllPos == -1)
            itemAllPos = 0;
    }

    /**
     * 全选项的布局
     *
     * @param pos
     * @return
     */
    protected abstract int getAllItemViewId(int pos);

    /**
     * Builds the holder for the all row; a null return leaves the view without a tag.
     */
    protected abstract IViewHolder onCreateAllItemViewHolder(int position, View convertView, ViewGroup parent);

    /**
     * Called on every getView for the all row, recycled views included.
     */
    protected abstract void bindAllItemView(int position, IViewHolder holder, View convertView, ViewGroup parent);
}
