/*
 * Lists red-packet entries in a BaseAdapter, showing each entry's amount and a title and
 * description that depend on its type. getView reuses a recycled row when one is given, taking its
 * ViewHolder from the view tag, and otherwise inflates the layout and binds a new holder with
 * ButterKnife. The constructor keeps the given list itself, so the count and the rows follow
 * whatever that list holds when the view asks.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.RechargeRedPacketsInfo;

import java.util.List;

public class RechargeBackRedPackageAdapter extends BaseAdapter{

    Context context;
    private LayoutInflater inflater;
    private List<RechargeRedPacketsInfo.DataBean> infos;
    public RechargeBackRedPackageAdapter(Context context, List<RechargeRedPacketsInfo.DataBean> mList) {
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

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        RechargeRedPacketsInfo.DataBean info = infos.get(i);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recharge_back_red_package, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The amount is shown as getRedPacketMoney returns it, after the currency sign, with no
        // number formatting.
        viewHolder.tvRedPackageCounts.setText("¥" + info.getRedPacketMoney());
        // Only types "1" and "2" set tvType and tvIntroduce; any other type leaves both views as
        // they were. getType must not return null, since equals is called on it.
        if(info.getType().equals("1")){
            viewHolder.tvType.setText(R.string.adpter_platform_common_redp_pack);
            viewHolder.tvIntroduce.setText(R.string.apapter_unlimited_tips);
        }else if(info.getType().equals("2")){
            // Both format strings take the entry's subName as their single argument.
            viewHolder.tvType.setText(String.format(context.getString(R.string.adapter_redbag), info.getSubName()));
            viewHolder.tvIntroduce.setText(String.format(context.getString(R.string.adapter_tvIntroduce_str), info.getSubName()));
        }
        return convertView;
    }

    /**
     * One holder is made per inflated row and kept as its tag; ButterKnife fills the three fields
     * in the constructor.
     */
    class ViewHolder{
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
        @BindView(R.id.tv_red_package_counts)
        TextView tvRedPackageCounts;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;
    }
}
