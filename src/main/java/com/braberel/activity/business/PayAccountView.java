/*
 * A LinearLayout footer that inflates order_account_view and shows an order's item count,
 * red-packet discount and payable amount, with an order-at-once button that forwards taps to a
 * registered OrderAtOnceListener. Callers fill it through one of several entry points: setData,
 * setAppRedpackUseData, setGiveOthersData, or setPaymentData followed by setRedPackage. The
 * list-based methods sum price times count, plus freight and insurance, then cap the discount.
 * Each one finally writes orderMoney, totalMoney and redPackgeCount and updates the text views.
 * Once setPaymentData has run, the four-argument setData returns without doing anything.
 * getOrderPrice reports whatever totalMoney the last call left.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.listen.OrderAtOnceListener;
import com.braberel.utils.StringUtils;
import com.orhanobut.logger.Logger;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;

import java.util.ArrayList;

public class PayAccountView extends LinearLayout {

    TextView tvCounts;
    TextView tvAccountPay;
    LinearLayout layoutFavorable;
    TextView tvFavorableCount;
    TextView tvOrderAtOnce;

    /**
     * Discount last applied; setAppRedpackUseData writes it directly as well as through the
     * setter.
     */
    double redPackgeCount = 0;
    /**
     * Pre-discount amount; whether freight and insurance are included depends on which data method
     * set it.
     */
    private double orderMoney;
    /**
     * Payable amount after discount, shown in tvAccountPay; setRedPackage subtracts from it and
     * getOrderPrice returns it.
     */
    private double totalMoney;
    OrderAtOnceListener orderAtOnceListener;
    /**
     * Set by setPaymentData and never reset, so from then on the four-argument setData ignores
     * order lists.
     */
    private boolean isPayment = false;

    /**
     * Inflates nothing and leaves the child view fields null, so the data methods need the
     * two-argument constructor.
     */
    public PayAccountView(Context context) {
        super(context);
    }

    public PayAccountView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a parent and then added with addView, so the layout root sits as a
        // single child inside this LinearLayout.
        View view = View.inflate(context, R.layout.order_account_view, null);

        tvCounts = (TextView) view.findViewById(R.id.tv_counts);
        tvAccountPay = (TextView) view.findViewById(R.id.tv_account_pay);
        layoutFavorable = (LinearLayout) view.findViewById(R.id.layout_favorable);
        tvFavorableCount = (TextView) view.findViewById(R.id.tv_favorable_count);
        tvOrderAtOnce = (TextView) view.findViewById(R.id.tv_order_at_once);
        tvOrderAtOnce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets taps before registListener or after removeListener be
                // ignored.
                if (orderAtOnceListener != null) {
                    orderAtOnceListener.clickListener();
                }
            }
        });
        addView(view);
    }

    public double getRedPackgeCount() {
        return redPackgeCount;
    }

    public void setRedPackgeCount(double redPackgeCount) {
        this.redPackgeCount = redPackgeCount;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Holds one listener only; a new registration replaces the previous one.
     */
    public void registListener(OrderAtOnceListener orderAtOnceListener) {
        this.orderAtOnceListener = orderAtOnceListener;
    }

    public void removeListener() {
        if (orderAtOnceListener != null) {
            orderAtOnceListener = null;
        }
    }

    /**
     *
     * @param counts 商品总数量
     * @param totalPrice 商品总金额
     */
    public void setPaymentData(int counts,Double totalPrice){
        isPayment = true;
        tvCounts.setText(String.format(getContext().getString(R.string.payment_total_count), counts + ""));
        // Unboxes the Double, so a null totalPrice throws NullPointerException.
        totalMoney = totalPrice;
        tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(totalMoney,""));
    }

    /**
     * Subtracts from the current totalMoney, so it must follow setPaymentData, and calling it
     * twice subtracts twice. Example: total 50 and packet 20 show -¥20 and leave 30 payable; a
     * packet of 80 shows -¥50 and leaves 0.
     */
    public void setRedPackage(Double redPacketMoney,boolean choosedAppUse) {
        if (choosedAppUse){
            layoutFavorable.setVisibility(View.VISIBLE);
            // A packet larger than the total is shown as a discount equal to the total, and the
            // payable amount as 0; the discount and the payable total are stored as shown.
            if (redPacketMoney > totalMoney) {
                tvFavorableCount.setText("-¥" + ProductUtils.getPriceString(totalMoney));
                setRedPackgeCount(totalMoney);
                setTotalMoney(0);
                tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(0.00d, ""));
            } else {
                tvFavorableCount.setText("-¥" + ProductUtils.getPriceString(redPacketMoney));
                totalMoney = StringUtils.sub(totalMoney, redPacketMoney) > 0 ? StringUtils.sub(totalMoney, redPacketMoney) : 0;
                setTotalMoney(totalMoney);
                setOrderMoney(orderMoney);
                setRedPackgeCount(redPacketMoney);
                tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(totalMoney, ""));
            }
        }else {
            // The hidden branch leaves totalMoney and redPackgeCount as they were.
            layoutFavorable.setVisibility(View.GONE);
        }
    }

    /**统计数量
     */
    public void setData(ArrayList <OrderListInfo> orderListInfoBeen, boolean isOnline,
                        MyRedPacketInfo appRedPacket, boolean choosedAppUse){
        // Logs the whole list as JSON at error level before any check runs.
        Logger.e(new Gson().toJson(orderListInfoBeen));
        // A null or empty list, or payment mode, returns without touching any view or amount.
        if(!CollectionUtils.hasData(orderListInfoBeen)||isPayment){
            return;
        }
        // Online with the app packet chosen uses only that packet, and does nothing if it is null;
        // every other case uses each order's own packet amount.
        if (isOnline&&choosedAppUse){
            if (appRedPacket!=null){
                setAppRedpackUseData(orderListInfoBeen,appRedPacket);
            }
            return;
        }else {
            setData(orderListInfoBeen,isOnline);
        }

    }

    /**
     * @param orderListInfoBeen 订单列表
     */
    public void setData(ArrayList <OrderListInfo> orderListInfoBeen, boolean isOnline) {
        // Each order's goods (price × count), freight and insurance are summed, and its packet is
        // capped at that sum. Example: order A is 2×10 plus 5 freight = 25 with a packet of 30,
        // which counts as 25; order B is 40 with a packet of 10. That gives a total of 65, a
        // discount of 35, and 30 payable when online.
        int counts = 0;
        double totalMoneys = 0;
        double redPackgeCounts = 0;
        double moneyForonesOrder = 0;
        double goods_total_money;
        for (OrderListInfo bean : orderListInfoBeen) {
            // Reset for each order, so the cap at the packet check compares against one order's
            // sum only.
            moneyForonesOrder= 0;
            if (CollectionUtils.hasData(bean.getProductList())) {

                for (ProductDetailInfo productDetailBean : bean.getProductList()) {
                    counts += productDetailBean.getBuyCount();
                    goods_total_money = StringUtils.multiply(productDetailBean.getProductPayPrice(), String.valueOf(productDetailBean.getBuyCount()));
                    moneyForonesOrder = StringUtils.add(goods_total_money, moneyForonesOrder);
                }
            }
            moneyForonesOrder = StringUtils.add(bean.getRealFreightMoney().doubleValue(), moneyForonesOrder);
            moneyForonesOrder = StringUtils.add(bean.getInsuranceMoney(), moneyForonesOrder);

            //一个订单使用抵用券金额，如果大于总金额，则使用金额修改为总金额
            if (StringUtils.stringToDouble(bean.getRedPacketMoney()) > moneyForonesOrder) {
                redPackgeCounts = StringUtils.add(moneyForonesOrder, redPackgeCounts);
            } else {
                redPackgeCounts = StringUtils.add(bean.getRedPacketMoney(), StringUtils.doubleToString(redPackgeCounts));
            }
            totalMoneys = StringUtils.add(moneyForonesOrder, totalMoneys);
        }

        tvCounts.setText(String.format(getContext().getString(R.string.business_total_count), counts + ""));

        // Offline, the discount is still stored through setRedPackgeCount below, but it is neither
        // shown nor subtracted.
        if (redPackgeCounts > 0 && isOnline) {
            layoutFavorable.setVisibility(View.VISIBLE);
            if (redPackgeCounts > totalMoneys) {
                tvFavorableCount.setText("-¥" + ProductUtils.getPriceString(totalMoneys));
            } else {
                tvFavorableCount.setText("-¥" + ProductUtils.getPriceString(redPackgeCounts));
            }
        } else {
            layoutFavorable.setVisibility(View.GONE);
        }
        // orderMoney here includes freight and insurance and excludes the discount.
        setOrderMoney(totalMoneys);
        if(isOnline){
            // Clamped at 0 so a discount larger than the total never produces a negative payable
            // amount.
            totalMoneys = (StringUtils.sub(totalMoneys, redPackgeCounts) > 0 ? StringUtils.sub(totalMoneys, redPackgeCounts) : 0);
        }
        setTotalMoney(totalMoneys);

        setRedPackgeCount(redPackgeCounts);
        tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(totalMoneys,""));
    }
    /**
     * Prices a single product. If the app packet is chosen and non-null, the discount comes off
     * the goods alone and freight is added afterwards. Example: 3×10 = 30 with freight 6 and an
     * app packet of 40 shows -¥30 and 0+6 = 6 payable. Otherwise freight is added first and the
     * product's own packet comes off goods plus freight: 36 − 5 = 31. Insurance is never added
     * here, and redPackgeCount stores the packet amount without the cap used for display.
     */
    public void setGiveOthersData(ProductDetailInfo bean,MyRedPacketInfo appRedPacket, boolean choosedAppUse){
        int counts = 0;
        double totalMoneys = 0;
        double redPackgeCounts = 0;
        double moneyForonesOrder = 0;
        double goods_total_money;
        counts += bean.getBuyCount();
        goods_total_money = StringUtils.multiply(bean.getProductPayPrice(), String.valueOf(bean.getBuyCount()));
        moneyForonesOrder = StringUtils.add(goods_total_money, moneyForonesOrder);

        if (choosedAppUse&&appRedPacket!=null){
            redPackgeCounts = StringUtils.stringToDouble(appRedPacket.getMoney());
        }else {
            moneyForonesOrder = StringUtils.add(bean.getRealFreightMoney().doubleValue(), moneyForonesOrder);
            redPackgeCounts = StringUtils.stringToDouble(bean.getRedPacketMoney());
        }
        totalMoneys = moneyForonesOrder;

        tvCounts.setText(String.format(getContext().getString(R.string.business_total_count), counts + ""));

        if (redPackgeCounts > 0 ) {
            layoutFavorable.setVisibility(View.VISIBLE);
            if (redPackgeCounts > totalMoneys) {
                tvFavorableCount.setText("-¥" + ProductUtils.getPriceString(totalMoneys));
            } else {
                tvFavorableCount.setText("-¥" + ProductUtils.getPriceString(redPackgeCounts));
            }
        } else {
            layoutFavorable.setVisibility(View.GONE);
        }

        totalMoneys = (StringUtils.sub(totalMoneys, redPackgeCounts) > 0 ? StringUtils.sub(totalMoneys, redPackgeCounts) : 0);
        if (choosedAppUse&&appRedPacket!=null){
            totalMoneys = StringUtils.add(totalMoneys,bean.getRealFreightMoney().doubleValue());
        }
        setTotalMoney(totalMoneys);
        // In the app-packet case orderMoney is goods only; otherwise it includes freight.
        setOrderMoney(moneyForonesOrder);

        setRedPackgeCount(redPackgeCounts);
        tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(totalMoneys,""));
    }
    /**统计数量
     */
    public void setAppRedpackUseData(ArrayList <OrderListInfo> orderListInfoBeen,MyRedPacketInfo appRedPacket){
        // The app packet discounts only products whose id is in getProductIds, capped at those
        // products' sum; freight and insurance are collected apart and added after the discount.
        // Example: eligible goods 20, other goods 30, freight 5 and a packet of 25 give a discount
        // of 20 and (50 − 20) + 5 = 35 payable.
        int counts = 0;
        double totalMoneys = 0;
        double useAppRedPackageProductsMoney = 0;
        double moneyForonesOrder = 0;
        double goods_total_money;
        double freight = 0;
        for (OrderListInfo bean : orderListInfoBeen) {
            moneyForonesOrder= 0;
            if (CollectionUtils.hasData(bean.getProductList())) {

                for (ProductDetailInfo productDetailBean : bean.getProductList()) {
                    counts += productDetailBean.getBuyCount();
                    // A null or empty id list leaves the eligible sum at 0, so the discount
                    // becomes 0 and the discount row is hidden.
                    if (CollectionUtils.hasData(appRedPacket.getProductIds())&&appRedPacket.getProductIds().contains(productDetailBean.getProductId())){
                        useAppRedPackageProductsMoney += StringUtils.multiply(productDetailBean.getProductPayPrice(), String.valueOf(productDetailBean.getBuyCount()));
                    }
                    goods_total_money = StringUtils.multiply(productDetailBean.getProductPayPrice(), String.valueOf(productDetailBean.getBuyCount()));
                    moneyForonesOrder = StringUtils.add(goods_total_money, moneyForonesOrder);
                }
            }
            freight = StringUtils.add(freight,bean.getRealFreightMoney().doubleValue());
            freight = StringUtils.add(bean.getInsuranceMoney(), freight);
            totalMoneys = StringUtils.add(moneyForonesOrder, totalMoneys);
        }
        if (StringUtils.stringToDouble(appRedPacket.getMoney())>useAppRedPackageProductsMoney){
            redPackgeCount = useAppRedPackageProductsMoney;
        }else {
            redPackgeCount = StringUtils.stringToDouble(appRedPacket.getMoney());
        }
        tvCounts.setText(String.format(getContext().getString(R.string.business_total_count), counts + ""));

        if (redPackgeCount > 0) {
            layoutFavorable.setVisibility(View.VISIBLE);
            if (redPackgeCount > totalMoneys) {
                tvFavorableCount.setText("-¥" + ProductUtils.getPriceString(totalMoneys));
            } else {
                tvFavorableCount.setText("-¥" + ProductUtils.getPriceString(redPackgeCount));
            }
        } else {
            layoutFavorable.setVisibility(View.GONE);
        }
        // Unlike the two-argument setData, orderMoney here is goods only, with no freight or
        // insurance.
        setOrderMoney(totalMoneys);
        totalMoneys = (StringUtils.sub(totalMoneys, redPackgeCount) > 0 ? StringUtils.sub(totalMoneys, redPackgeCount) : 0);
        totalMoneys = StringUtils.add(totalMoneys,freight);
        setTotalMoney(totalMoneys);

        setRedPackgeCount(redPackgeCount);
        tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(totalMoneys,""));
    }

    /**
     * Returns the payable total left by the most recent data method, in the string form
     * StringUtils.doubleToString gives.
     */
    public String getOrderPrice(){
        return StringUtils.doubleToString(totalMoney);
    }
    /**
     * Changes only the colors; the click listener stays attached, so taps still reach the
     * registered listener when disabled.
     */
    public void setOrderAtOnceEnable(boolean enable){
        if(enable){
            tvOrderAtOnce.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.common_color_main));
            tvOrderAtOnce.setTextColor(ContextCompat.getColor(getContext(),R.color.font_color_black));
        }else{
            tvOrderAtOnce.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.common_divide_line));
            tvOrderAtOnce.setTextColor(ContextCompat.getColor(getContext(),R.color.common_color_back_white));
        }
    }
}
