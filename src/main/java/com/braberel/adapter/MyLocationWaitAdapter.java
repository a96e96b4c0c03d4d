/*
 * Renders each AddressBean as a row holding the address path with its community name, a
 * review-state label chosen from isExamine and a role label chosen from getRole. Rows are recycled
 * through a ViewHolder kept in the view tag. The caller's list is kept by reference and read on
 * every getCount and getView call.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.AddressBean;

import java.util.List;

public class MyLocationWaitAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    List<AddressBean> npassList;

    public MyLocationWaitAdapter(Context context, List<AddressBean> npassList)
    {
        inflater = LayoutInflater.from(context);
        // Only the reference is stored, so later changes to the caller's list show on the next
        // bind.
        this.npassList = npassList;
    } /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */

    @Override
    public int getCount()
    {
        // The row count is the current size of the list, which has to be non-null.
        return npassList.size();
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
        // A row is inflated and its three TextViews looked up only when no recycled view is given.
        // Otherwise the holder is taken back from the tag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_location_item_wait, null);
            holder.my_address = (TextView) convertView.findViewById(R.id.my_address);
            holder.userTypeTv = (TextView) convertView.findViewById(R.id.user_type_tv);
            holder.checkStateTv=  (TextView) convertView.findViewById(R.id.check_state_tv);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressBean house = npassList.get(position);
        // toStringWithCommName builds the full address text shown in the row.
        String housePath = house.toStringWithCommName();
        holder.my_address.setText(housePath);
        // isExamine: "0" 审核中, "2" 审核失败
        if ("0".equals(house.getIsExamine()))
        {
            holder.checkStateTv.setText(R.string.my_location_checking);
            holder.checkStateTv.setBackgroundResource(R.drawable.common_bg_btn_noraml);
        }
        else if ("2".equals(house.getIsExamine()))
        {
            holder.checkStateTv.setText(R.string.my_location_check_fail);
            holder.checkStateTv.setBackgroundResource(R.drawable.common_bg_btn_failed);
        }
        // Role codes 1 to 5 pick the owner, family, tenant, partner and guest strings, in that
        // order. For example, role 3 sets app_user_type_tenant. Case 5 runs on into default, which
        // only breaks, so it ends the same way as the other cases.
        switch (house.getRole())
        {
        case 1:
            holder.userTypeTv.setText(R.string.app_user_type_owner);
            break;
        case 2:
            holder.userTypeTv.setText(R.string.app_user_type_falimly);
            break;
        case 3:
            holder.userTypeTv.setText(R.string.app_user_type_tenant);
            break;
        case 4:
            holder.userTypeTv.setText(R.string.app_user_type_partner);
            break;
        case 5:
            holder.userTypeTv.setText(R.string.app_user_type_guest);
        default:
            break;
        }
        return convertView;
    }

    class ViewHolder
    {
        TextView my_address;
        TextView checkStateTv;
        TextView userTypeTv;
    }
}
