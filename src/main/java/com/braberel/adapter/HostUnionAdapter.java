/*
 * Shows a list of member rows, each with the member's name, position, adept text, praise count,
 * picture and a red or gray like icon chosen by the praise flag. getCount, getItem and getView all
 * read the same backing list by position. getView inflates a row layout only when no recycled view
 * is passed in, and keeps the looked-up children in a ViewHolder stored as the view's tag. Every
 * bind rewrites each shown field, so a recycled row never keeps another member's values.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.UnionMemberInfo;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * 热心团成员列表Adapter
 */
public class HostUnionAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    /**
     * Backing list read by getCount, getItem and getView; it must be non-null, and a position is
     * valid only while it is below its size.
     */
    private List<UnionMemberInfo> infos;

    public HostUnionAdapter(Context context, List<UnionMemberInfo> infos) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;

    }

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged, so the caller must
     * refresh the list view before the new rows appear.
     */
    public void setList(List<UnionMemberInfo> list) {
        this.infos = list;
    }


    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the slot, not the member, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final UnionMemberInfo info = infos.get(position);
        // A new row view is inflated and its children looked up once; the holder is kept as the
        // view's tag so later binds of a recycled view skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.volunteer_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.sex = (TextView) convertView.findViewById(R.id.sex);
            viewHolder.job = (TextView) convertView.findViewById(R.id.job);
            viewHolder.like_icon = (ImageView) convertView.findViewById(R.id.like_icon);
            viewHolder.members_pic = (UamaImageView) convertView.findViewById(R.id.members_pic);
            viewHolder.praise_count = (TextView) convertView.findViewById(R.id.praise_count);
            viewHolder.adept = (TextView) convertView.findViewById(R.id.adept);
            viewHolder.comment_layout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The praise flag counts only when it equals "1", ignoring case; any other value,
        // including null, gives the gray icon.
        boolean isParse = "1".equalsIgnoreCase(info.getIsPraise());
        if (isParse) {
            viewHolder.like_icon.setBackgroundResource(R.mipmap.neighbours_like_icon_red);
        } else {
            viewHolder.like_icon.setBackgroundResource(R.mipmap.neighbours_like_icon_gray);
        }
        // The comment layout is hidden on every bind, so no row in this list ever shows it.
        viewHolder.comment_layout.setVisibility(View.GONE);
        viewHolder.name.setText(info.getMemberName());
        viewHolder.job.setText(info.getPosition());
        // Adept text is cleared when empty, so a recycled row does not keep the previous member's
        // text.
        if (!TextUtils.isEmpty(info.getAdept()))
            viewHolder.adept.setText(String.format(context.getString(R.string.good_at), info.getAdept()));
        else
            viewHolder.adept.setText("");
        viewHolder.praise_count.setText(info.getPraiseCount());
        // The picture is reloaded on every bind, so a recycled row's image view is pointed at the
        // current member's picture.
        FrescoUtils.loadUrl(context, viewHolder.members_pic, info.getMemberPic());

        return convertView;
    }


    /**
     * Holds the child views found once per inflated row; it is reused through the row view's tag.
     */
    class ViewHolder {
        TextView name;
        TextView sex;
        TextView job;
        ImageView like_icon;
        UamaImageView members_pic;
        TextView praise_count;
        TextView adept;
        LinearLayout comment_layout;
    }


}
