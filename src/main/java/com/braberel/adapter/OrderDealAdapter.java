/*
 * Renders the line items of one order as list rows, each with name, price plus unit, quantity,
 * spec text and picture, and decides per row whether to offer an after-sales button or show a
 * status label. The constructor copies the item list, order status, order id and after-sales flag
 * out of the ServerOrderInfo once, so later changes to that object are not seen unless a new
 * adapter is built. Tapping a row opens the product detail screen, and tapping the button opens
 * the return-goods screen for a result. Both click handlers cast the context to
 * MyOrderDetailActivity, so the adapter must be created with that activity.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.my.customerServer.ReturnGoodsActivity;
import com.braberel.domain.MyOrderInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.order.MyOrderDetailActivity;

import java.util.List;

public class OrderDealAdapter extends BaseAdapter {
    /**
     * Item list taken from the order; a null list makes the adapter report zero rows and getItem
     * return null.
     */
    private List<MyOrderInfo> subList;
    /**
     * Order-level after-sales flag; only the value 0 lets the apply button appear.
     */
    int isAfterSales;
    ServerOrderInfo orderInfo;
    private LayoutInflater inflater;
    /**
     * Order status snapshot; only 3 and 4 allow any after-sales controls on the rows.
     */
    private int orderStatus = 0;
    private Context context;
    private String serverOrderId;
    public OrderDealAdapter(Context context, ServerOrderInfo orderInfo) {
        this.inflater = LayoutInflater.from(context);
        this.orderInfo = orderInfo;
        this.subList = orderInfo.getOrderItem();
        this.orderStatus = orderInfo.getOrderStatus();
        this.context=context;
        this.serverOrderId=orderInfo.getOrderId();
        this.isAfterSales=orderInfo.getIsAfterSales();
    }

    public int getCount() {
        return subList == null ? 0 : subList.size();
    }

    public Object getItem(int position) {
        return subList == null ? null : subList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a fresh row; recycled rows reuse the
        // holder stored in the tag, so every branch below must set each view's state or values
        // from an earlier item would show through.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_order_product_item, null);
            holder.order_item_name = (TextView) convertView.findViewById(R.id.order_item_name);
            holder.order_item_price = (TextView) convertView.findViewById(R.id.order_item_price);
            holder.order_item_count = (TextView) convertView.findViewById(R.id.order_item_count);
            holder.tv_wait_deal = (TextView) convertView.findViewById(R.id.tv_wait_deal);
            holder.sdView_product_img = (UamaImageView) convertView.findViewById(R.id.sdView_product_img);
            holder.btnApplyAfterSale = (Button) convertView.findViewById(R.id.btn_apply_after_sale);
            holder.order_item_sku = (TextView) convertView.findViewById(R.id.order_item_sku);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyOrderInfo specInfo = subList.get(position);
        if (specInfo != null) {
            holder.order_item_name.setText(specInfo.getItemName());
            // Price and unit are joined with no separator, e.g. price "12.5" and unit "/kg" give
            // "12.5/kg".
            holder.order_item_price.setText(specInfo.getItemPrice() + specInfo.getItemUnit());
            // The count is shown as "x" followed by the number, e.g. 3 becomes "x3".
            holder.order_item_count.setText("x" + specInfo.getItemNum());
        }
        holder.order_item_sku.setText(specInfo.getSkuProperties());
        holder.sdView_product_img.setImageURI(Uri.parse(specInfo.getItemPic()));

        // Listeners are set on every bind and replace the previous ones, so a recycled row always
        // acts on the item now at this position.
        holder.btnApplyAfterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole item and the order id to the return-goods screen; its result
                // comes back to the activity with request code 40.
                Intent intent=new Intent(context, ReturnGoodsActivity.class);
                intent.putExtra("goodsInfo",specInfo);
                intent.putExtra("serverOrderId",serverOrderId);
                ((MyOrderDetailActivity)context).startActivityForResult(intent,40);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens product detail with the order id and the item id, then logs a click event.
                Intent intent = new Intent(context, SkuProductDetailActivity.class);
                intent.putExtra("orderId", serverOrderId);
                intent.putExtra("productId", specInfo.getItemId());
                ((MyOrderDetailActivity) context).startActivity(intent);
                LotuseeAndUmengUtils.onEvent(context, "OrderDetail_CommoditySnapshot_Click");
            }
        });
        // The item's service status picks the controls: 0, 6 and 7 offer the button only when
        // isAfterSales is 0 and hide the label; 1 to 5 hide the button and show the label; any
        // other value hides both. E.g. status 6 with isAfterSales 1 hides both.
        if(orderStatus==3 || orderStatus==4){
            if(specInfo.getServiceStatus()==0){
                if(isAfterSales==0){
                    holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
                }else{
                    holder.btnApplyAfterSale.setVisibility(View.GONE);
                }
                holder.tv_wait_deal.setVisibility(View.GONE);
            }else if(specInfo.getServiceStatus()==1){
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.VISIBLE);
            }else if(specInfo.getServiceStatus()==2){
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.VISIBLE);
            }else if(specInfo.getServiceStatus()==3){
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.VISIBLE);
            }else if(specInfo.getServiceStatus()==4){
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.VISIBLE);
            }else if(specInfo.getServiceStatus()==5){
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.VISIBLE);
            }else if(specInfo.getServiceStatus()==6){
                if(isAfterSales==0){
                    holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
                }else{
                    holder.btnApplyAfterSale.setVisibility(View.GONE);
                }
                holder.tv_wait_deal.setVisibility(View.GONE);
            }else if(specInfo.getServiceStatus()==7){
                if(isAfterSales==0){
                    holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
                }else{
                    holder.btnApplyAfterSale.setVisibility(View.GONE);
                }
                holder.tv_wait_deal.setVisibility(View.GONE);
            }else{
                holder.btnApplyAfterSale.setVisibility(View.GONE);
                holder.tv_wait_deal.setVisibility(View.GONE);
            }
            // The label text is set for every service status in this branch, including those where
            // the label is hidden.
            holder.tv_wait_deal.setText(Utils.getAfterSale(specInfo.getServiceStatus()));
        }else{//其他状态，不显示按钮
            holder.btnApplyAfterSale.setVisibility(View.GONE);
            holder.tv_wait_deal.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        TextView order_item_name;
        TextView order_item_price;
        TextView order_item_count;
        TextView tv_wait_deal;
        UamaImageView sdView_product_img;
        Button btnApplyAfterSale;
        TextView order_item_sku;
    }

}
