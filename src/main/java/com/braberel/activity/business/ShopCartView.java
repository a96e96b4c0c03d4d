package com.braberel.activity.business;

import android.content.Context;
import android.util.AttributeSet;

import com.belvabex.common.view.ShopCart;

/**
 * The shopping-cart button of the mall screens; it behaves as {@link ShopCart}.
 */
public class ShopCartView extends ShopCart {

    public ShopCartView(Context context) {
        super(context);
    }

    public ShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
