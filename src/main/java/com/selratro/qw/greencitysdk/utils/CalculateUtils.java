package com.selratro.qw.greencitysdk.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * desc 金额计算工具
 * Name:CalculateUtils
 */

public class CalculateUtils {
    /**
     * 计算 money * count / value，保留2位小数（向上进位）
     * @param money 卡片余额
     * @param count 存款金额
     * @param value 兑换比例，为"0"时返回空串
     */
    public static String getBankMoney(String money, String count, String value){
        // A zero ratio would make divide throw ArithmeticException, so it is caught here and
        // turned into an empty string. Any zero value, such as "0.00", is caught the same way.
        if (new BigDecimal(value).signum() == 0){
            return "";
        }
        BigDecimal source = new BigDecimal(money);
        BigDecimal countService = new BigDecimal(count);
        BigDecimal valueService = new BigDecimal(value);
        // Rounds away from zero at 2 places, e.g. 10 * 1 / 3 = 3.333... becomes 3.34.
        return source.multiply(countService).divide(valueService, 2, BigDecimal.ROUND_UP).toString();
    }

    /**
     * 保留2位小数（向上进位）并格式化
     * @param money
     */
    public static String getBankMoney(String money){
        BigDecimal source = new BigDecimal(money);
        return CommonUtils.formatMoney(source.setScale(2, BigDecimal.ROUND_UP).toString());
    }

    /**
     * 计算 (money * count / value) * count_s / value_s，每步保留2位小数（向上进位）
     * @param money 卡片余额
     * @param count 存款金额
     * @param value 兑换比例
     * @param count_s 积分值
     * @param value_s 积分基数
     */
    public static String getCardMoney(String money, String count, String value, String count_s, String value_s){
        // Returns an empty string when either points argument is null or empty; money, count and
        // value must still be valid numbers or BigDecimal throws NumberFormatException.
        if(!TextUtils.isEmpty(count_s) && !TextUtils.isEmpty(value_s)){
            if (new BigDecimal(value).signum() == 0 || new BigDecimal(value_s).signum() == 0){
                return "";
            }
            BigDecimal source = new BigDecimal(money);
            BigDecimal countService = new BigDecimal(count);
            BigDecimal valueService = new BigDecimal(value);
            BigDecimal countService_s = new BigDecimal(count_s);
            BigDecimal valueService_s = new BigDecimal(value_s);
            // Rounding happens twice. With 10, 1, 3, 1, 3 the first step gives 3.34 and the second
            // gives 1.12, not the 1.12 you would get from one exact step only by chance.
            String sourceString = source.multiply(countService).divide(valueService, 2, BigDecimal.ROUND_UP).toString();
            return new BigDecimal(sourceString).multiply(countService_s).divide(valueService_s, 2, BigDecimal.ROUND_UP).toString();
        }else{
            return "";
        }
    }

    /**
     * 计算 count * value / percent，保留2位小数（向上进位）并格式化
     * @param count
     * @param value
     * @param percent 为"0"时返回空串
     */
    public static String getCardMoney(String count, String value, String percent){
        // count is not checked, so a null or empty count throws instead of returning an empty
        // string.
        if(!TextUtils.isEmpty(value) && !TextUtils.isEmpty(percent)){
            if (new BigDecimal(percent).signum() == 0){
                return "";
            }
            BigDecimal countService = new BigDecimal(count);
            BigDecimal valueService = new BigDecimal(value);
            return CommonUtils.formatMoney(countService.multiply(valueService).divide(new BigDecimal(percent), 2, BigDecimal.ROUND_UP).toString());
        }else{
            return "";
        }
    }
}
