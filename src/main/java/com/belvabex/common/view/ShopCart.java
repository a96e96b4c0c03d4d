package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvabex.common.entity.ProductDetailInfo;
import com.braberel.R;

/**
 * Floating shopping-cart button with a badge showing how many products are in the cart. The
 * add-to-cart animation flies towards {@link #getIconLayout()}; {@link #add} counts the product
 * once it has landed. Clicks are handled by the screen through the view's own click listener.
 */
public class ShopCart extends FrameLayout {

    private FrameLayout iconLayout;
    private TextView countView;
    private int count;

    public ShopCart(Context context) {
        this(context, null);
    }

    public ShopCart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int iconSize = dp(48);
        iconLayout = new FrameLayout(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, R.color.product_red));
        iconLayout.setBackgroundDrawable(circle);

        TextView label = new TextView(context);
        label.setText(R.string.shop_cart);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setGravity(Gravity.CENTER);
        iconLayout.addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutParams iconParams = new LayoutParams(iconSize, iconSize, Gravity.END | Gravity.BOTTOM);
        iconParams.setMargins(dp(8), dp(8), dp(16), dp(16));
        addView(iconLayout, iconParams);

        countView = new TextView(context);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(Color.RED);
        countView.setBackgroundDrawable(badge);
        countView.setTextColor(Color.WHITE);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        countView.setGravity(Gravity.CENTER);
        LayoutParams badgeParams = new LayoutParams(dp(18), dp(18), Gravity.END | Gravity.BOTTOM);
        badgeParams.setMargins(0, 0, dp(12), dp(16) + iconSize - dp(14));
        addView(countView, badgeParams);
        setShopCartCount(0);
    }

    /** The icon the add-to-cart animation flies to. */
    public View getIconLayout() {
        return iconLayout;
    }

    /** Shows the number of products in the cart; the badge is hidden when there are none. */
    public void setShopCartCount(int count) {
        this.count = Math.max(0, count);
        countView.setText(this.count > 99 ? "99+" : String.valueOf(this.count));
        countView.setVisibility(this.count > 0 ? View.VISIBLE : View.GONE);
    }

    /** Counts a product that has just been added to the cart and shows the cart again. */
    public void add(ProductDetailInfo product) {
        setShopCartCount(count + 1);
        setVisibility(View.VISIBLE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
