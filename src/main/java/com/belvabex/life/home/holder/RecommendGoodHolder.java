/*
 * Shows one recommended product as a banner page with image, name, price, original price,
 * recommendation text and sold count. createView inflates the layout once and keeps each widget in
 * a field. UpdateUI fills those widgets from a ProductDetailInfo. Tapping the page opens the
 * product detail screen, and tapping the cart icon adds the product to the shopping cart.
 */
package com.belvabex.life.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.life.R;

public class RecommendGoodHolder implements Holder<ProductDetailInfo> {

    private UamaImageView imageView;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvOldPrice;
    private TextView tvContent;
    private TextView tvSoldNum;
    private ImageView shopCart;
    private View view;

    @Override
    public View createView(Context context) {
        // The root view is kept in a field because UpdateUI attaches the page click listener to
        // it.
        view = LayoutInflater.from(context).inflate(R.layout.recommend_product_item, null);
        imageView = (UamaImageView) view.findViewById(R.id.uiv_recommend_product_item);
        tvTitle = (TextView) view.findViewById(R.id.tv_recommend_product_item_title);
        tvPrice = (TextView) view.findViewById(R.id.tv_recommend_product_item_price);
        tvOldPrice = (TextView) view.findViewById(R.id.tv_recommend_product_item_olid_price);
        tvContent = (TextView) view.findViewById(R.id.tv_recommend_product_item_content);
        tvSoldNum = (TextView) view.findViewById(R.id.tv_recommend_product_item_sold);
        shopCart = (ImageView) view.findViewById(R.id.iv_shop_cart);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, final ProductDetailInfo data) {
        // A null product leaves the previous content and listeners on screen.
        if (data == null) {
            return;
        }
        imageView.setImage(data.getProductCoverimg());
        tvTitle.setText(data.getProductName());
        // The current price goes through ProductUtils.getPriceStyle, while the original price gets
        // StringUtils.withMoney and is marked by setMiddleFlag.
        tvPrice.setText(ProductUtils.getPriceStyle(data.getProductPrice(), ""));
        tvOldPrice.setText(StringUtils.withMoney(data.getProductOriginalPrice()));
        StringUtils.setMiddleFlag(tvOldPrice);
        tvContent.setText(data.getRecommendContent());
        // The sold count is converted to a string and inserted into the localized sold hint
        // template.
        tvSoldNum.setText(String.format(context.getString(R.string.business_product_sold_hint), String.valueOf(data.getProductSold())));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", data.getProductId());
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
            }
        });
        shopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart icon's on-screen x and y position is read at click time and passed
                // along with the product id to ProductUtils.addShopCart.
                int[] location = new int[2];
                shopCart.getLocationOnScreen(location);
                ProductUtils.addShopCart(context, location, data.getProductId(), null);
            }
        });
    }
}
