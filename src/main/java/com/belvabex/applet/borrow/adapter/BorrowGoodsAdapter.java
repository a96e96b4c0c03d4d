/*
 * A ListView adapter that shows the goods of one borrow record. Each row shows a ToolsBean's name,
 * its lent quantity, its picture and, when the adapter's lendStatus is 1, the number still not
 * returned. Inflated rows keep their view lookups in a ViewHolder stored as the view tag, so a
 * recycled row skips findViewById.
 */
package com.belvabex.applet.borrow.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvabex.applet.R;
import com.belvabex.applet.borrow.bean.ToolsBean;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class BorrowGoodsAdapter extends BaseAdapter {
    private List<ToolsBean> goodsList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Fixed at construction and shared by every row; 1 is the value BorrowRecordBean names
     * lend_status_wait_reciever, and only that value enables the unreturned count.
     */
    int lendStatus;

    public BorrowGoodsAdapter(Context context, List<ToolsBean> goodsList, int lendStatus) {
        this.inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
        this.context = context;
        this.lendStatus = lendStatus;
    }


    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position while the list
        // is null.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // With a list present, an out-of-range position throws from List.get, as it would in
        // getView.
        return goodsList == null ? null : goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.butler_borrow_record_good_item, null);
            holder.order_item_name = (TextView) convertView.findViewById(R.id.order_item_name);
            holder.order_item_count = (TextView) convertView.findViewById(R.id.order_item_count);
            holder.tv_not_receicer = (TextView) convertView.findViewById(R.id.tv_not_receicer);
            holder.sdView_product_img = (UamaImageView) convertView.findViewById(R.id.sdView_product_img);
            // The holder goes into the tag so that the else branch can recover it when the list
            // passes this view back for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ToolsBean specInfo = goodsList.get(position);

        holder.order_item_name.setText(newString(specInfo.getGoodsName()));
        holder.order_item_count.setText("x" + specInfo.getLendNum());
        // Both conditions must hold: with lendStatus 1 and noReturnNum 2 the text is 未还2, while
        // noReturnNum 0 or any other status clears it. Clearing is needed so a recycled row does
        // not keep the previous item's count.
        if (lendStatus == 1 && specInfo.getNoReturnNum() > 0) {
            holder.tv_not_receicer.setText("未还" + specInfo.getNoReturnNum());
        } else {
            holder.tv_not_receicer.setText("");
        }
        holder.sdView_product_img.setImageURI(Uri.parse(specInfo.getGoodsPicture()));
        return convertView;
    }

    class ViewHolder {
        TextView order_item_name;
        TextView order_item_count;
        TextView tv_not_receicer;
        UamaImageView sdView_product_img;
    }

    /**
     * Maps null to "" so that a missing name shows as blank text.
     */
    public static String newString(String str) {
        return str == null ? "" : str;
    }
}
