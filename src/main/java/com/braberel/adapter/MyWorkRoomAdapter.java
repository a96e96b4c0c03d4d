/*
 * Renders a timeline of NeighbourInfo posts, each as a my_work_room_item row with text, time, like
 * and comment counts, and square images from its annex list. Images are split into two rows: the
 * first two go in one, the rest in the other. The like and comment buttons pass a tap on only
 * after a double-tap guard and two RolesUtil checks, and then call prised or sendMsg with the row
 * position on the Neibourlisten set through regiestListener. With no listener set, those taps do
 * nothing. qStartActivityForResult starts an activity for a result and needs the adapter's context
 * to be an Activity.
 */
package com.braberel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.entity.AnnexInfo;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class MyWorkRoomAdapter extends BaseAdapter {
    private Context mContext;
    private List<NeighbourInfo> infos;
    /**
     * Null until regiestListener is called; both tap handlers check it for null before use.
     */
    Neibourlisten dataListener;

    public MyWorkRoomAdapter(Context act, List<NeighbourInfo> entities) {
        mContext = act;
        infos = entities;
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
        return position;
    }

    /**
     * Clears any earlier listener first, so the adapter holds at most one; passing null has the
     * same effect as removeListener.
     */
    public void regiestListener(Neibourlisten dataListener) {
        removeListener();
        this.dataListener = dataListener;
    }

    /**
     * Sets the listener to null, after which like and comment taps stop at the null check.
     */
    public void removeListener() {
        if (this.dataListener != null)
            this.dataListener = null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Holder pattern: the many child views are found once per inflated row and reused through
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_work_room_item, null);
            holder.work_room_name = (TextView) convertView.findViewById(R.id.work_room_name);
            holder.work_room_con = (TextView) convertView.findViewById(R.id.work_room_con);
            holder.add_imgs = (LinearLayout) convertView.findViewById(R.id.add_imgs);
            holder.put_time = (TextView) convertView.findViewById(R.id.put_time);
            holder.left_line = (ImageView) convertView.findViewById(R.id.left_line);
            holder.left_line2 = (ImageView) convertView.findViewById(R.id.left_line2);
            holder.add_imgs1 = (LinearLayout) convertView.findViewById(R.id.add_imgs1);
            holder.like_count = (TextView) convertView.findViewById(R.id.like_count);
            holder.like_count_img = (ImageView) convertView.findViewById(R.id.like_count_img);
            holder.comment_count = (TextView) convertView.findViewById(R.id.comment_count);
            holder.comment_count_img = (ImageView) convertView.findViewById(R.id.comment_count_img);
            holder.like_btn = (LinearLayout) convertView.findViewById(R.id.like_btn);
            holder.cmt_btn = (LinearLayout) convertView.findViewById(R.id.cmt_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NeighbourInfo info = infos.get(position);
        holder.work_room_name.setText(StringUtils.newString(info.getTopicContent()));
        holder.put_time.setText(StringUtils.newString(info.getIntime()));
        holder.like_count.setText(String.valueOf(info.getTopicPraise()));
        holder.comment_count.setText(String.valueOf(info.getTopicMsgcnt()));

        // A null or empty annex list hides both image rows.
        List<AnnexInfo> imgs = info.getAnnexs();
        if (imgs != null && imgs.size() > 0) {
            // Recycled rows still hold the images of their last post, so both containers are
            // emptied before new images are added.
            holder.add_imgs.removeAllViews();
            holder.add_imgs1.removeAllViews();
            // Width is a fixed fraction of the display. On a 1080-pixel display, 1080 * 0.3872 =
            // 418.176, which truncates to 418. A lone image gets 418 * 2 plus the 8dp gap, for
            // example 836 + 24 = 860 pixels at a density where 8dp is 24 pixels.
            int imgwidth = 0;
            // a single image spans two columns plus the gap between them
            if (imgs.size() == 1)
                imgwidth = (int) (DeviceUtils.getDisplayWidth(mContext) * 0.3872) * 2 + PixelUtils.dp2px(mContext, 8);
            else
                imgwidth = (int) (DeviceUtils.getDisplayWidth(mContext) * 0.3872);
            // With three images, indexes 0 and 1 go into add_imgs and index 2 into add_imgs1, and
            // both rows end visible. With two or fewer images, add_imgs1 stays hidden.
            for (int i = 0; i < imgs.size(); i++) {
                UamaImageView view = (UamaImageView) View.inflate(mContext,
                        R.layout.activity_work_room_item_img, null);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Height equals width, so every image is square, with an 8dp right margin as the
                // gap between images.
                android.widget.LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(imgwidth, imgwidth);
                par.rightMargin = PixelUtils.dp2px(mContext, 8);
                view.setLayoutParams(par);
                // Because the loop counts upward, index 2 runs after 0 and 1 and turns add_imgs1
                // back to visible after they hid it.
                if (i > 1) {
                    holder.add_imgs1.addView(view);
                    holder.add_imgs.setVisibility(View.VISIBLE);
                    holder.add_imgs1.setVisibility(View.VISIBLE);
                } else {
                    holder.add_imgs.setVisibility(View.VISIBLE);
                    holder.add_imgs1.setVisibility(View.GONE);
                    holder.add_imgs.addView(view);
                }
                view.setImage(imgs.get(i).getName());
            }
        } else {
            holder.add_imgs.setVisibility(View.GONE);
            holder.add_imgs1.setVisibility(View.GONE);
        }

        // Only the value 1 shows the red icon; any other value shows gray.
        if (info.getIsPraised() == 1) {
            holder.like_count_img.setImageResource(R.mipmap.neighbours_like_icon_red);
        } else {
            holder.like_count_img.setImageResource(R.mipmap.neighbours_like_icon_gray);
        }

        // The first row gets the point drawable and every later row the point_line one, forming
        // the timeline's vertical rule.
        if (position == 0) {
            holder.left_line.setImageResource(R.drawable.write_room_info_point);
        } else {
            holder.left_line.setImageResource(R.drawable.write_room_info_point_line);
        }

        holder.left_line2.setVisibility(View.VISIBLE);
        // New listeners are attached on every bind so each captures this row's final position, not
        // one left by a recycled row.
        holder.cmt_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick())return;
                // Both role checks must pass before the listener is reached; if either returns
                // false the tap is dropped.
                if (RolesUtil.loginInterceptor(mContext)) {
                    if (RolesUtil.hasIdentity(mContext)) {
                        if (dataListener != null)
                            dataListener.sendMsg(position);
                    }
                }
            }
        });
        // Same guard chain as the comment button, but reports the position through prised.
        holder.like_btn.setOnClickListener(new MyOnClickListener() {

            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick())return;
                if (RolesUtil.loginInterceptor(mContext)) {
                    if (RolesUtil.hasIdentity(mContext)) {
                        if (dataListener != null)
                            dataListener.prised(position);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Casts mContext to Activity, so building the adapter with a non-Activity context makes this
     * call throw ClassCastException. A null bundle just sends no extras.
     */
    public void qStartActivityForResult(
            Class<? extends Activity> activitClass, Bundle bundle,
            int requestCode) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(mContext, activitClass);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * Cached views for one timeline row, attached as the row's tag.
     */
    class ViewHolder {
        TextView work_room_name, put_time, work_room_con;
        ImageView left_line, left_line2, like_count_img, comment_count_img;
        LinearLayout add_imgs, add_imgs1, like_btn, cmt_btn;
        TextView like_count, comment_count;
    }
}
