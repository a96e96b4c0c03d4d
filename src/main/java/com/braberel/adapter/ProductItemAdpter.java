/*
 * RecyclerView adapter for product cards showing price, name, sold count, cover image and optional
 * badges for activity type, hot, free freight and a gift title. Tapping a card routes to the
 * product detail screen through ArouterUtils with the product id. Tapping the add-to-cart icon
 * hands the product and the tapped view to the CartClickListener supplied by the caller. The list
 * given to the constructor is used as the backing list directly, so its size drives getItemCount.
 */
package com.braberel.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.ProductUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductItemAdpter extends RecyclerView.Adapter {

    /**
     * The empty ArrayList is replaced by the constructor argument, which must be non-null.
     */
    private List<ProductDetailInfo> mDataList = new ArrayList<>();
    /**
     * Receives add-to-cart taps; it must be non-null because the handler calls it without a check.
     */
    private CartClickListener mListener;

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public ProductItemAdpter(Context context, List<ProductDetailInfo> list, CartClickListener listener) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = list;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the card the parent's layout
        // params and leaves attaching it to the RecyclerView.
        return new ViewHolder(mLayoutInflater.inflate(com.braberel.R.layout.item_product_business_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductDetailInfo item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The price string is converted with StringUtils.stringToDouble and then formatted by
        // ProductUtils.getPriceStyle with an empty second argument.
        viewHolder.textView.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(item.getProductPrice()), ""));
        viewHolder.tvProductName.setText(item.getProductName());
        // The sold count is filled into the solded_count string resource through String.format.
        viewHolder.tvSoldCount.setText(String.format(mContext.getString(R.string.solded_count), item.getProductSold()));
        viewHolder.simpleDraweeView.setImageURI(Uri.parse(item.getProductCoverimg()));
        // Activity types 1, 2 and 3 each show the badge with their own tag image, and any other
        // value hides it. E.g. type 2 shows promotion_tag and type 0 hides the badge.
        if (item.getActivityType() == 1) {
            viewHolder.ivTuanOrKill.setVisibility(View.VISIBLE);
            viewHolder.ivTuanOrKill.setBackgroundResource(R.mipmap.seckill_tag);
        } else if (item.getActivityType() == 2) {
            viewHolder.ivTuanOrKill.setVisibility(View.VISIBLE);
            viewHolder.ivTuanOrKill.setBackgroundResource(R.mipmap.promotion_tag);
        } else if (item.getActivityType() == 3) {
            viewHolder.ivTuanOrKill.setVisibility(View.VISIBLE);
            viewHolder.ivTuanOrKill.setBackgroundResource(R.mipmap.groupbuying_tag);
        } else {
            viewHolder.ivTuanOrKill.setVisibility(View.GONE);
        }
        if (item.getIsHot() == 1) {
            viewHolder.iv_hot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_hot.setVisibility(View.GONE);
        }
        // The free-freight text needs both the flag equal to 1 and a non-empty title; a flag of 1
        // with an empty title still hides it.
        if (item.getIsFreeFreight() == 1 && !TextUtils.isEmpty(item.getFreeFreightTitle())) {
            viewHolder.tvFreeFreight.setVisibility(View.VISIBLE);
            viewHolder.tvFreeFreight.setText(item.getFreeFreightTitle());
        } else {
            viewHolder.tvFreeFreight.setVisibility(View.GONE);
        }
        // The gift title alone decides this label; no flag is checked.
        if (TextUtils.isEmpty(item.getGiveTitle())){
            viewHolder.tvGiveRedPackage.setVisibility(View.GONE);
        }else {
            viewHolder.tvGiveRedPackage.setVisibility(View.VISIBLE);
            viewHolder.tvGiveRedPackage.setText(item.getGiveTitle());
        }
        // Click handlers are reassigned on each bind, so a recycled holder always acts on the item
        // now at this position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productId",item.getProductId());
                // Navigation goes through a route path string, so the router resolves the target
                // screen rather than a class reference.
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity",bundle);
            }
        });
           // 点击+
            viewHolder.iconAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.clickListener(item, view);
                }
            });

    }


    /**
     * Looks up every child view once when the holder is created; onBindViewHolder only sets
     * values.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView tvProductName;
        private TextView tvSoldCount;
        ImageView iconAddCart;
        UamaImageView simpleDraweeView;
        private ImageView iv_hot;
        private ImageView ivTuanOrKill;
        TextView tvFreeFreight;
        TextView tvGiveRedPackage;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = (TextView) itemView.findViewById(R.id.tv_price);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            simpleDraweeView = (UamaImageView) itemView.findViewById(R.id.product_img);
            iconAddCart = (ImageView) itemView.findViewById(R.id.icon_add_cart);
            iv_hot = (ImageView) itemView.findViewById(R.id.iv_hot);
            ivTuanOrKill = (ImageView) itemView.findViewById(R.id.iv_tuan_or_kill);
            tvSoldCount = (TextView) itemView.findViewById(R.id.tv_sold_count);
            tvFreeFreight=(TextView)itemView.findViewById(R.id.tv_categroy_product_free_freight);
            tvGiveRedPackage=(TextView)itemView.findViewById(R.id.tv_categroy_product_give_redpackage);
        }
    }

    /**
     * Implemented by the caller to handle taps on the add-to-cart icon.
     */
    public interface CartClickListener {
        void clickListener(ProductDetailInfo product, View view);
    }
}
