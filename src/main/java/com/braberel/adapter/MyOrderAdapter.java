/*
 * Binds order summaries to RecyclerView rows. Each row shows the subject name and serial number,
 * then either a pay countdown or a status text. For subHandle "1" it shows a nested product list
 * through MyOrderDealAdapter, and otherwise a single icon with a remark. It also shows the money
 * line, the service time, an action button and a logistics link. Row actions go to the
 * OnItemViewClickListener set through registClickListener, each with the bound position. setList
 * only swaps the list reference, so a notify call has to follow it.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.squareup.picasso.Picasso;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.MyListView;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter {
    Context context;
    OnItemViewClickListener listener;

    /**
     * Holds a single listener, so a new registration replaces any earlier one.
     */
    public void registClickListener(OnItemViewClickListener listener) {
        removeClickListener();
        this.listener = listener;

    }

    public void removeClickListener() {
        if (listener != null) {
            listener = null;
        }
    }

    private LayoutInflater inflater;
    private List<ServerOrderInfo> infos;

    public MyOrderAdapter(Context context, List<ServerOrderInfo> infos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.infos = infos;
    }

    /**
     * Callbacks for the row actions. Each receives the adapter position captured when the row was
     * bound.
     */
    public interface OnItemViewClickListener {
        void deliveryButtonClick(int position);

        void itemClick(int position);

        void orderAssessClick(int position);

        void orderPayClick(int position);
    }

    /**
     * Only the reference changes here. The RecyclerView is not told, so the caller must notify it
     * for the new rows to show.
     */
    public void setList(List<ServerOrderInfo> infos) {
        this.infos = infos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params resolve, but with
        // attachToRoot false because the RecyclerView attaches it itself.
        return new ViewHolder(inflater.inflate(R.layout.my_order_list_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ServerOrderInfo info = infos.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // subCode is parsed with StringUtils.String2Int, and the values 100 and 106 hide the pay
        // area at this point.
        if (StringUtils.String2Int(info.getSubCode()) == 100
                || StringUtils.String2Int(info.getSubCode()) == 106) {
            holder.llPayLayout.setVisibility(View.GONE);
        } else {
            holder.llPayLayout.setVisibility(View.VISIBLE);
        }
        // Status 0 shows the remaining pay time in place of the status text. Any other status is
        // turned into text by Utils.getStatus together with the business type.
        int status = info.getOrderStatus();
        if (status == 0) {
            holder.tv_pay_remain_time.setVisibility(View.VISIBLE);
            holder.tv_pay_remain_time.setText(info.getPayRemainingTimeStr());
            holder.tv_order_status.setVisibility(View.GONE);
        } else {
            holder.tv_order_status.setVisibility(View.VISIBLE);
            holder.tv_pay_remain_time.setVisibility(View.GONE);
            holder.tv_order_status.setText(Utils.getStatus(status, info.getOrderBusinessType()));
        }
        // When subHandle is "1" the store name is shown and, further down, the nested product
        // list. Any other value shows the custom name and the single-icon layout.
        if ("1".equals(info.getSubHandle())) {
            holder.tv_subject_name.setText(info.getStoreName());
        } else {
            holder.tv_subject_name.setText(info.getCustomName());
        }
        holder.tv_serial_number.setText("(" + info.getSerialNumber() + ")");
        String subCode = info.getSubCode();
        if ("1".equals(info.getSubHandle())) {
            // A fresh MyOrderDealAdapter is built on each bind for this order's items. It receives
            // the order id so that a product tap can pass it on.
            MyOrderDealAdapter adapter = new MyOrderDealAdapter(context, info.getOrderItem(), info.getOrderId());
            holder.lvOrderProducts.setAdapter(adapter);
            holder.lvOrderProducts.setVisibility(View.VISIBLE);
            holder.layoutFromContent.setVisibility(View.GONE);
        } else {
            holder.lvOrderProducts.setVisibility(View.GONE);
            holder.layoutFromContent.setVisibility(View.VISIBLE);
            if (!StringUtil.isNull(info.getIconUrl())) {
                // Picasso shows a placeholder while loading and the failure icon if the load
                // fails.
                Picasso.with(context).load(info.getIconUrl()).error(R.mipmap.icon_service_loading_fail).placeholder(R.drawable.icon_empty).into(holder.iv_order_icon);
            } else {
                // With no icon URL any pending Picasso load for a recycled row is cancelled and its
                // image cleared before the background is set.
                Picasso.with(context).cancelRequest(holder.iv_order_icon);
                holder.iv_order_icon.setImageDrawable(null);
                holder.iv_order_icon.setBackgroundResource(R.mipmap.icon_service_loading_fail);
            }
            // The remark is passed through Utils.getSplitName before display.
            holder.tv_item_remark.setText(Utils.getSplitName(info.getOrderRemark()));
        }
        double orderMoneyTotal = StringUtils.stringToDouble(info.getOrderMoneyTotal());
        // A total above 0 shows the price and the pay label. A total of 0 or below clears the
        // money text and hides order_pay, which also feeds the pay-area rule at the end.
        if (orderMoneyTotal > 0) {
            // Type 2 puts the point price in front of the styled money. For example, a pointPrice
            // of 50 and a total of "12.5" give "50积分+" followed by
            // ProductUtils.getPriceStyle("12.5").
            if (info.getOrderNewType() == 2) {
                int pointPrice = info.getPointPrice();
                holder.tv_order_money.setText(TextUtils.concat(pointPrice + "积分+", ProductUtils.getPriceStyle(info.getOrderMoneyTotal())));
            } else {
                holder.tv_order_money.setText(ProductUtils.getPriceStyle(info.getOrderMoneyTotal()));
            }
            holder.order_pay.setVisibility(View.VISIBLE);
        } else {
            holder.tv_order_money.setText("");
            holder.order_pay.setVisibility(View.GONE);
        }

        //显示服务时间
        if (TextUtils.isEmpty(info.getOrderTime())) {
            // An empty order time hides the line. Otherwise the line joins the server_time label,
            // the order date, a space and the time.
            holder.orderRequireTime.setText("");
            holder.orderRequireTime.setVisibility(View.GONE);
        } else {
            holder.orderRequireTime.setVisibility(View.VISIBLE);
            holder.orderRequireTime.setText(
                    context.getString(R.string.server_time) + info.getOrderDate() + " " + info.getOrderTime());
        }

        // One button serves two actions: assess for status 3 and pay for status 0. Its listener is
        // replaced on each bind, so a recycled row acts on its current position.
        if (status == 3) {
            holder.tv_btn.setVisibility(View.VISIBLE);
            holder.tv_btn.setText(context.getResources().getString(R.string.asses));
            holder.tv_btn.setOnClickListener(new MyOnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tool.isFastDoubleClick drops rapid repeated taps, so the callback is not
                    // fired twice.
                    if (Tool.isFastDoubleClick()) {
                        return;
                    }
                    listener.orderAssessClick(position);
                }
            });
        } else if (status == 0) {
            holder.tv_btn.setVisibility(View.VISIBLE);
            holder.tv_btn.setText(R.string.pay);
            holder.tv_btn.setOnClickListener(new MyOnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tool.isFastDoubleClick()) {
                        return;
                    }
                    listener.orderPayClick(position);
                }
            });
        } else {
            holder.tv_btn.setVisibility(View.GONE);
        }

        // Both the whole row and the product block forward to itemClick with the same position.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position);
            }
        });

        holder.layout_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position);
            }
        });

        // The delivery link appears only when hasLogistics equals 1.
        if (info.getHasLogistics() == 1) {
            holder.tvQueryDelivery.setVisibility(View.VISIBLE);
            holder.tvQueryDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.deliveryButtonClick(position);
                }
            });
        } else {
            holder.tvQueryDelivery.setVisibility(View.GONE);
        }

        // 查看物流 评价 支付都没有 则隐藏下方布局
        if (holder.tvQueryDelivery.getVisibility() == View.GONE && holder.tv_btn.getVisibility() == View.GONE
                && holder.order_pay.getVisibility() == View.GONE) {
            holder.llPayLayout.setVisibility(View.GONE);
        } else {
            holder.llPayLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not stay with an order when the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding does no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View convertView;
        TextView tv_subject_name;
        TextView tv_serial_number;
        TextView tv_pay_remain_time;
        TextView tv_order_status;
        ImageView iv_order_icon;
        TextView tv_item_remark;
        TextView tv_order_money;
        TextView order_pay;
        TextView tv_btn;
        TextView tvQueryDelivery;
        TextView orderRequireTime;
        LinearLayout layoutFromContent;
        LinearLayout llPayLayout;
        LinearLayout layout_products;
        MyListView lvOrderProducts;

        public ViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
            tv_subject_name = (TextView) convertView.findViewById(R.id.tv_subject_name);
            tv_serial_number = (TextView) convertView.findViewById(R.id.tv_serial_number);
            tv_pay_remain_time = (TextView) convertView.findViewById(R.id.tv_pay_remain_time);
            tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            iv_order_icon = (ImageView) convertView.findViewById(R.id.iv_order_icon);
            tv_item_remark = (TextView) convertView.findViewById(R.id.tv_item_remark);
            tv_order_money = (TextView) convertView.findViewById(R.id.tv_order_money);
            order_pay = (TextView) convertView.findViewById(R.id.order_pay);
            tv_btn = (TextView) convertView.findViewById(R.id.tv_btn);
            tvQueryDelivery = (TextView) convertView.findViewById(R.id.tv_query_delivery);
            orderRequireTime = (TextView) convertView.findViewById(R.id.order_require_time);
            layoutFromContent = (LinearLayout) convertView.findViewById(R.id.layout_from_content);
            llPayLayout = (LinearLayout) convertView.findViewById(R.id.ll_pay_layout);

            layout_products = (LinearLayout) convertView.findViewById(R.id.layout_products);
            lvOrderProducts = (MyListView) convertView.findViewById(R.id.lv_order_item);
        }
    }
}
