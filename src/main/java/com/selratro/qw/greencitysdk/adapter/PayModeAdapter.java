/*
 * Supplies a list-style view of payment modes, each row showing the mode's name and a logo that
 * Glide fetches from the server's upload path. Rows are reused through a holder kept in the view's
 * tag. The list is a public field, so other code can replace it.
 */
package com.selratro.qw.greencitysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.entity.PayMode;

import java.util.List;

public class PayModeAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    public List<PayMode> payModes;

    public PayModeAdapter(Context context, List<PayMode> payModes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.payModes = payModes;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return payModes != null ? payModes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return payModes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayModeViewHolder payModeViewHolder;
        // A new row is inflated and tagged with its holder only when there is no view to reuse.
        if(convertView == null){
            payModeViewHolder = new PayModeViewHolder();
            convertView = inflater.inflate(R.layout.item_withdraw_bank, null);
            payModeViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_hy);
            payModeViewHolder.logoImage = (ImageView) convertView.findViewById(R.id.iv_bank_icon);
            convertView.setTag(payModeViewHolder);
        }else {
            payModeViewHolder = (PayModeViewHolder)convertView.getTag();
        }

        PayMode payMode = payModes.get(position);
        payModeViewHolder.nameText.setText(payMode.getOutPrdtName());
        // The logo URL joins the server base URL, appmanage/upload/ and the mode's image name with
        // no separators, the same pattern the bank card rows use.
        Glide.with(context)
                .load(com.selratro.qw.greencitysdk.utils.LauchActivityUtils.serverUrl + "appmanage/upload/" + payMode.getImg()).into(payModeViewHolder.logoImage);
        return convertView;
    }

    public final class PayModeViewHolder{

        public TextView nameText;

        public ImageView logoImage;
    }
}
