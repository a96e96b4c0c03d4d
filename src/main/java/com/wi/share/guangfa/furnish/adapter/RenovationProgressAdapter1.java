/*
 * Renders one inspection log entry per row: inspector avatar, name, call button, stage name,
 * remark, and a three-column photo grid. Each bind builds Photo objects from the entry's image
 * URLs and feeds them to a new RenovationImageAdapter. Grid clicks open a zoomable viewer over the
 * same URLs in the same order. Text fields go through the formart_string resource. Tapping the
 * phone icon places a call to the inspector's number through PhoneUtils.
 */
package com.wi.share.guangfa.furnish.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hx.communityforhkyn.model.domain.DecorationProgressDto;
import com.liji.imagezoom.util.ImageZoom;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.ray.common.ui.adapter.OnRecyclerItemClickListener;
import com.ray.common.ui.utils.Dimension;
import com.belvabex.common.utils.PhoneUtils;
import com.wi.share.guangfa.furnish.R;
import com.wi.share.guangfa.furnish.helper.GridPaddingDecoration;

import java.util.ArrayList;
import java.util.List;

public class RenovationProgressAdapter1 extends BaseLoadMoreRecyclerAdapter<DecorationProgressDto.LogListDTO> {
    public RenovationProgressAdapter1(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        View view=inflater.inflate(R.layout.item_renovation_progress1,parent,false);
        return new RenovationProgressHolder(view);
    }

    @Override
    protected void onBindViewHolderCustom(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolderCustom(viewHolder, position);
        RenovationProgressHolder holder= (RenovationProgressHolder) viewHolder;
        DecorationProgressDto.LogListDTO item=getItem(position);
        String headImgUrl=item.getHeadImgUrl();
        holder.ivHeadImg.setVisibility(View.VISIBLE);
        // Shows the default head image while loading and when loading fails.
        // DiskCacheStrategy.RESOURCE writes the decoded image to the disk cache, not the original
        // download.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_head)
                .placeholder(R.mipmap.default_head)//默认图标
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(headImgUrl)
                .apply(options)
                .into(holder.ivHeadImg);
        String  inspectUsername=item.getInspectUsername();
        holder.tvInspectUsername.setVisibility(View.VISIBLE);
        // Each text view is set visible and filled on every bind, so recycled holders never keep
        // an earlier state.
        holder.tvInspectUsername.setText(context.getString(R.string.formart_string, inspectUsername));
        String inspectUserPhone = item.getInspectUserPhone();
        holder.ivInspectUserPhone.setVisibility(View.VISIBLE);
        holder.ivInspectUserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils phoneUtils = new PhoneUtils(context);
                // Reads the number from the item when tapped, not at bind time. The first argument
                // is passed as an empty string.
                phoneUtils.makeCall("", item.getInspectUserPhone());
            }
        });
        String stageName=item.getStageName();
        holder.tvStageName.setVisibility(View.VISIBLE);
        holder.tvStageName.setText(context.getString(R.string.formart_string, stageName));
        String remark = item.getRemark();
        holder.tvRemark.setVisibility(View.VISIBLE);
        holder.tvRemark.setText(context.getString(R.string.formart_string, remark));
        List<String> imgUrls = item.getImgUrls();
        holder.rvImages.setVisibility(View.VISIBLE);
        List<Photo> photos=new ArrayList<>();
        // Each URL becomes a Photo whose path is that URL. RenovationImageAdapter reads only path,
        // so the other constructor values play no part in display.
        for (String imgUrl : imgUrls) {
            Photo photo=new Photo(null,imgUrl, 0L, 0, 0, 0L, 0L, "gif");
            photos.add(photo);
        }
        // A new child adapter per bind keeps a recycled row from showing another entry's photos.
        RenovationImageAdapter imageListAdapter=new RenovationImageAdapter(context);
        // Three columns match the one-third thumbnail width that RenovationImageAdapter computes.
        holder.rvImages.setLayoutManager(new GridLayoutManager(context, 3));
        // The padding decoration is added only once per holder.
        if (holder.rvImages.getItemDecorationCount() == 0) {
            holder.rvImages.addItemDecoration(new GridPaddingDecoration(context, (int) Dimension.dp2px(12), (int) Dimension.dp2px(12),(int) Dimension.dp2px(12),(int) Dimension.dp2px(12)));
        }
        // Data is set before the adapter is attached, so the grid lays out with this entry's
        // photos on its first pass.
        imageListAdapter.setData(photos);
        holder.rvImages.setAdapter(imageListAdapter);
        imageListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rebuilds the URLs from the photos the grid shows, so the tapped grid index
                // points at the same image in the viewer. The position here is the index inside
                // the grid, not this row's position.
                ArrayList<String> imgUrls = new ArrayList<>();
                //添加图片
                for (int i = 0; i < photos.size(); i++) {
                    imgUrls.add(photos.get(i).path);
                }
                // Opens the zoom viewer over all of this entry's URLs, starting at the tapped
                // image.
                ImageZoom.show(context, position, imgUrls);
            }
        });
    }

    public static class RenovationProgressHolder extends RecyclerView.ViewHolder{
        private ImageView ivHeadImg;
        private TextView tvInspectUsername;
        private TextView tvStageName;
        private ImageView ivInspectUserPhone;
        private TextView tvRemark;
        private RecyclerView rvImages;
        public RenovationProgressHolder(@NonNull View itemView) {
            super(itemView);
            ivHeadImg=itemView.findViewById(R.id.ivHeadImg);
            tvInspectUsername=itemView.findViewById(R.id.tvInspectUsername);
            tvStageName=itemView.findViewById(R.id.tvStageName);
            ivInspectUserPhone=itemView.findViewById(R.id.ivInspectUserPhone);
            tvRemark=itemView.findViewById(R.id.tvRemark);
            rvImages=itemView.findViewById(R.id.rvImages);
        }
    }
}
