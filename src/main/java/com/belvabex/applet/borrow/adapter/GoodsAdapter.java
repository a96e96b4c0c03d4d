/*
 * A RecyclerView adapter over a flat list of ToolsBean that mixes category header rows and goods
 * rows, the shape TypeBean.getTypeGoodList builds. getItemViewType returns each bean's own
 * itemType. onCreateViewHolder turns that type into a goods layout or a header layout, and
 * onBindViewHolder dispatches by holder class. Each goods row gets a picture preview on tap and an
 * AddWidget that reports to the single onAddClick callback shared by every row. Item views are
 * tagged false for goods rows and true for headers.
 */
package com.belvabex.applet.borrow.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvabex.applet.R;
import com.belvabex.applet.borrow.bean.ToolsBean;
import com.belvabex.applet.borrow.view.AddWidget;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ToolsBean> goodsList;
    public  Context mContext;
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    /**
     * The same callback instance is handed to every goods row's AddWidget on each bind.
     */
    public AddWidget.OnAddClick onAddClick;

    public GoodsAdapter(Context context, @Nullable List<ToolsBean> data, AddWidget.OnAddClick onAddClick) {
        goodsList = data;
        this.onAddClick = onAddClick;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM_TYPE_GOODS selects the goods layout; every other type value gets the header
        // layout.
        if (viewType == ToolsBean.ITEM_TYPE_GOODS) {
            return new ContentVH(LayoutInflater.from(mContext).inflate(R.layout.butler_borrow_item_food, parent, false));
        } else {
            return new TitleVH(LayoutInflater.from(mContext).inflate(R.layout.butler_borrow_stick_header, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is fetched before the type checks; exactly one of the two instanceof branches
        // matches, because onCreateViewHolder only creates these two holder classes.
        ToolsBean performer = goodsList.get(position);
        if (holder instanceof ContentVH) {
            ((ContentVH) holder).bindData(mContext, performer,onAddClick);
        }
        if (holder instanceof TitleVH) {
            ((TitleVH) holder).bindData(performer);
        }
    }

    @Override
    public int getItemCount() {
        // As in BorrowGoodsAdapter, a null list counts as empty, since the constructor accepts
        // null.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the bean itself, so a bean's itemType must be set before the
        // list reaches the adapter. TypeBean sets it for goods rows.
        return goodsList.get(position).getItemType();
    }


    static class ContentVH extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_summary;
        UamaImageView uamaImageView;
        AddWidget addWidget;

        public ContentVH(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_summary = (TextView) itemView.findViewById(R.id.tv_summary);
            uamaImageView = (UamaImageView) itemView.findViewById(R.id.uama_image_view);
            addWidget = (AddWidget) itemView.findViewById(R.id.addwidget);
            // The tag false marks a goods row, set once per created holder, in contrast to the
            // true set on header views.
            itemView.setTag(false);
        }

        public void bindData(Context mContext,ToolsBean item,AddWidget.OnAddClick onAddClick) {
            tv_name.setText(item.getGoodsName());
            // Shows 剩余 followed by the surplus count, for example 剩余3 when getSurplusNum returns
            // 3.
            tv_summary.setText(String.valueOf("剩余" + item.getSurplusNum()));
            uamaImageView.setImage(item.getGoodsPicture());
            // A new listener is set on every bind and replaces the old one, so a recycled holder
            // previews the picture of the item now bound, not an earlier one.
            uamaImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(item.getGoodsPicture());
                    // The preview gets a one-element list with index 0, so it opens on this item's
                    // picture.
                    ImagePreviewPopup previewPopup = new ImagePreviewPopup(mContext, paths, 0, false);
                    previewPopup.show();
                }
            });
            addWidget.setData(onAddClick,item);
        }
    }

    static class TitleVH extends RecyclerView.ViewHolder {
        TextView tv_header;

        public TitleVH(View itemView) {
            super(itemView);
            tv_header = (TextView) itemView.findViewById(R.id.tv_header);
            // The tag true marks a header view and is set once when the holder is created.
            itemView.setTag(true);
        }

        public void bindData(ToolsBean performer) {
            // Headers show only the category name; a header bean carries no other fields that are
            // displayed.
            tv_header.setText(performer.getCategoryName());
        }
    }


}
