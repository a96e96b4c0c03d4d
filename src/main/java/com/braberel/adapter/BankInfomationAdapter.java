/*
 * Lists RuleBean entries as rows showing a title and a date, reusing a layout that also holds an
 * image and two count fields. The image is hidden once when a row is inflated, and the count
 * fields are never set.
 */
package com.braberel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.RuleBean;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class BankInfomationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	List<RuleBean> hotList;

	public BankInfomationAdapter(Context context, List<RuleBean> hotList) {
		inflater = LayoutInflater.from(context);
		this.hotList = hotList;
		this.context = context;
	}

	public int getCount() {
		// The row count follows the list size, so the list must be non-null.
		return hotList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}	

	@SuppressLint("InflateParams") 
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.banking_infomation_item, null);
			// The view with id date is held in the hot_content field and receives the bean's date.
			holder.hot_content = (TextView) convertView.findViewById(R.id.date);
			holder.praiseCount = (TextView) convertView.findViewById(R.id.praise_count);
			holder.msgCount = (TextView) convertView.findViewById(R.id.msg_count);
			holder.img_layout = (UamaImageView) convertView.findViewById(R.id.hot_pic_left);
			holder.hot_title = (TextView) convertView.findViewById(R.id.hot_title);
		
			// The image is hidden only at inflation, and since nothing shows it again, recycled
			// rows keep it hidden.
			holder.img_layout.setVisibility(View.GONE);		
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RuleBean info = hotList.get(position);
		
		holder.hot_title.setText(info.getTitle());
		holder.hot_content.setText(info.getDate());
		
		return convertView;
	}

	class ViewHolder {
		UamaImageView img_layout;
		TextView hot_content;
		TextView hot_title;
		TextView praiseCount;
		TextView msgCount;
	}
}
