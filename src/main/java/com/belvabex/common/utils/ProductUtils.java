/*
 * Formats prices for display and builds price text with Android spans that enlarge, and optionally
 * bold, the integer digits. It also has two add-to-cart calls that report success through a
 * listener, one of which also posts an EventBus event. The Double, String and int overloads
 * default differently: a null Double gives "0.00", while a null or empty String gives "0". The
 * freight variants drop the decimals for whole numbers. Each span builder formats the price,
 * prefixes "¥", then starts its spans at index 1 so the symbol keeps its normal size.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.event.LifeHomeEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.net.CommonService;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ProductUtils {
    /**
     * 获取两位小数的价格字符串
     *
     * @param price
     * @return
     */
    public static String getPriceString(Double price) {
        if(price == null){
            return "0.00";
        }
        // The pattern gives at least one integer digit, exactly two decimals and no grouping, e.g.
        // 3 → "3.00" and 1234.567 → "1234.57". DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat("######0.00");//保留两位小数位数
        return df.format(price);//返回的是价格字符串，不带人民币符号
    }

    public static String getPriceString(String price) {
        if (price == null || price.isEmpty()) {
            return "0";
        }
        Double dbPrice = ConvertUtils.getDoubleByString(price);
        DecimalFormat df = new DecimalFormat("######0.00");//保留两位小数位数
        return df.format(dbPrice);//返回的是价格字符串，不带人民币符号
    }


    /**
     * 根据价格判断是否需要保留两位小数位数
     */
    public static String getFreightMoney(Double price) {
        if(price == null){
            return "0";
        }
        // A value equal to its int cast is whole, so 12.0 prints "12", while 12.5 takes the
        // pattern below and prints "12.50".
        if ((int) price.doubleValue() == price.doubleValue()) {
            return String.valueOf((int) price.doubleValue());
        } else {
            DecimalFormat df = new DecimalFormat("######0.00");//保留两位小数位数
            return df.format(price);
        }
    }

    /**
     * 根据String类型的数据 判断是否需要保留两位小数位数
     */
    public static String getFreightMoney(String price) {
        if(price == null){
            return "0";
        }
        Double dbPrice = ConvertUtils.getDoubleByString(price);
        // Same whole-number test as the Double overload: a string parsed to 8.0 prints "8", and
        // one parsed to 8.3 prints "8.30".
        if ((int) dbPrice.doubleValue() == dbPrice.doubleValue()) {
            return String.valueOf((int) dbPrice.doubleValue());
        }else {
            DecimalFormat df = new DecimalFormat("######0.00");//保留两位小数位数
            return df.format(dbPrice);
        }

    }

    /**
     * 千分位显示价格格式的字符串
     *
     * @param price
     * @return
     */
    public static String getThousandsPriceStyle(Double price) {
        //保留两位小数
        NumberFormat nf = new DecimalFormat("##,###,###,###,##0.00");
        // Groups every three integer digits, e.g. 1234567.8 → "1,234,567.80". A null price reaches
        // format(Object), which throws, and the catch turns that into "0.00".
        try {
            return nf.format(price);//返回的是价格字符串，不带人民币符号
        } catch (Exception e) {
            return "0.00";
        }

    }

    /**
     * 获取千分位格式的String金额
     */
    public static String getThousandsMoneyStyle(String money){
        // parseDouble throws for null as well as for non-numeric text, so both fall through to
        // "0.00"; "1234.5" gives "1,234.50".
        try {
            Double dMoeny = Double.parseDouble(money);
            //保留两位小数
            NumberFormat nf = new DecimalFormat("##,###,###,###,##0.00");
            return nf.format(dMoeny);//返回的是价格字符串，不带人民币符号
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Plain decimal form with no fraction, e.g. 5 → "5".
     */
    public static String getPriceString(int price) {
        return String.valueOf(price);
    }

    /**
     * 设置价格字符串的风格
     *
     * @param text
     * @return
     */
    public static SpannableStringBuilder getPriceStyle(String text) {
        // Delegates to the three-argument form with an empty unit and no bold span.
        return getPriceStyle(ConvertUtils.getDoubleByString(text), "", false);
    }

    /**
     * 自定义价格字符风格，目前只显示人民币符号的风格
     *
     * @param text
     * @param unit
     * @return
     */
    public static SpannableStringBuilder getPriceStyle(Double text, String unit) {
        String price = getPriceString(text);
        String priceStr = "¥" + price + unit;
        SpannableStringBuilder spannable = new SpannableStringBuilder(priceStr);
        final CharacterStyle sizeSpan = new RelativeSizeSpan(1.3f);
        // The enlarged range starts after "¥" and covers the integer digits. For 25.5 with unit
        // "", the text is "¥25.50", the integer part is "25", and [1, 3) is drawn at 1.3 times the
        // size. A null price gives "¥0.00" with only the "0" enlarged.
        spannable.setSpan(sizeSpan, 1, getPriceIntegerStr(text).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 自定义价格字符风格，目前只显示人民币符号的风格
     *
     * @param text
     * @param unit
     * @return
     */
    public static SpannableStringBuilder getPriceStyle(String text, String unit) {
        String price = getPriceString(text);
        String priceStr = "¥" + price + unit;
        SpannableStringBuilder spannable = new SpannableStringBuilder(priceStr);
        final CharacterStyle sizeSpan = new RelativeSizeSpan(1.3f);
        // The span end is the length of the integer form returned by StringUtils.stringToIntStr,
        // plus one for the "¥".
        int intLength = String.valueOf(StringUtils.stringToIntStr(text)).length();
        spannable.setSpan(sizeSpan, 1, intLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 自定义价格字符风格，目前只显示人民币符号的风格 价格是否需要加粗
     *
     * @param text
     * @param unit
     * @return
     */
    public static SpannableStringBuilder getPriceStyle(Double text, String unit, boolean isBold) {
        // text must not be null here, because both format and intValue() below dereference it.
        DecimalFormat df = new DecimalFormat("######0.00");//保留两位小数位数
        String price = df.format(text);

        String priceStr = "¥" + price + unit;
        SpannableStringBuilder spannable = new SpannableStringBuilder(priceStr);
        final CharacterStyle sizeSpan = new RelativeSizeSpan(1.3f);
        if (isBold) {
            final StyleSpan span = new StyleSpan(Typeface.BOLD);
            // The bold and size spans cover the same range: after "¥", as many characters as
            // intValue() has digits. For example, 7.25 gives "¥7.25" with "7" at [1, 2).
            spannable.setSpan(span, 1, String.valueOf(text.intValue()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannable.setSpan(sizeSpan, 1, String.valueOf(text.intValue()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 添加商品到购物车，成功后回调
     *
     * @param context
     * @param productId
     */
    public static void addShopCart(Context context, String productId, final SuccessListener successListener) {
        // The request is built from the product id alone and runs asynchronously through
        // AdvancedRetrofitHelper with the given context.
        Call<BaseResp> call = RetrofitManager.createService(CommonService.class).addShoppingCart(productId);
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(final Call<BaseResp> call, BaseResp response) {
                // The base onSuccess runs before the listener. The listener may be null, in which
                // case it is skipped.
                super.onSuccess(call, response);
                if (successListener != null) {
                    successListener.success();
                }
            }
        });
    }

    /**
     * 加入购物车，成功后发送带按钮位置的事件
     *
     * @param context
     * @param location        加入购物车按钮位置
     * @param productId      商品id
     * @param successListener
     */
    public static void addShopCart(Context context, final int[] location, String productId, final SuccessListener successListener) {
        Call<BaseResp> call = RetrofitManager.createService(CommonService.class).addShoppingCart(productId);
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(final Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                // The event carries the caller's button location and type 2, and is posted on the
                // default bus before the listener is called.
                LifeHomeEvent lifeHomeEvent = new LifeHomeEvent();
                lifeHomeEvent.location = location;
                lifeHomeEvent.type = 2;
                EventBus.getDefault().post(lifeHomeEvent);
                if (successListener != null) {
                    successListener.success();
                }
            }
        });
    }

    /**
     * 设置支付金额以及支付方式显示
     *
     * @param price
     * @param payWay
     * @return
     */
    public static SpannableStringBuilder getShopCartPriceStyle(Double price, String payWay) {
        String priceStr = getThousandsPriceStyle(price);
        String finalPriceStr = "¥" + priceStr + payWay;
        SpannableStringBuilder spannable = new SpannableStringBuilder(finalPriceStr);
        final CharacterStyle sizeSpan = new RelativeSizeSpan(1.3f);
        // The span runs from after "¥" to three characters before the end. With an empty payWay,
        // 1234.5 gives "¥1,234.50", so "1,234" is enlarged and ".50" keeps its normal size.
        spannable.setSpan(sizeSpan, 1, finalPriceStr.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Builds the same string and span as getShopCartPriceStyle.
     */
    public static SpannableStringBuilder getShopCartPriceStyle1(Double price, String payWay) {
        String priceStr = getThousandsPriceStyle(price);
        String finalPriceStr = "¥" + priceStr + payWay;
        SpannableStringBuilder spannable = new SpannableStringBuilder(finalPriceStr);
        final CharacterStyle sizeSpan = new RelativeSizeSpan(1.3f);
        spannable.setSpan(sizeSpan, 1, finalPriceStr.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 验证分享的链接是否是http的链接，所有的分享都必须是http开头
     * @param shareUrl
     * @return
     */
    public static boolean getShareUrlIsRight(String shareUrl) {
        if(TextUtils.isEmpty(shareUrl)){
            return false;
        }
        return (shareUrl.startsWith("http://") || shareUrl.startsWith("https://"));
    }

    /**
     * 获取支付金额的整数部分
     */
    public static String getPriceIntegerStr(Double price) {
        if (price == null) {
            return "0";
        }
        // intValue() truncates toward zero: 12.99 → "12" and -3.7 → "-3".
        return String.valueOf(price.intValue());
    }
}
