/*
 * Supplies a list-style view with one row per amount string, showing each through
 * CommonUtils.formatMoney. Rows are inflated once and then reused: getView keeps the row's
 * TextView in a holder stored as the view's tag, so a call on a recycled view skips the lookup.
 */
package com.selratro.qw.greencitysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.utils.CommonUtils;

import java.util.List;

public class AmountAdapter extends BaseAdapter {

    private Context context;

    private List<String> amounts;

    private LayoutInflater inflater;

    /**
     * The inflater is built once from the context and reused for every new row.
     */
    public AmountAdapter(Context context, List<String> amounts) {
        this.context = context;
        this.amounts = amounts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int position) {
        return amounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AmountViewHolder amountViewHolder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is tagged; otherwise the tag set here is read back.
        if(convertView == null){
            amountViewHolder = new AmountViewHolder();
            convertView = inflater.inflate(R.layout.item_mianmi_jine, null);
            amountViewHolder.amountText = (TextView) convertView.findViewById(R.id.lbl_amount);
            convertView.setTag(amountViewHolder);
        }else {
            amountViewHolder = (AmountViewHolder)convertView.getTag();
        }

        String amount = amounts.get(position);
        amountViewHolder.amountText.setText(CommonUtils.formatMoney(
                String.valueOf(amount)));
        return convertView;
    }

    public final class AmountViewHolder {

        public TextView amountText;
    }
}
