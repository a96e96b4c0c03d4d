/*
 * Checks whether a product may be bought again under its purchase limit, and formats prices as
 * plain strings or as spannables with the integer digits enlarged. When the limit or the stock
 * blocks a purchase, a toast is shown as well as returning false.
 */
package com.braberel.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;

import java.text.DecimalFormat;

public class ProductUtils {


    /**
     * 判断商品是否能够继续购买
     */
    public static boolean isCanBuy(ProductDetailInfo productBean){
        // A limit of -1 blocks the purchase outright.
        if(productBean.getProductLimitopt() == -1){
            ToastUtil.show(AppUtils.context,R.string.can_not_buy);
            return false;
        }

        // A limit of 0 means no per-user limit, so the cap is the stock. Otherwise the cap is the
        // smaller of stock and limit, e.g. stock 10 and limit 3 give 3, and a buy count of 3 is
        // then refused.
        int stock = productBean.getProductLimitopt() == 0 ? productBean.getProductStock()
                : (productBean.getProductStock() > productBean.getProductLimitopt() ? productBean
                .getProductLimitopt() : productBean.getProductStock());
        if(productBean.getBuyCount()>=stock){
            ToastUtil.show(AppUtils.context,R.string.can_stock_top);
            return false;
        }
        return true;
    }


    /**
     * @param price 保留两位小数的Double 金额
     * @return ######0.00格式
     */
    public static String getDoubleString(Double price) {
        if (price == null) {
            return "0.00";
        }
        // Always gives at least one integer digit and exactly two decimals, with no grouping, e.g.
        // 12.5 gives "12.50" and 0.5 gives "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(price);
    }

    /**
     * 返回的字符串中，整数部分不做分割
     *
     * @param price 金额
     * @return 整数时不带小数，否则######0.00格式
     */
    public static String getPriceString(String price) {
        if (price == null) {
            return "0.00";
        }
        Double dbPrice = StringUtils.stringToDouble(price);
        // Whole amounts drop the decimals, e.g. "12.0" gives "12", while "12.5" gives "12.50".
        if (((int) (dbPrice.doubleValue())) == dbPrice.doubleValue()) {
            return String.valueOf((int) dbPrice.doubleValue());
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(dbPrice);
    }


    /**
     * @param price 金额
     * @return 整数金额字符串
     */
    public static String getPriceString(int price) {
        return String.valueOf(price);
    }

    /**
     * 两位小数点，放大价格
     */
    public static SpannableStringBuilder getPriceStyle(String text) {
        double price = Utils.getDoubleByString(text);
        // Hands off with no suffix and no bold.
        return getPriceStyle(price, "", false);
    }

    /**
     * @param price 保留两位小数的Double 金额
     * @return ¥######0.00格式，整数部分放大
     */
    public static SpannableStringBuilder getPriceStyle(Double price, String addString) {
        String priceDouble = getDoubleString(price);
        String priceDoubleStr = "¥" + priceDouble + addString;
        SpannableStringBuilder style = new SpannableStringBuilder(priceDoubleStr);
        CharacterStyle span_1 = new RelativeSizeSpan(1.3f);
        // The span starts after the ¥ and covers as many characters as the integer part has
        // digits. For example, 12.5 gives "¥12.50" with range 1 to 3 enlarged over "12"; a null
        // price formats as "¥0.00" with only the "0" enlarged.
        style.setSpan(span_1, 1, String.valueOf((int) (price == null ? 0 : price + 0)).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    public static SpannableStringBuilder getPriceStyle(Double price, String addString, boolean isBold) {
        DecimalFormat df = new DecimalFormat("######0.00");
        String priceDouble = df.format(price);
        String priceDoubleStr = "¥" + priceDouble + addString;
        SpannableStringBuilder style = new SpannableStringBuilder(priceDoubleStr);
        CharacterStyle span_1 = new RelativeSizeSpan(1.3f);
        // When asked for, bold covers the same integer digits as the size span.
        if (isBold){
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            style.setSpan(span, 1, String.valueOf((int) (price + 0)).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        style.setSpan(span_1, 1, String.valueOf((int) (price + 0)).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }
}
