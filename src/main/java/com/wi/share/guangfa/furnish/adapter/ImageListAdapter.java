/*
 * Backs an editable photo-picker grid. The first rows show the chosen photos with a delete badge.
 * While fewer than maxImgCount are chosen, one extra trailing tile shows either an add image or a
 * transparent placeholder. A delete tap removes the photo from the adapter's own list, refreshes
 * the whole grid, then calls the registered OnDelChangeListener so the host can react. The first
 * bind also measures an item's height once through a global layout listener.
 */
package com.wi.share.guangfa.furnish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.guangfa.furnish.R;

import java.util.List;

public class ImageListAdapter extends BaseRecyclerAdapter<Photo, ImageListAdapter.ImageItemViewHolder> {
    private RecyclerView recyclerView;
    private int maxImgCount;
    private LayoutInflater inflater;
    /**
     * 条目的高度
     */
    private int rlItemHeight = -1;
    /**
     * Visibility applied to the delete badge on photo tiles only. The trailing tile always hides
     * its badge.
     */
    private int delVisibility = View.VISIBLE;
    private int addVisibility = View.VISIBLE;
    //是否允许添加 默认是
    private boolean isAddVisibility = true;

    public ImageListAdapter(Context context, int maxImgCount) {
        super(context);
        this.maxImgCount = maxImgCount;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the flag and requests no refresh, unlike setDelVisibility. The trailing tile
     * picks up the new image on its next bind.
     */
    public void setAddVisibility(boolean addVisibility) {
        isAddVisibility = addVisibility;
    }

    public void setDelVisibility(int delVisibility) {
        this.delVisibility = delVisibility;
        notifyDataSetChanged();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // Caps the rows at maxImgCount and keeps one slot for the trailing tile while there is
        // room. With a max of 9 and 4 photos this returns 5, and the add tile sits at position 4.
        // With 9 photos it returns 9 and no add tile shows.
        if (data.size() >= maxImgCount) {
            return maxImgCount;
        } else {
            return data.size() + 1;
        }
    }

    @Override
    public ImageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_image_selected, parent, false);
        return new ImageItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // -1 means the height has not been measured yet. Until a layout pass records it, each bind
        // registers another listener.
        if (-1 == rlItemHeight) {
            ViewTreeObserver vto = holder.rlItem.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // After layout, stores the real height, rebinds all rows, and removes itself,
                    // so each registered listener fires only once.
                    rlItemHeight = holder.rlItem.getHeight();
                    notifyDataSetChanged();
                    ViewTreeObserver vto = holder.rlItem.getViewTreeObserver();
                    vto.removeOnGlobalLayoutListener(this);
                }
            });
        }

        // Positions at or past data.size() are the trailing add tile.
        if (position < data.size()) {
            Photo imageItem = data.get(position);
            Glide.with(context)
                    .load(imageItem.path)
                    .into(holder.ivImg);
            holder.ivDel.setVisibility(delVisibility);
        } else {
            // Clears any pending Glide request first, so a recycled holder cannot later receive an
            // old photo over the add image.
            Glide.with(context).clear(holder.ivImg);
            if (isAddVisibility) {
                holder.ivImg.setImageResource(R.mipmap.ic_image_select_add);
            }else {
                holder.ivImg.setImageResource(R.drawable.bkg_button_rectangle_6_trans);
            }
            holder.ivDel.setVisibility(View.GONE);

        }

        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the position at click time rather than the bound one. After earlier
                // deletes, it still removes the photo the row now shows.
                int position = holder.getLayoutPosition();

                // Removing from the list returned by getData is what shrinks the grid. The cast
                // assumes that list holds Photo items.
                List<Photo> data = (List<Photo>) getData();

                data.remove(position);

                // A full refresh also recomputes getItemCount, so the add tile comes back once the
                // count drops below the max.
                notifyDataSetChanged();

                if (onDelChangeListener != null) {
                    onDelChangeListener.onDelChangeClick();
                }

            }
        });

    }

    public static class ImageItemViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout rlItem;
        private RoundedImageView ivImg;
        private ImageView ivDel;

        public ImageItemViewHolder(View itemView) {
            super(itemView);

            rlItem = itemView.findViewById(R.id.rl_item);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivDel = itemView.findViewById(R.id.iv_del);
        }
    }

    /* 监听删除点击事件 */
    private OnDelChangeListener onDelChangeListener;

    public void setOnDelChangeListener(OnDelChangeListener onDelChangeListener) {
        this.onDelChangeListener = onDelChangeListener;
    }

    public interface OnDelChangeListener {
        //当图片的删除按钮被点击时回调
        void onDelChangeClick();
    }
}
