/*
 * Binds a list of SpecInfo items to rows that show name, price with unit and count, and recycles
 * rows through a ViewHolder kept in the view tag.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.SpecInfo;

import java.util.List;

public class MyProcAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    /**
     * The caller's list is used as given and must be non-null, because getCount reads its size
     * directly.
     */
    private List<SpecInfo> subList;

    public MyProcAdapter(Context context, List<SpecInfo> subList)
    {
        inflater = LayoutInflater.from(context);
        this.subList = subList;
    } /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */

    @Override
    public int getCount()
    {
        return subList.size();
    } /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */

    @Override
    public Object getItem(int position)
    {
        return null;
    } /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */

    @Override
    public long getItemId(int position)
    {
        return position;
    } /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // A new row is inflated and its three TextViews are cached only when no recycled view is
        // offered.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.proc_list_item, null);
            holder.proc_name = (TextView) convertView.findViewById(R.id.proc_name);
            holder.proc_price = (TextView) convertView.findViewById(R.id.proc_price);
            holder.proc_count = (TextView) convertView.findViewById(R.id.proc_count);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        SpecInfo specInfo = subList.get(position);
        holder.proc_name.setText(specInfo.getItemName());
        // The count is shown with an "x" prefix. For example, an item number of 3 shows as "x3".
        holder.proc_count.setText("x" + specInfo.getItemNum());
        // Price and unit are joined with no separator. For example, "5" and "kg" show as "5kg".
        holder.proc_price.setText(specInfo.getItemPrice() + specInfo.getItemUnit());

        return convertView;
    }

    class ViewHolder
    {
        TextView proc_name;
        TextView proc_price;
        TextView proc_count;
    }
}
