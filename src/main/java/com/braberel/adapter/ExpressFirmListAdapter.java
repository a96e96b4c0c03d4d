/*
 * Lists delivery firms grouped under letter headers, with a check mark on the firm that matches
 * ExpressFirmActivity's current selection. A row shows a header only when its group key differs
 * from the row above. The list must therefore be sorted by type for each group to get a single
 * header. Callers can store an alphaIndexer map and read it back through the getter and setter.
 */
package com.braberel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.my.customerServer.ExpressFirmActivity;
import com.braberel.domain.ExpressDataEntity;
import com.braberel.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class ExpressFirmListAdapter extends LBaseAdapter<List<ExpressDataEntity.ExpressBean>> {
    public HashMap<String,Integer> getAlphaIndexer() {
        return alphaIndexer;
    }

    public void setAlphaIndexer(HashMap<String,Integer> alphaIndexer) {
        this.alphaIndexer = alphaIndexer;
    }

    HashMap<String,Integer> alphaIndexer;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView=LayoutInflater.from(context).inflate(R.layout.layout_express_list_item,null);
            holder=new ViewHolder();
            holder.express_name= (TextView) convertView.findViewById(R.id.express_name);
            holder.show_exp_logo= (ImageView) convertView.findViewById(R.id.show_exp_logo);
            holder.iv_check= (ImageView) convertView.findViewById(R.id.iv_check);
            holder.fist_pin= (TextView) convertView.findViewById(R.id.fist_pin);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        ExpressDataEntity.ExpressBean expressBean= (ExpressDataEntity.ExpressBean) getT().get(position);
        holder.express_name.setText(expressBean.getExpFirm());
        // The selection is read from a static on ExpressFirmActivity on every bind, so changing it
        // needs only a redraw; an empty firm name never matches.
        if(!TextUtils.isEmpty(expressBean.getExpFirm())&&expressBean.getExpFirm().equals(ExpressFirmActivity.getSelectExpress())){
            holder.iv_check.setImageResource(R.mipmap.checked_icon);
        }else{
            holder.iv_check.setImageResource(R.mipmap.uimage_un_checked);
        }
        holder.show_exp_logo.setVisibility(View.GONE);
        String currentStr = Utils.getAlpha(expressBean.getType());
        // The first row has no predecessor and compares against a single space. Example: keys A,
        // A, B show headers on rows 0 and 2 only.
        String previousStr = (position - 1) >= 0 ?Utils.getAlpha(getT().get(position - 1).getType()) : " ";
        if (!previousStr.equals(currentStr)) {
            holder.fist_pin.setVisibility(View.VISIBLE);
            // When the key equals the adapter_often string, the header shows the
            // adapter_express_delivery text instead of the key.
            if(context.getString(R.string.adapter_often).equals(currentStr)){
                holder.fist_pin.setText(R.string.adapter_express_delivery);
            }else{
                holder.fist_pin.setText(currentStr);
            }
        } else {
            holder.fist_pin.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
		ImageView show_exp_logo;
		TextView express_name;
        TextView fist_pin;
        ImageView iv_check;
	}
}
