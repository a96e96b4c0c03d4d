package com.wi.share.guangfa.furnish.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.domain.DeductionDetailBean;
import com.liji.imagezoom.util.ImageZoom;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.ray.common.ui.adapter.OnRecyclerItemClickListener;
import com.ray.common.ui.utils.Dimension;
import com.belvabex.common.utils.CommonUtils;
import com.wi.share.guangfa.furnish.R;
import com.wi.share.guangfa.furnish.helper.GridPaddingDecoration;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 扣款详情
 */
public class DeductionDetailAdapter extends BaseRecyclerAdapter<DeductionDetailBean.BrokenDetailBean, DeductionDetailAdapter.DeductionDetailHolder> {
    public DeductionDetailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @NotNull
    @Override
    public DeductionDetailAdapter.DeductionDetailHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_deduction_detail, parent, false);
        return new DeductionDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(DeductionDetailHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        DeductionDetailBean.BrokenDetailBean item = getItem(position);
        viewHolder.tv_reason.setText(item.getReason());
        viewHolder.tv_amount.setText("￥" + item.getAmount());

        // The view and the grid adapter are reset first, so a recycled holder doesn't keep the
        // previous item's images when this item has none.
        viewHolder.view.setVisibility(View.GONE);
        List<String> files = item.getFiles();
        viewHolder.recycler_view_img.setAdapter(null);

        if (!CommonUtils.isEmpty(files)) {
            DeductionImageAdapter imageListAdapter = new DeductionImageAdapter(context);
            // A new GridLayoutManager with 4 spans is set on every bind that has files.
            viewHolder.recycler_view_img.setLayoutManager(new GridLayoutManager(context, 4));
            // The padding decoration is added only once per holder.
            if (viewHolder.recycler_view_img.getItemDecorationCount() == 0) {
                viewHolder.recycler_view_img.addItemDecoration(new GridPaddingDecoration(context, (int) Dimension.dp2px(12), (int) Dimension.dp2px(12),
                        (int) Dimension.dp2px(12), (int) Dimension.dp2px(12)));
            }
             List<Photo> photos = new ArrayList<>();
            for (String file : files) {
                if (!file.startsWith("http://") && !file.startsWith("https://")) {
                    // For example, a file "a/b.jpg" becomes the image host followed by "/a/b.jpg".
                    // Full http or https URLs are kept as they are.
                    file = Server.I.getUrlImageHost() +"/" + file;
                }
                // Only the path of these Photo objects is read later, by the click handler below.
                Photo photo = new Photo(null, file, 0L, 0, 0, 0L, 0L, "gif");
                photos.add(photo);
            }
            // Keeps the nested image grid from taking focus inside the row.
            viewHolder.recycler_view_img.setFocusable(false);
            imageListAdapter.setData(photos);
            viewHolder.recycler_view_img.setAdapter(imageListAdapter);

            imageListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    ArrayList<String> imgUrls = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        imgUrls.add(photos.get(i).path);
                    }
                    ImageZoom.show(context, position, imgUrls);
                }
            });

            viewHolder.view.setVisibility(View.VISIBLE);
        }

        // The last row hides the view even when it has images.
        if ((getData().size() - 1) == position) {
            viewHolder.view.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the reason and amount texts, the image grid and the view, looked up once for each
     * inflated row.
     */
    public class DeductionDetailHolder extends RecyclerView.ViewHolder {

        private TextView tv_reason;
        private TextView tv_amount;
        private RecyclerView recycler_view_img;
        private View view;

        public DeductionDetailHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            recycler_view_img = (RecyclerView) itemView.findViewById(R.id.recycler_view_img);
            view = itemView.findViewById(R.id.view);
        }
    }
}
