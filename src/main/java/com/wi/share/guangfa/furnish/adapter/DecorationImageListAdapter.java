/*
 * Shows selected Photo items as rounded, center-cropped thumbnails that Glide loads from each
 * photo's path, each with a delete button. setDelVisibility switches that button for every row
 * when the rows are next bound. Tapping delete removes the photo from the adapter's data list,
 * rebinds all rows, and then calls the OnDelChangeListener if one is set.
 */
package com.wi.share.guangfa.furnish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.guangfa.furnish.R;
import com.wi.share.guangfa.furnish.widget.RoundImageView;

import java.util.List;

/**
 * 图片
 */
public class DecorationImageListAdapter extends BaseRecyclerAdapter<Photo, DecorationImageListAdapter.ImageItemViewHolder> {
    private Context context;

    /**
     * Defaults to showing the delete button. The setter triggers no refresh, so it affects only
     * rows bound after it is called.
     */
    private boolean delVisibility = true;
    private FrameLayout.LayoutParams layoutParams;

    public DecorationImageListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setDelVisibility(boolean delVisibility) {
        this.delVisibility = delVisibility;
    }

    @Override
    public ImageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_decoration_image_selected, parent, false);
        return new ImageItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (delVisibility) {
            holder.ivDel.setVisibility(View.VISIBLE);
        } else {
            holder.ivDel.setVisibility(View.GONE);
        }
        // Reads the base class's data list directly by the bound position.
        Photo imageItem = data.get(position);

        Glide.with(context)
                .load(imageItem.path)
                .into(holder.ivImg);
        holder.ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.ivImg.setRectRadius(10.0F);

        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier deletions shift the rows, and
                // the bind-time position could then point at another photo or past the end of the
                // list.
                int position = holder.getLayoutPosition();
                List<Photo> photos = (List<Photo>) getData();
                // The photo is removed from the list getData returns. notifyDataSetChanged then
                // rebinds every row, so positions and delete handlers match the shorter list.
                photos.remove(position);
                notifyDataSetChanged();
                // The listener runs after the removal and refresh, so it sees the shortened list.
                if (onDelChangeListener != null) {
                    onDelChangeListener.onDelChangeClick();
                }
            }
        });
    }

    public static class ImageItemViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout rlItem;
        private RoundImageView ivImg;
        private ImageView ivDel;

        public ImageItemViewHolder(View itemView) {
            super(itemView);
            rlItem = (FrameLayout) itemView.findViewById(R.id.rl_item);
            ivImg = (RoundImageView) itemView.findViewById(R.id.iv_img);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }


    private OnDelChangeListener onDelChangeListener;

    public void setOnDelChangeListener(OnDelChangeListener onDelChangeListener) {
        this.onDelChangeListener = onDelChangeListener;
    }

    /**
     * Callback fired once after each photo is deleted through the delete button.
     */
    public interface OnDelChangeListener {
        void onDelChangeClick();
    }

}
