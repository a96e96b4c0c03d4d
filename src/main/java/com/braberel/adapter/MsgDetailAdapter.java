/*
 * Lists private messages in a ListView. Each row shows the sender's small avatar, a nickname
 * label, the message text, its time and an icon for messages flagged as private. getView inflates
 * a row only when no recycled view is supplied, and keeps the children in a ViewHolder stored as
 * the tag. Every bind reads the current user from DataConstants to decide how the sender's name is
 * labelled.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.PrivateMsgInfo;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * 小秘书列表Adapter
 */
public class MsgDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Messages read by position; getCount uses its size, so it must be non-null.
     */
    List<PrivateMsgInfo> dataList;
    Context context;

    public MsgDetailAdapter(Context context, List<PrivateMsgInfo> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // First use of a row view: the children are looked up once and the holder is saved as the
        // tag for later recycled binds.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.msg_detail_item, null);
            vh.icon = (UamaImageView) convertView.findViewById(R.id.icon);
            vh.msg_nickname = (TextView) convertView.findViewById(R.id.msg_nickname);
            vh.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
            vh.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
            vh.iv_send_private = (ImageView)convertView.findViewById(R.id.iv_send_private);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PrivateMsgInfo msgInfo = dataList.get(position);
        // Binding runs only for a non-null entry.
        if(msgInfo != null){
            // The avatar is loaded through ImageUtil's small-size URL built from the sender's head
            // picture.
            FrescoUtils.loadUrl(context, vh.icon, ImageUtil.getImageSmallUrl(msgInfo.getUserHeadPic()));
            // A sender whose name differs from the current user's nickname is shown as the name
            // plus a full-width colon, so "abc" becomes "abc：". Matching names show the
            // adapter_mys string instead.
            vh.msg_nickname.setText(!TextUtils.equals(msgInfo.getUserName(), DataConstants.getCurrentUser().getNickname()) ? String.format("%s：", msgInfo.getUserName()) : context.getString(R.string.adapter_mys));
            vh.msg_content.setText(msgInfo.getMsgContent());
            vh.msg_time.setText(msgInfo.getIntime());
            // Utils.getIsPrivate turns the raw private value into a flag. The icon is set visible
            // or gone in both branches, so a recycled row is reset.
            if(Utils.getIsPrivate(msgInfo.getIsPrivate())){
                vh.iv_send_private.setVisibility(View.VISIBLE);
            }else{
                vh.iv_send_private.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    class ViewHolder {
        UamaImageView icon;//头像
        TextView msg_nickname;//名字
        TextView msg_content;//内容
        TextView msg_time;//时间
        ImageView iv_send_private;//发送显示

    }
}
