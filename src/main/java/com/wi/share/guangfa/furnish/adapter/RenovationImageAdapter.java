/*
 * Shows photos as square, rounded, read-only thumbnails, three to a row.
 * RenovationProgressAdapter1 fills it with Photo objects built from image URLs. Each bind sizes
 * the image view from the screen width, collapses triple slashes in the path, and has Glide load
 * the result into the holder's RoundImageView with center-crop scaling and a corner radius of 10.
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
import com.belvabex.common.utils.ScreenUtils;
import com.wi.share.guangfa.furnish.R;
import com.wi.share.guangfa.furnish.widget.RoundImageView;

public class RenovationImageAdapter extends BaseRecyclerAdapter<Photo, RenovationImageAdapter.ImageItemViewHolder> {

    private LayoutInflater inflater;

    public RenovationImageAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ImageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_image_selected1, parent, false);
        return new ImageItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Indexes data directly. There is no add tile, so the item count equals the list size.
        Photo imageItem = data.get(position);

        /* 设置图片宽高，宽高均设为屏幕宽度减去外间距后的1/3 */
        int margin = ScreenUtils.dp2px(context, 76 + 76);
        // Each side is a third of the width left after the dp margin. At density 3 the margin is
        // 456 px, so a 1080 px screen gives (1080 - 456) / 3 = 208 px squares. That third matches
        // the three-column grid RenovationProgressAdapter1 sets up.
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams((ScreenUtils.getScreenWidth(context) - margin) / 3, (ScreenUtils.getScreenWidth(context) - margin) / 3);
        holder.ivImg.setLayoutParams(layoutParams);
        String path = imageItem.path;
        if (path.contains("///")) {
            path = path.replace("///", "/");
        }
        Glide.with(context)
                .load(path)
                .into(holder.ivImg);
        holder.ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.ivImg.setRectRadius(10);

    }

    public static class ImageItemViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout rlItem;
        private RoundImageView ivImg;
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
