/*
 * Lists message conversations, each row with the sender's avatar, name, latest content, time and
 * an unread badge. The list comes from the two-argument constructor or from setList. The
 * one-argument constructor leaves it null, so setList has to run before the list view asks for the
 * count.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.MessageInfo;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * 留言板
 * 
 */
public class PrivateMsgAdapter extends BaseAdapter {
	private LayoutInflater inflater;
    private Context mContext;
	List<MessageInfo> infos;

    public PrivateMsgAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }


    /**
     * Swaps the backing list; the list view redraws only after notifyDataSetChanged.
     */
    public void setList(List<MessageInfo> infos){
        this.infos=infos;
    }

	public PrivateMsgAdapter(Context context,List<MessageInfo> infos) {
		this.inflater = LayoutInflater.from(context);
		this.infos = infos;
		this.mContext=context;
	}
	public int getCount() {
		// Throws if no list has been supplied yet.
		return infos.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.privatemsg_list_item, null);
			holder.msg_icon = (UamaImageView) convertView.findViewById(R.id.msg_icon);
			holder.msg_red_piont = (TextView) convertView.findViewById(R.id.msg_red_piont);
			holder.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
			holder.msg_time= (TextView) convertView.findViewById(R.id.msg_time);
			holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageInfo info = infos.get(position);
		// A null entry leaves the row's views as bound last time, which on a recycled row means
		// the earlier message.
		if(info!=null){
            FrescoUtils.loadUrl(mContext,holder.msg_icon,info.getHeadPicName());
            // A zero count hides the badge with INVISIBLE, which keeps its space so the other
            // views do not shift; any other count shows it with text from Utils.parseNoticeCount.
            if(info.getNum()==0){
                holder.msg_red_piont.setVisibility(View.INVISIBLE);

            }else{
                holder.msg_red_piont.setVisibility(View.VISIBLE);//当前信息如果不是0条，就让红点显示出来。
                holder.msg_red_piont.setText(Utils.parseNoticeCount(info.getNum()));
            }
            holder.msg_content.setText(info.getMsgContent());
            holder.msg_time.setText(info.getUpdatetime());
            holder.user_name.setText(info.getUserName());
		}

		return convertView;
	}
	
	
	
	class ViewHolder {
		UamaImageView msg_icon;//用户头像
		TextView msg_red_piont;// 信息条数
		TextView msg_content ;// 信息内容
		TextView msg_time;//信息时间
		TextView user_name;//信息的发送者
	}
}
