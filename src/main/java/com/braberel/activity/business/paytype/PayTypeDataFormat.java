/*
 * Turns whatever pay types a response lists into one fixed grid: one PayType for each payTypeAll
 * code, each holding one PayStyle for each payStyleAll code, in the constants' order. Categories
 * found in the input are enabled and copy their describe text. Matched styles also copy their
 * public transfer details. Codes missing from the input still appear, while input codes outside
 * the constants are dropped. contains and contains2 do the lookups.
 */
package com.braberel.activity.business.paytype;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：不管响应返回的开通的哪些支付方式，统一格式化
 */
public class PayTypeDataFormat implements PayTypeConstants{
    public static List<PayType> packageData(List<PayType> payTypeList){
        return packageData(payTypeList,new PayTypeChecked());
    }

    public static List<PayType> packageData(List<PayType> payTypeList,PayTypeChecked mPayTypeChecked){
        List<PayType> payTypeListNew = new ArrayList<>();
        for(int i=0;i<payTypeAll.length;i++){
            PayType mPayType = new PayType();
            mPayType.setPayCategory(payTypeAll[i]);

            // contains returns the first entry with this code, so later duplicates are ignored;
            // payTypeList must be non-null because the lookup iterates it directly.
            PayType matchedType = contains(payTypeList,payTypeAll[i]);
           if(matchedType!=null){
               mPayType.setDescribe(matchedType.getDescribe());
               mPayType.setEnable(true);
           }

            List<PayType.PayStyle> list = new ArrayList<>();
            for(int j=0;j<payStyleAll.length;j++){
                PayType.PayStyle mPayStyle = new PayType.PayStyle();
                mPayStyle.setSubPayCategory(payStyleAll[j]);

                // A missing input category or a null style list leaves every style of this
                // category unmatched.
                if(matchedType!=null&&matchedType.getSubPayCategorys()!=null){
                    PayType.PayStyle matchedStyle =  contains2(matchedType.getSubPayCategorys(),payStyleAll[j]);
                    if(matchedStyle!=null){
                        PayType.PayStyle.Invoice invoice = new PayType.PayStyle.Invoice();
                        // A matched style always gets a new Invoice, left empty when the source
                        // has no public transfer, so the Invoice object is never shared with the
                        // input.
                        if(matchedStyle.getPublicTransfer()!=null){
                            invoice.setAccount(matchedStyle.getPublicTransfer().getAccount());
                            invoice.setAccountName(matchedStyle.getPublicTransfer().getAccountName());
                            invoice.setBank(matchedStyle.getPublicTransfer().getBank());
                            invoice.setRemarks(matchedStyle.getPublicTransfer().getRemarks());
                        }
                        mPayStyle.setPublicTransfer(invoice);
                        mPayStyle.setDescribe(matchedStyle.getDescribe());
                        mPayStyle.setEnable(true);

                    }
                }
                list.add(mPayStyle);
            }
            mPayType.setSubPayCategorys(list);
            payTypeListNew.add(mPayType);
        }

        return payTypeListNew;
    }


    public static PayType contains (List<PayType> payTypeList,int key){
        for (PayType type :payTypeList){
            if(type.getPayCategory() == key){
                return type;
            }
        }
        return null;
    }

    public static PayType.PayStyle contains2 (List<PayType.PayStyle> payStyleList,int key){
        for (PayType.PayStyle style :payStyleList){
            if(style.getSubPayCategory() == key){
                return style;
            }
        }
        return null;
    }
}
