/*
 * Adapter for popup menu lists in which every row shows an optional icon and a text label from one
 * shared row layout. Subclasses supply only getIcRes and getPopName for each item; bindView reads
 * both and fills the cached ViewHolder views.
 */
package com.ray.common.ui.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ray.common.ui.R;
import com.ray.common.ui.adapter.BaseAdapter;

/**
 * 下拉列表的数据适配器
 */
public abstract class BasePopListAdapter<T> extends BaseAdapter<T> {
    public BasePopListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getViewId(int position) {
        return R.layout.comui_pop_item_ic_text2;
    }

    @Override
    protected IViewHolder onCreateViewHolder(int pos, View view, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(int position, IViewHolder iHolder, View view, ViewGroup parent) {
        ViewHolder viewHolder = (ViewHolder) iHolder;
        T t = getItem(position);
        int icRes = getIcRes(t);
        // A resource id of zero or less hides the icon; otherwise the image is set and made
        // visible again, because a reused row may have had its icon hidden.
        if (icRes <= 0) {
            viewHolder.iconView.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setImageResource(icRes);
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }
        viewHolder.textView.setText(getPopName(t));
    }

    /**
     * 获取菜单图标资源
     *
     * @return 菜单图标资源,<=0 标示没有图标
     */
    protected abstract int getIcRes(T t);

    /**
     * 获取菜单名称
     *
     * @return 菜单名称
     */
    protected abstract String getPopName(T t);

    /**
     * Holds the icon and text views, found once for each inflated row.
     */
    private class ViewHolder implements IViewHolder {
        ImageView iconView;
        TextView textView;

        public ViewHolder(View convertView) {
            iconView = convertView.findViewById(R.id.icon);
            textView = convertView.findViewById(R.id.text);
        }
    }
}
