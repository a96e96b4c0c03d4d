/*
 * Lists parcels for the user, showing the tracking number, carrier and arrival time for each
 * ExpressMailBean. Rows of accepted parcels are switched to signed styling, with signer text and
 * signing time. Rows of parcels not yet accepted show a pick-up reminder with an icon instead.
 * Among the accepted rows, only the first one in list order shows the signing-time sub-layout.
 * getView works this out through firstAcceptedPosition each time it binds an accepted row.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.ExpressMailBean;

import java.util.List;

public class MyExpressMailAdapter extends BaseAdapter {

    List<ExpressMailBean> infos;
    Context context;
    private LayoutInflater inflater;

    /**
     * Position of the first accepted parcel in the list; only that row shows the signing time layout.
     * It is worked out again from the current list each time a row is bound.
     */
    int index = -1;

    public MyExpressMailAdapter(Context context, List<ExpressMailBean> infos) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }

    /**
     * Only the reference is replaced, so the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setList(List<ExpressMailBean> infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos == null ? null : infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear scan in list order that skips null entries and returns -1 when none is accepted. For
     * accepted flags false, true, true it returns 1.
     */
    private int firstAcceptedPosition() {
        for (int i = 0; i < getCount(); i++) {
            ExpressMailBean bean = infos.get(i);
            if (bean != null && bean.isAccepted()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and cached in the tag. Recycled rows reuse
        // them, so both branches below must reset every visibility and colour they touch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_express_item, null);
            holder.courier_order_number = (TextView) convertView.findViewById(R.id.courier_order_number);
            holder.exp_company = (TextView) convertView.findViewById(R.id.exp_company);
            holder.order_arrive_time = (TextView) convertView.findViewById(R.id.order_arrive_time);
            holder.order_sign_time = (TextView) convertView.findViewById(R.id.order_sign_time);
            holder.state_tips = (TextView) convertView.findViewById(R.id.state_tips);
            holder.layout_sign_express = (LinearLayout) convertView.findViewById(R.id.layout_sign_express);
            holder.daoda = (TextView) convertView.findViewById(R.id.daoda);
            holder.qianshou = (TextView) convertView.findViewById(R.id.qianshou);
            holder.qian_lin = (LinearLayout) convertView.findViewById(R.id.qian_lin);
            holder.tips_icon = (ImageView) convertView.findViewById(R.id.tips_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ExpressMailBean info = (ExpressMailBean) getItem(position);
        // A null entry skips binding entirely, so the row keeps whatever its recycled view last
        // showed.
        if (info != null) {
            holder.courier_order_number.setText(String.format("%s", info.getExpNo()));
            holder.exp_company.setText(info.getExpFirm());
            holder.order_arrive_time.setText(info.getExpCheckedInTime());
            if (info.isAccepted()) {
                // The first accepted row in the current list is the one with signing details.
                index = firstAcceptedPosition();
                if (index == position) {
                    holder.qian_lin.setVisibility(View.VISIBLE);
                } else {
                    holder.qian_lin.setVisibility(View.GONE);
                }
                holder.layout_sign_express.setVisibility(View.VISIBLE);
                holder.order_sign_time.setText(info.getAccepterTime());
                holder.daoda.setTextColor(context.getResources().getColor(R.color.help_font_color));
                holder.qianshou.setTextColor(context.getResources().getColor(R.color.help_font_color));
                holder.state_tips.setTextColor(context.getResources().getColor(R.color.help_font_color));
                holder.exp_company.setTextColor(context.getResources().getColor(R.color.help_font_color));
                // When the account's user name equals the signer, the row shows the already-signed
                // text. Otherwise the signer's name is placed into the signed-by-someone format
                // string.
                if (info.getUserName().equals(info.getAccepter())) {
                    holder.state_tips.setText(R.string.adapter_state_already_sign_tips);
                } else {
                    holder.state_tips.setText(String.format(context.getString(R.string.apater_states_alread_rigned_tips), info.getAccepter()));
                }
                holder.tips_icon.setVisibility(View.GONE);
            } else {
                holder.daoda.setTextColor(context.getResources().getColor(R.color.common_font_normal));
                holder.qianshou.setTextColor(context.getResources().getColor(R.color.common_font_normal));
                holder.state_tips.setTextColor(context.getResources().getColor(R.color.common_font_normal));
                holder.exp_company.setTextColor(context.getResources().getColor(R.color.common_font_normal));
                holder.layout_sign_express.setVisibility(View.GONE);
                holder.state_tips.setText(String.format(context.getString(R.string.adapter_pick_up_reminder), info.getExpMemo()));
                holder.tips_icon.setVisibility(View.VISIBLE);
                holder.qian_lin.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * The Chinese comments name what each view shows: tracking number, carrier, arrival time,
     * signing time, the signed section, the signing-time layout, the arrival and signing labels,
     * and the arrival or signing tip with its icon.
     */
    class ViewHolder {
        TextView courier_order_number;              //快递单号
        TextView exp_company;                     //快递公司
        TextView order_arrive_time;             //到达时间

        TextView order_sign_time;               //签收时间
        LinearLayout layout_sign_express;           //是否已签收
        LinearLayout qian_lin;                     //签收时间布局


        TextView daoda;                        //label到达时间
        TextView qianshou;                     //lable签收时间

        TextView state_tips;                    //到货/签收提示
        ImageView tips_icon;                    //到货提示图片


    }
}
