package com.braberel.activity.business;

import android.content.Context;
import android.view.View;

import com.braberel.listen.SuccessListener;

/**
 * The add-to-cart animation of the mall screens, reporting through this package's
 * {@link SuccessListener}; the work is done by {@link com.belvabex.common.view.ShoppingTrolleyAnim}.
 */
public class ShoppingTrolleyAnim {

    private final com.belvabex.common.view.ShoppingTrolleyAnim anim;

    public ShoppingTrolleyAnim(Context context) {
        anim = new com.belvabex.common.view.ShoppingTrolleyAnim(context);
    }

    public void setAnim(int[] startLocation, View endView, final SuccessListener listener) {
        anim.setAnim(startLocation, endView, new com.belvabex.common.listener.SuccessListener() {
            @Override
            public void success() {
                if (listener != null) {
                    listener.success();
                }
            }
        });
    }
}
