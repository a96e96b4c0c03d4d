/*
 * Shows recharge options as selectable cards: each row has the recharge amount, an optional bonus
 * red-packet line and a selected or unselected background. getView takes the selected look from
 * each item's isSelected flag and passes row taps, by position, to the listener set through
 * registerClickListener. The adapter never changes isSelected itself, so a tap only shows up as a
 * new background once something updates the flags and the list redraws.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.RechargeCardInfo;
import com.braberel.uamautil.datatype.StringUtils;

import java.util.List;

public class RechargeCardAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<RechargeCardInfo.DataBean.ActivityListBean> infos;
    public RechargeCardAdapter(Context context, List<RechargeCardInfo.DataBean.ActivityListBean> mList) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.infos = mList;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Holds a single click listener: registering replaces the earlier one, and removeClickListener
     * sets it to null.
     */
    RootViewOnclickListenr listenr;

    public void registerClickListener(RootViewOnclickListenr listenr){
        removeClickListener();
        this.listenr=listenr;
    };
    public void removeClickListener(){
        if (listenr!=null){
            listenr=null;
        }
    };
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        RechargeCardInfo.DataBean.ActivityListBean info = infos.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wealth_recharge_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The amount from getRechargeMoney is joined with a currency suffix through
        // StringUtils.concatString.
        viewHolder.tvDenomination.setText(StringUtils.concatString(info.getRechargeMoney(), "元"));
        // The bonus line shows only when the red-packet amount parses to more than zero. For
        // example "5" gives 5.0 and is shown with the formatted string, while "0" gives 0 and the
        // line is hidden with GONE, so it takes no space.
        if(StringUtils.stringToDouble(info.getRedPacketMoney()) > 0){
            viewHolder.tvGiveRedPackage.setVisibility(View.VISIBLE);
            viewHolder.tvGiveRedPackage.setText(String.format(context.getString(R.string.adapter_send_redbag), info.getRedPacketMoney()));
        }else{
            viewHolder.tvGiveRedPackage.setVisibility(View.GONE);
        }



        // Both branches set the background and the bonus text color, so a recycled row never keeps
        // the previous item's look.
        if(infos.get(position).isSelected()){
            viewHolder.rootView.setBackgroundResource(R.drawable.common_bg_btn_noraml);
            viewHolder.tvGiveRedPackage.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            viewHolder.rootView.setBackgroundResource(R.drawable.common_bg_cancel_gray);
            viewHolder.tvGiveRedPackage.setTextColor(context.getResources().getColor(R.color.common_font_normal));

        }

        // A new listener is attached on each bind, so the captured position always matches the
        // row's current item. listenr is read when the tap happens, so one must be registered by
        // then.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenr.onclick(position);
            }
        });

        return convertView;
    }

    class ViewHolder{
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
        @BindView(R.id.tv_denomination)
        TextView tvDenomination;
        @BindView(R.id.tv_give_red_package)
        TextView tvGiveRedPackage;
        @BindView(R.id.root_view)
        LinearLayout rootView;
    }

    /**
     * Called on a card tap with the list position of the tapped row.
     */
    public interface RootViewOnclickListenr{
         void onclick(int i);
    }
}
