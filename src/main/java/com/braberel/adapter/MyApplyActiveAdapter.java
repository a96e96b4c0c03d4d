/*
 * Adapts a list of MyActivityBean to rows showing the activity name, a formatted start date, a
 * passed-of-total count and a state icon, reusing inflated rows through a ViewHolder kept in each
 * view's tag. A null list counts as empty. setList swaps the list without notifying, so the view
 * updates only after the caller refreshes the adapter.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.MyActivityBean;

import java.util.List;

public class MyApplyActiveAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;
    List<MyActivityBean> infos;
    
    public MyApplyActiveAdapter(Context context, List<MyActivityBean> infos) {
    	this.inflater = LayoutInflater.from(context);
    	this.context = context;
    	this.infos = infos;
    }
    
    /**
     * Replaces the list reference only; no change notification is sent.
     */
    public void setList(List<MyActivityBean> list) {
    	this.infos = list;
    }
    
	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is not asked for any.
		if (infos == null)
			return 0;
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos == null ? null : infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift when rows move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        // Inflates only when no recycled view arrives; recycled views already carry their holder
        // in the tag.
        if (convertView == null) {
        	holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_apply_activity_item, null);
            holder.activity_name = (TextView) convertView.findViewById(R.id.activity_name);
            holder.activity_date = (TextView) convertView.findViewById(R.id.activity_date);
            holder.pass_rate = (TextView) convertView.findViewById(R.id.pass_rate);
            holder.iv_activity_state = (ImageView) convertView.findViewById(R.id.iv_activity_state);
		
            convertView.setTag(holder);
        }else {
        	holder = (ViewHolder) convertView.getTag();
        }
        MyActivityBean info = infos.get(position);
        holder.activity_name.setText(info.getActivityName());
        // The start date fills the adapter_activte_begin format, and pass_rate gets passCount then
        // totalCount, in that order.
        holder.activity_date.setText(String.format(context.getString(R.string.adapter_activte_begin), info.getActivityStartDate()));
        holder.pass_rate.setText(String.format(context.getString(R.string.adapter_pass_tips), info.getPassCount(), info.getTotalCount()));
        // States 1, 2 and 3 map to starting, under-way and finished icons; any other state leaves
        // the recycled view's previous background.
        if(info.getState() == 1){
        	holder.iv_activity_state.setBackgroundResource(R.drawable.icon_activity_starting);
        }else if(info.getState() == 2){
        	holder.iv_activity_state.setBackgroundResource(R.drawable.icon_activity_under_way);
        }else if (info.getState() == 3) {
        	holder.iv_activity_state.setBackgroundResource(R.drawable.icon_activity_finish);
		}
        return convertView;
	}
	
	   /**
	    * Caches the row's views so findViewById runs once per inflated row.
	    */
	   class ViewHolder {
			TextView activity_name;
			TextView activity_date;
			TextView pass_rate;
			ImageView iv_activity_state;
		}
}
