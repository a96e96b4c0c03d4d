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
import com.braberel.constants.DataConstants;
import com.braberel.domain.MessageInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * List adapter for comment messages; rows are recycled through a ViewHolder stored as the view
 * tag.
 */
public class CommentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<MessageInfo> infos;
    Context context;

    public CommentAdapter(Context context, List<MessageInfo> infos) {
        inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
    }

    public int getCount() {
        return infos.size();
    }

    /**
     * Always returns null, so callers must read items from the list passed to the constructor
     * rather than through getItem.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(final int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.msg_list_item, null);
            holder.item_all = (LinearLayout) convertView.findViewById(R.id.item_all);
            holder.msg_icon = (UamaImageView) convertView.findViewById(R.id.msg_icon);
            holder.msg_red_piont = (ImageView) convertView.findViewById(R.id.msg_red_piont);
            holder.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
            holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
            holder.msg_name = (TextView) convertView.findViewById(R.id.msg_name);
            holder.msg_reply = (TextView) convertView.findViewById(R.id.msg_reply);
            holder.btn_reply = (TextView) convertView.findViewById(R.id.btn_reply);
            holder.msgImg = (UamaImageView) convertView.findViewById(R.id.msg_reply_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every branch below sets visibility both ways because a recycled row keeps whatever state
        // the previous item left on it.
        MessageInfo info = infos.get(position);
        if (info != null) {
            FrescoUtils.loadUrl(context, holder.msg_icon, info.getHeadPicName());
            if (info.getTopicPicture() != null && info.getTopicPicture().length() > 0) {
                holder.msgImg.setVisibility(View.VISIBLE);
                holder.msgImg.setImage(info.getTopicPicture());
            } else {
                holder.msgImg.setVisibility(View.GONE);
            }

            // Messages with topic type 5 get no reply button.
            if (info.getTopicType() == 5) {
                holder.btn_reply.setVisibility(View.GONE);
            } else {
                holder.btn_reply.setVisibility(View.VISIBLE);
            }

            // Only the first N unread rows show the red dot, where N is the comment count string
            // from DataConstants parsed as an int; with a count of 3, rows 0 to 2 can show it and
            // row 3 cannot even if unread.
            if (!info.isRead()
                    && position < StringUtils
                    .String2Int(DataConstants.getCommentcnt())) {
                holder.msg_red_piont.setVisibility(View.VISIBLE);
            } else {
                holder.msg_red_piont.setVisibility(View.INVISIBLE);
            }

            holder.msg_content.setText(info.getMsgContent());
            holder.msg_time.setText(info.getUpdatetime());
            holder.msg_name.setText(info.getUserName());
            holder.msg_reply.setText(info.getMsgTheme());
            // A new listener is attached on every bind so the captured position matches the row
            // currently shown; the click throws if no MsgListener has been registered.
            holder.btn_reply.setOnClickListener(new MyOnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.reply(position);
                }
            });
        }

        return convertView;
    }

    MsgListener listener;

    public interface MsgListener {
        void reply(int position);
    }

    /**
     * Replaces any earlier listener; only one receives reply callbacks.
     */
    public void registListener(MsgListener listener) {
        removeListener();
        this.listener = listener;
    }

    /**
     * Only assigns when the field is already null, so it leaves a registered listener in place.
     */
    public void removeListener() {
        if (null == listener) {
            listener = null;
        }
    }

    class ViewHolder {
        LinearLayout item_all;
        UamaImageView msg_icon;
        ImageView msg_red_piont;
        TextView msg_content;
        TextView msg_name;
        TextView msg_reply;
        TextView msg_time;
        TextView btn_reply;
        UamaImageView msgImg;
    }
}
