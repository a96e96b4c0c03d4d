/*
 * Shows a score history: each MyScoreInfo becomes a my_score_item row with its remark, time and a
 * signed amount. Type 0 records show a plus sign in one color, and type 1 records show a minus
 * sign in another. A type 1 record with both a non-empty redeem id and a non-empty order id also
 * shows an arrow. Tapping that row opens MyExchangeActivity for the order, while other rows hide
 * the arrow and are made not clickable.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.my.usercenter.MyExchangeActivity;
import com.braberel.domain.MyScoreInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;

import java.util.List;

public class MyScoreAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Replaced as a whole by setList; getView indexes it directly by position.
     */
    List<MyScoreInfo> infos;
    private Context context;

    public MyScoreAdapter(Context context, List<MyScoreInfo> infos) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
    }

    /**
     * Swaps the backing list without notifying observers. The AdapterView shows the new rows only
     * after notifyDataSetChanged or another rebind.
     */
    public void setList(List<MyScoreInfo> infos){
        this.infos=infos;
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

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Holder pattern: the views are found once per inflated row and cached in its tag for
        // recycled rows.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_score_item, null);
            holder.score_content = (TextView) convertView
                    .findViewById(R.id.score_content);
            holder.score_time = (TextView) convertView
                    .findViewById(R.id.score_time);
            holder.score = (TextView) convertView.findViewById(R.id.score);
            holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.all_layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below can capture this row's record.
        final MyScoreInfo info = infos.get(position);
        holder.score_content.setText(info.getRemark());
        holder.score_time.setText(info.getIntime());
        // An intNum of 5 shows as "+5" for type 0 and "-5" for type 1, each with its own color.
        if (info.getType() == 0) {
            holder.score.setText("+" + info.getIntNum());
            holder.score.setTextColor(context.getResources().getColor(R.color.orange_text_color));
        } else if (info.getType() == 1) {
            holder.score.setText("-" + info.getIntNum());
            holder.score.setTextColor(context.getResources().getColor(R.color.share_color));
        }

        // Only type 1 records that carry a redeem id can link to an exchange; every other row
        // takes the else branch and loses arrow and clickability.
        if (!TextUtils.isEmpty(info.getRedeemId()) && info.getType() == 1) {
            holder.iv_arrow.setVisibility(View.VISIBLE);
            // A null or empty order id leaves nothing to open, so the arrow shown just above is
            // hidden again.
            if (info.getOrderId() != null && !info.getOrderId().equalsIgnoreCase("")) {
                holder.all_layout.setClickable(true);
                // Set on every bind because rows are recycled; the listener reads the order id of
                // the record captured for this position.
                holder.all_layout.setOnClickListener(new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.getOrderId() != null) {
                            // Drops a tap that follows the previous one too quickly, so one double
                            // tap cannot start the activity twice.
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The order id travels under the "orderId" key in the extras bundle.
                            bundle.putString("orderId", info.getOrderId());
                            intent.putExtras(bundle);
                            intent.setClass(context, MyExchangeActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                holder.all_layout.setClickable(false);
                holder.iv_arrow.setVisibility(View.GONE);
            }

        } else {
            // Resets both arrow and clickability so a recycled row does not keep the link of an
            // earlier record.
            holder.iv_arrow.setVisibility(View.GONE);
            holder.all_layout.setClickable(false);
        }


        return convertView;
    }

    /**
     * Cached views for one score row, stored as the row's tag.
     */
    class ViewHolder {
        TextView score_content;
        TextView score_time, score;
        ImageView iv_arrow;
        LinearLayout all_layout;
    }
}
