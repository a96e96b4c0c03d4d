/*
 * Lists the products of one order, for example as the nested list inside an order row. Each row
 * shows name, price with unit, count, SKU properties and a picture set from a parsed URI. Tapping
 * a product opens SkuProductDetailActivity with the order id given at construction and the
 * product's item id, then logs an analytics event. A null list counts as empty, and null entries
 * leave their row's content unbound.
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
import com.braberel.domain.MyOrderInfo;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class MyOrderDealAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MyOrderInfo> subList;
    private int orderType = 0;
    private Context context;
    /**
     * This id is sent as the "orderId" extra with every product tap.
     */
    private String serverOrderId;

    public MyOrderDealAdapter(Context context, List<MyOrderInfo> subList, String serverOrderId) {
        inflater = LayoutInflater.from(context);
        this.subList = subList;
        this.context = context;
        this.serverOrderId = serverOrderId;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list shows nothing instead of failing.
        return subList == null ? 0 : subList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the entry itself, which can be null.
        return subList == null ? null : subList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and its views cached in the tag only when no recycled view is offered.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_order_product_item,
                    null);

            holder.order_item_name = (TextView) convertView.findViewById(R.id.order_item_name);
            holder.order_item_sku = (TextView) convertView.findViewById(R.id.order_item_sku);
            holder.order_item_price = (TextView) convertView.findViewById(R.id.order_item_price);
            holder.order_item_count = (TextView) convertView.findViewById(R.id.order_item_count);
            holder.tv_wait_deal = (TextView) convertView.findViewById(R.id.tv_wait_deal);
            holder.sdView_product_img = (UamaImageView) convertView.findViewById(R.id.sdView_product_img);
            holder.btnApplyAfterSale = (Button) convertView.findViewById(R.id.btn_apply_after_sale);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list may hold null entries; the texts, the picture and the tap to the product are
        // set only for a product that is there.
        final MyOrderInfo specInfo = subList.get(position);
        if (specInfo != null) {
            holder.order_item_name.setText(specInfo.getItemName());
            // Price and unit are joined with no separator. For example, "12" and "kg" show as
            // "12kg".
            holder.order_item_price.setText(specInfo.getItemPrice() + specInfo.getItemUnit());
            holder.order_item_count.setText("x" + specInfo.getItemNum());
            holder.order_item_sku.setText(specInfo.getSkuProperties());
            // The picture view gets a URI parsed from the item's pic string.
            holder.sdView_product_img.setImageURI(Uri.parse(specInfo.getItemPic()));
            // The listener is replaced on each bind and captures specInfo, so a recycled row opens
            // the product it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SkuProductDetailActivity.class);
                    intent.putExtra("orderId", serverOrderId);
                    intent.putExtra("productId", specInfo.getItemId());
                    context.startActivity(intent);
                    // The event is logged after the activity start has been requested.
                    LotuseeAndUmengUtils.onEvent(context, "OrderDetail_CommoditySnapshot_Click");
                }
            });
        }
        // The after-sale button and the waiting label are hidden on every row, whatever the entry
        // holds.
        holder.btnApplyAfterSale.setVisibility(View.GONE);

        holder.tv_wait_deal.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView order_item_name;
        TextView order_item_price;
        TextView order_item_count;
        TextView order_item_sku;
        TextView tv_wait_deal;
        UamaImageView sdView_product_img;
        Button btnApplyAfterSale;
    }
}
