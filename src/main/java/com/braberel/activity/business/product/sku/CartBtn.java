/*
 * Shows a cart button made of a label and a price whose integer digits are drawn at 1.5 times
 * size. The two views are looked up only by the two-argument constructor, the one used for XML
 * inflation, so setTextView1 and setMoney need an instance built that way.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;

public class CartBtn extends RelativeLayout {

    private TextView tv1;
    private TextView moneyView;

    public CartBtn(Context context) {
        super(context);
    }

    public CartBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without a parent and then attached with addView, so it becomes a
        // child of this RelativeLayout.
        View view = View.inflate(context, R.layout.cart_btn, null);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        moneyView = (TextView) view.findViewById(R.id.money);
        addView(view);
    }

    public void setTextView1(String text) {
        tv1.setText(text);
    }

    public void setMoney(String money) {
        moneyView.setText(getPriceStyle(money, ""));
    }

    public static SpannableStringBuilder getPriceStyle(String price, String unit) {
        String priceText = ProductUtils.getPriceString(price);
        String allStr = "¥ " + priceText + unit;
        SpannableStringBuilder builder = new SpannableStringBuilder(allStr);
        CharacterStyle span1 = new RelativeSizeSpan(1.5f);
        // The span starts at index 2, just past the two characters of "¥ ", and covers as many
        // characters as the integer part of price has; a three-digit integer part gives the span
        // [2, 5).
        int intLength = String.valueOf(StringUtils.stringToIntStr(price)).length();
        int dec = 2;
        int end = intLength + dec;
        try {
            // If end runs past the built text, setSpan throws, the exception is swallowed and the
            // price comes back unstyled.
            builder.setSpan(span1, dec, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return builder;
    }
}
