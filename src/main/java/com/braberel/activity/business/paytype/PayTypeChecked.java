/*
 * Holds one chosen pair of pay category and pay style codes, with -1 in either field meaning
 * nothing chosen, and stores it in preferences as Gson JSON. validPayTypeChecked checks a pair
 * against a list of PayType entries. When no entry matches, it falls back to getInitCheck, which
 * picks a category and passes that category's styles to getRealCheck. getRealCheck, and
 * clearGetRealCheck for enabled styles only, pick the style with the highest getSubPayTypeWeight.
 * getPayTypeText turns the pair into display text.
 */
package com.braberel.activity.business.paytype;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.braberel.R;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作用：保存用户已选择的支付方式
 * 保存到SharedPreferences
 */
public class PayTypeChecked implements Serializable,PayTypeConstants {
    private static final String TAG = "PayTypeChecked";
    /**
     * -1 matches no TYPE_ or STYLE_ constant, so a new instance reads as unselected, and
     * getPayTypeText then shows the please_choose text.
     */
    private int payType=-1;
    private int payStyle=-1;

    /**
     * 创建一个未选择任何支付方式的实例
     * @param mContext
     * @return
     */
    public static PayTypeChecked initPayTypeChecked(Context mContext){
        return new PayTypeChecked();
    }

    public static void updatePayTypeChecked(Context mContext,PayTypeChecked payTypeChecked){
        String json = new Gson().toJson(payTypeChecked);
        // Both int fields are written together as one JSON string under the literal key
        // "PayTypeChecked".
        PreferenceUtils.setPrefString(mContext, "PayTypeChecked", json);
    }

    /**
     * 校验已选择的支付方式是否仍在列表中，不在则返回默认的支付方式
     * @param mPayTypeList
     * @return
     */
    public static PayTypeChecked validPayTypeChecked(Context mContext,List<PayType> mPayTypeList) {
        PayTypeChecked mPayTypeChecked = initPayTypeChecked(mContext);
        //遍历
        for(PayType payType :mPayTypeList){
            if(mPayTypeChecked.getPayType()==payType.getPayCategory()){
                for(PayType.PayStyle payStyle :payType.getSubPayCategorys()){
                    if(mPayTypeChecked.getPayStyle()==payStyle.getSubPayCategory()){
                        return mPayTypeChecked;
                    }
                }
            }
        }
        // Reached when no entry has both the checked category and, beneath it, the checked style;
        // the default is then taken from the list rather than from the checked values.
        return getInitCheck(mPayTypeList);
    }

    //获取初始状态值
    private static PayTypeChecked getInitCheck(List<PayType> payTypeList) {
        PayTypeChecked payTypeChecked = new PayTypeChecked();
        // When ListUtils.isNull reports the list, both fields stay -1 and the result reads as
        // unselected.
        if(ListUtils.isNull(payTypeList)){
            return payTypeChecked;
        }
        //默认取第一个大类，存在个人支付时取个人支付
        PayType payDefaultType = payTypeList.get(0);
        // Every entry is scanned with no break, so among duplicate personal entries the last one
        // wins, and with none the first entry stays. Example: categories [CORPORATE, PERSONAL]
        // give PERSONAL.
        for(PayType payType : payTypeList){
            if(payType.getPayCategory()==TYPE_PERSONAL){//设个人支付为默认值
                payDefaultType = payType;
            }
        }
        // Only the category is set here; payStyle stays -1 unless getRealCheck picks a style.
        payTypeChecked.setPayType(payDefaultType.getPayCategory());
        //查找大类下，最大权值的小类
        return getRealCheck(payDefaultType.getSubPayCategorys(),payTypeChecked);
    }

    /**
     * 在小类列表中选出权值最大的一项，作为默认的支付方式
     * @param lists
     * @param payTypeChecked
     * @return
     */
    public static PayTypeChecked getRealCheck(List<PayType.PayStyle> lists, PayTypeChecked payTypeChecked) {
        if(ListUtils.isNull(lists)){
            return payTypeChecked;
        }
        //查找小类下，最大权值的小类
        PayType.PayStyle payDefaultStyle = lists.get(0);
        // The comparison is strict, so on equal weights the earlier style is kept. Example: styles
        // [OFFLINE, CORPORATE, ONLINE] weigh 1, 10 and 100, and ONLINE wins; [OFFLINE, OFFLINE]
        // keeps the first.
        for (PayType.PayStyle payStyle:lists){
            if(getSubPayTypeWeight(payStyle.getSubPayCategory())>getSubPayTypeWeight(payDefaultStyle.getSubPayCategory())){
                payDefaultStyle = payStyle;
            }
        }
        // The passed instance is changed in place and also returned.
        payTypeChecked.setPayStyle(payDefaultStyle.getSubPayCategory());
        return payTypeChecked;
    }

    /**
     * 只在可用的小类中重新选择默认的支付方式
     * @param payDefaultType
     * @param payTypeChecked
     */
    static void clearGetRealCheck(PayType payDefaultType,PayTypeChecked payTypeChecked){
        // Uses the same selection as getRealCheck, but only over styles whose isEnable is true; if
        // none is enabled, getRealCheck receives an empty list.
        if(ListUtils.isNull(payDefaultType.getSubPayCategorys())){
            return;
        }
        List<PayType.PayStyle> lists = new ArrayList<>();
        for(PayType.PayStyle payStyle:payDefaultType.getSubPayCategorys()){
            if(payStyle.isEnable()){
                lists.add(payStyle);
            }
        }
        getRealCheck(lists, payTypeChecked);
    }

    /*
    小类的权值，权值越大越优先作为默认值
     */
    public static int getSubPayTypeWeight(int type) {
        // Online outranks corporate transfer, which outranks offline (100, 10, 1); any other code
        // weighs -1 and so loses to every known style.
        int res = -1;
        switch (type) {
            case STYLE_ONLINE://在线支付
                res = 100;
                break;
            case STYLE_OFFLINE: //线下支付
                res = 1;
                break;
            case STYLE_CORPORATE://对公转账
                res = 10;
                break;
            default:
                res = -1;
                break;
        }
        return res;
    }

    public String getPayTypeText(Context context, boolean isGiveOther) {

        String paytypeStr = "";

        // In this mode only the personal-plus-online pair gives text; every other pair returns the
        // empty string.
        if (isGiveOther == true) {
            if (getPayType() == TYPE_PERSONAL && getPayStyle() == STYLE_ONLINE)
                paytypeStr = context.getString(R.string.person_payment) + " | " + context.getString(R.string.pay_online);
        } else {
            // An unknown type leaves the string empty, so a known style then yields text starting
            // with " | ".
            switch (getPayType()) {
                case TYPE_PERSONAL://个人支付
                    paytypeStr = context.getString(R.string.person_payment);
                    break;
                case TYPE_CORPORATE://对公支付
                    paytypeStr = context.getString(R.string.company_payment);
                    break;
            }
            // A known category with an unknown style returns just the category text; please_choose
            // appears only when both codes are unknown.
            switch (getPayStyle()) {
                case STYLE_ONLINE:
                    paytypeStr += " | " + context.getString(R.string.pay_online);
                    break;
                case STYLE_OFFLINE:
                    paytypeStr += " | " + context.getString(R.string.pay_offline);
                    break;
                case STYLE_CORPORATE:
                    paytypeStr += " | " + context.getString(R.string.pay_style_public_transfer);
                    break;
                default:
                    if(TextUtils.isEmpty(paytypeStr)){
                        paytypeStr = context.getString(R.string.please_choose);
                    }
                    break;
            }
        }

        return paytypeStr;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayStyle() {
        return payStyle;
    }

    public void setPayStyle(int payStyle) {
        this.payStyle = payStyle;
    }
}
