/*
 * Lays out a chat-style thread in which each message is drawn on either the left or the right of
 * the same row layout, depending on whether its sender is the current user. One inflated row holds
 * both halves; binding shows one half and hides the other, so a recycled row can switch sides
 * freely. Each half has its own avatar, time, content and spacer view, and the spacer appears only
 * on the first row.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.MessageInfo;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * 留言板
 * 
 */
public class PrivateMessagedapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Message list passed in; it is never replaced and must be non-null for getCount.
     */
    List<MessageInfo> infos;
    private Context context;
    public PrivateMessagedapter(Context context, List<MessageInfo> passList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        infos = passList;
    }

    public int getCount() {
        return infos.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        MessageInfo info = infos.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.leftLayout = (View) convertView.findViewById(R.id.left_layout);
            viewHolder.rightLayout = (View) convertView.findViewById(R.id.right_layout);
            // Each lookup searches only inside its half's container view, the right-side ones in
            // rightLayout and the left-side ones in leftLayout.
            viewHolder.tvSendTime = (TextView) viewHolder.rightLayout.findViewById(R.id.tv_sendtime);
            viewHolder.tvContent = (TextView) viewHolder.rightLayout.findViewById(R.id.tv_chatcontent);
            viewHolder.icon = (UamaImageView) viewHolder.rightLayout.findViewById(R.id.iv_userhead);
            viewHolder.space_view = viewHolder.rightLayout.findViewById(R.id.space_view);
            viewHolder.left_tv_sendtime = (TextView) viewHolder.leftLayout.findViewById(R.id.left_tv_sendtime);
            viewHolder.left_tv_chatcontent = (TextView) viewHolder.leftLayout.findViewById(R.id.left_tv_chatcontent);
            viewHolder.left_iv_userhead = (UamaImageView) viewHolder.leftLayout.findViewById(R.id.left_iv_userhead);
            viewHolder.left_view = viewHolder.leftLayout.findViewById(R.id.left_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A sender id different from the current user's id puts the message on the left;
        // DataConstants.getCurrentUser must return a user here.
        if (!info.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
            // The top spacer is shown only for position 0 and hidden on every other row, including
            // recycled rows that were once first.
            if (position == 0) {
                viewHolder.left_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.left_view.setVisibility(View.GONE);
            }
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            viewHolder.rightLayout.setVisibility(View.GONE);
            FrescoUtils.loadUrl(context,viewHolder.left_iv_userhead,info.getHeadPicName());
            if (!TextUtils.isEmpty(info.getUpdatetime())) {
                // Shows the 11 characters at indices 5 through 15 of the update time; a non-empty
                // time shorter than 16 characters makes substring throw
                // StringIndexOutOfBoundsException.
                viewHolder.left_tv_sendtime.setText(info.getUpdatetime().substring(5, 16));
            } else {
                // An empty time clears the field so a recycled row does not show the previous
                // message's time.
                viewHolder.left_tv_sendtime.setText("");
            }
            
            viewHolder.left_tv_chatcontent.setText(info.getMsgContent());
            
        } else {
            // The same layout rules, mirrored for the current user's own messages on the right.
            if (position == 0) {
                viewHolder.space_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.space_view.setVisibility(View.GONE);
            }
            viewHolder.leftLayout.setVisibility(View.GONE);
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            FrescoUtils.loadUrl(context, viewHolder.icon, info.getHeadPicName ());
            if (!TextUtils.isEmpty(info.getUpdatetime())) {
                // Same substring cut as on the left side, with the same length requirement.
                viewHolder.tvSendTime.setText(info.getUpdatetime().substring(5, 16));
            } else {
                viewHolder.tvSendTime.setText("");
            }
            viewHolder.tvContent.setText(info.getMsgContent());
        }
        return convertView;
    }

    class ViewHolder {
        public UamaImageView left_iv_userhead;
        public UamaImageView icon;
        public TextView tvSendTime;
        public TextView tvContent;
        public TextView left_tv_sendtime;
        public TextView left_tv_chatcontent;
        private View left_view;
        private View rightLayout;
        private View leftLayout;
        private View space_view;
    }
}
