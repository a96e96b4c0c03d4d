/*
 * Shows payment methods as selectable rows, each with an icon, a name, a hint and a check mark.
 * The icon and texts are chosen from each PayStyleInfo's numeric type. The adapter never changes
 * selection itself. Tapping an unselected row only reports its position through
 * PayStyleSelectListener. The check marks follow each item's isSelect(), so a new choice appears
 * only after the data is updated and the list redrawn.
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
import com.braberel.domain.PayStyleInfo;

import java.util.ArrayList;
import java.util.List;

public class OnlinePayStyleAdapter extends BaseAdapter {
	private List<PayStyleInfo> list = null;
    private  Context mContext;
	private LayoutInflater inflater;
    public PayStyleSelectListener listener;
    /**
     * Callback that receives the position of an unselected row the user tapped.
     */
    public interface PayStyleSelectListener{
    	public void select(int pos);
    }
    /**
     * The given list is stored directly, not copied, so later changes to it appear after a
     * refresh.
     */
    public OnlinePayStyleAdapter(Context mContext, ArrayList<PayStyleInfo> typeList) {
        this.mContext = mContext;
        this.list = typeList;
        inflater = LayoutInflater.from(mContext);
       
    }
    
    /**
     * At most one listener is held; registering clears the previous one first.
     */
    public void registPaySelectListener(PayStyleSelectListener listene){
    	removePaySelectListener();
        this.listener = listene;
    }
    
    public void removePaySelectListener(){
    	if(listener!=null)listener = null;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageView ivPayIcon;
        TextView tvPayTypeName;
        TextView tvPayIntroduce;
        ImageView ivChoose;
        LinearLayout allLayout;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
        	holder = new ViewHolder();
        	// Inflated with a null parent, so the root's XML layout params are not resolved
        	// against the list.
        	convertView = inflater.inflate(R.layout.on_line_pay_style, null);
        	holder.ivPayIcon = (ImageView) convertView.findViewById(R.id.iv_pay_icon);
        	holder.tvPayTypeName = (TextView) convertView.findViewById(R.id.tv_pay_type_name);
        	holder.tvPayIntroduce = (TextView) convertView.findViewById(R.id.tv_pay_introduce);
        	holder.ivChoose = (ImageView) convertView.findViewById(R.id.iv_choose);
        	holder.allLayout = (LinearLayout) convertView.findViewById(R.id.all_layout);
        	convertView.setTag(holder);
        }else{
        	holder = (ViewHolder) convertView.getTag();
        }
        
        // The type selects icon, name and hint. Codes 1, 2, 3, 6, 7 and 12 have their own artwork,
        // and 3 and 12 show identical WeChat artwork. Any other code falls back to the launcher
        // icon with unknown and unsupported-payment texts.
        int type = list.get(position).getType();
        switch(type){
           case 1 :
			   holder.ivPayIcon.setImageResource(R.drawable.pay_style_alipay);
			   holder.tvPayTypeName.setText(R.string.pay_style_alipay);
			   holder.tvPayIntroduce.setText(R.string.checkout_counter_payment_hint_alipay);
        	break;
           case 2 :
			   holder.ivPayIcon.setImageResource(R.drawable.pay_style_uni);
			   holder.tvPayTypeName.setText(R.string.pay_style_uni);
			   holder.tvPayIntroduce.setText(R.string.checkout_counter_payment_hint_allinpay);
        	break;
            case 3 :
			   holder.ivPayIcon.setImageResource(R.drawable.order_pay_wx);
			   holder.tvPayTypeName.setText(R.string.pay_style_weixin);
			   holder.tvPayIntroduce.setText(R.string.checkout_counter_payment_hint_wechatpay);
               break;
            case 6 :
				holder.ivPayIcon.setImageResource(R.drawable.order_pay_tl);
				holder.tvPayTypeName.setText(R.string.pay_style_tonglian);
				holder.tvPayIntroduce.setText(R.string.bank_card_fast_payment);
                break;
            case 7 :
				holder.ivPayIcon.setImageResource(R.drawable.order_pay_nl);
				holder.tvPayTypeName.setText(R.string.checkout_counter_payment_name_abcpay);
				holder.tvPayIntroduce.setText(R.string.checkout_counter_payment_hint_abcpay);
            	break;
			case 12:
				holder.ivPayIcon.setImageResource(R.drawable.order_pay_wx);
				holder.tvPayTypeName.setText(R.string.pay_style_weixin);
				holder.tvPayIntroduce.setText(R.string.checkout_counter_payment_hint_wechatpay);
				break;
            default :
        		holder.ivPayIcon.setImageResource(R.mipmap.ic_launcher);
				holder.tvPayTypeName.setText(R.string.unknow);
				holder.tvPayIntroduce.setText(R.string.unsupport_payment);
        		break;
        }
        // Both branches set the background so a recycled row never keeps another row's check
        // state.
        if(list.get(position).isSelect()){
        	holder.ivChoose.setBackgroundResource(R.mipmap.checked_icon);
        }else{
        	holder.ivChoose.setBackgroundResource(R.mipmap.unchecked_icon);
        }
        
        // Re-tapping the selected row does nothing. A tap with no listener registered is also
        // ignored.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!list.get(position).isSelect()){
					if(listener!=null)listener.select(position);
				}
			}
		});
        return convertView;
    }
}
