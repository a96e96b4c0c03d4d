/*
 * Supplies RecyclerView rows for a list of order entries, inflating each one from the cart_item
 * layout. Each holder finds all of its child views once when it is created, so later use needs no
 * id lookups. The item count is the size of the list given to the constructor.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter {
    /**
     * The empty default is replaced by the constructor's argument, so a null argument leaves the
     * adapter with no list and getItemCount fails.
     */
    private List<OrderListInfo> mDataList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;


    public ShopCartAdapter(Context mContext, List<OrderListInfo> dataList) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false applies the parent's layout params
        // and leaves the attaching to RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.cart_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProductName;
        private TextView textView;
        UamaImageView simpleDraweeView;
        /**
         * Holds the same row view that the superclass stores in its own itemView field.
         */
        View itemView;
        ImageView iconAddCart;
        private ImageView iv_hot;
        private ImageView ivTuanOrKill;
        private TextView tvSoldCount;
        TextView tvFreeFreight;
        TextView tvGiveRedPackage;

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
            tvFreeFreight = (TextView) itemView.findViewById(R.id.tv_categroy_product_free_freight);
            tvGiveRedPackage = (TextView) itemView.findViewById(R.id.tv_categroy_product_give_redpackage);
        }
    }
}
