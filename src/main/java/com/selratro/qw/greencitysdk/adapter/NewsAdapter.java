/*
 * Binds payment notifications to a RecyclerView, one card per SmartNotifyBean showing times, a
 * result title, a signed amount, the order number, the merchant and the payer type.
 * onCreateViewHolder and onBindViewHolder delegate to createNewsHolder and bindNews, and the
 * notification list is read directly both for binding and for the item count.
 */
package com.selratro.qw.greencitysdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.entity.SmartNotifyBean;
import com.selratro.qw.greencitysdk.utils.CommonUtils;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    private List<SmartNotifyBean> notifications;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNews((NewsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsHolder(parent, viewType);
    }


    public NewsAdapter(List<SmartNotifyBean> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
    }


    public NewsViewHolder createNewsHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false, so RecyclerView can attach the row
        // itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_smart_message_layout, parent, false);
        return new NewsViewHolder(itemView);
    }

    public void bindNews(NewsViewHolder holder, final int position) {
        SmartNotifyBean notifyBean = notifications.get(position);
        //刷新时间
        holder.time1Text.setText(CommonUtils.getTime(notifyBean.getCreateTime()));
        // The creation time feeds two fields through two different CommonUtils formatters, while
        // the order time is shown as given after a fixed label.
        holder.time2Text.setText(CommonUtils.timedate(notifyBean.getCreateTime()));
        holder.time3Text.setText("交易时间：" + notifyBean.getOrderTime());
        // The title depends only on direction: "-" gives the payment-success title, any other
        // non-empty value gives the return-success title, and a null or empty direction falls back
        // to payment success.
        if (!TextUtils.isEmpty(notifyBean.getDirection())) {
            //"-"的时候表示的是支付成功
            holder.titleText.setText(notifyBean.getDirection().equals("-") ? "支付成功" : "退货成功");
        } else {
            holder.titleText.setText("支付成功");
        }
        // The direction sign goes between the currency symbol and the formatted amount, so with
        // direction "-" and a formatted amount of "8.00" the text reads "¥ -8.00".
        holder.amountText.setText("¥ " + notifyBean.getDirection() + CommonUtils.formatMoney(notifyBean.getAmount()));
        // Each remaining field is a fixed Chinese label followed by the bean's value.
        holder.numText.setText("订单编号：" + notifyBean.getOrderNum());
        holder.merchantText.setText("收款方：" + notifyBean.getMerchant());
        holder.typeText.setText("付款方：" + notifyBean.getPayType());
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView time1Text;

        TextView time2Text;

        TextView time3Text;

        TextView titleText;

        TextView amountText;

        TextView numText;

        TextView typeText;

        TextView merchantText;

        public NewsViewHolder(View itemView) {
            super(itemView);

            time1Text = (TextView) itemView.findViewById(R.id.tv_news_time1);
            time2Text = (TextView) itemView.findViewById(R.id.tv_news_time2);
            time3Text = (TextView) itemView.findViewById(R.id.tv_news_time3);
            titleText = (TextView) itemView.findViewById(R.id.tv_news_title);
            amountText = (TextView) itemView.findViewById(R.id.tv_news_amount);
            numText = (TextView) itemView.findViewById(R.id.tv_news_num);
            typeText = (TextView) itemView.findViewById(R.id.tv_news_type);
            merchantText = (TextView) itemView.findViewById(R.id.tv_news_mer);
        }
    }
}
