/*
 * Backs a single-choice list whose rows show a name and a check mark, for one of three bean kinds
 * picked by the type passed to the constructor. getView reads each list element, casts it to the
 * bean kind for that type, and shows the check mark only when the bean reports itself selected.
 * Selection state lives in the beans, so the caller changes it there and then refreshes the
 * adapter.
 */
package com.braberel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ActivityAddressBean;
import com.braberel.domain.ActivityClassBean;
import com.braberel.domain.ActivityProjectBean;

import java.util.List;

public class ActivieItemSelectAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Every element must be of the bean kind that matches mType, because getView casts them
     * without checking.
     */
    List<? extends Object> infos;
    private Context context;
    private int mType;    // 0:选择地址 1：选择所属项目 2：选择班级

    public ActivieItemSelectAdapter(Context context, List<? extends Object> invitePhotos, int type) {
        inflater = LayoutInflater.from(context);
        infos = invitePhotos;
        this.context = context;
        mType = type;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row is inflated once, and its two views are cached in the tag so that recycled rows
        // skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_item_select_item, null);
            holder.iv_right = (ImageView) convertView.findViewById(R.id.iv_right);
            holder.name = (TextView) convertView.findViewById(R.id.username);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A type other than 0, 1 or 2 sets neither the text nor the check mark, so a recycled row
        // keeps whatever it last showed.
        if (mType == 0) {
            ActivityAddressBean info = (ActivityAddressBean) infos.get(position);
            holder.name.setText(info.getAddressName());
            if (info.isSelect()) {
                holder.iv_right.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, keeps the check mark's space, so names stay aligned between
                // selected and unselected rows.
                holder.iv_right.setVisibility(View.INVISIBLE);
            }
        } else if (mType == 1) {
            ActivityProjectBean info = (ActivityProjectBean) infos.get(position);
            holder.name.setText(info.getProject());
            if (info.isSelect()) {
                holder.iv_right.setVisibility(View.VISIBLE);
            } else {
                holder.iv_right.setVisibility(View.INVISIBLE);
            }
        } else if (mType == 2) {
            ActivityClassBean info = (ActivityClassBean) infos.get(position);
            holder.name.setText(info.getClassesName());
            if (info.isSelect()) {
                holder.iv_right.setVisibility(View.VISIBLE);
            } else {
                holder.iv_right.setVisibility(View.INVISIBLE);
            }

        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        ImageView iv_right;
    }
}
