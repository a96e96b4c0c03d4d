package com.braberel.activity.business;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.product.sku.ProductDetailVideoFragment;

/**
 * Plays the store's video full screen, from the environment page (extra "url": the video address).
 */
public class OnlineShoppingAboutShopVideoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ols_about_shop_video;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setupViews() {
        String url = getIntent().getStringExtra("url");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_shop_video, ProductDetailVideoFragment.newInstance(url, ""))
                .commit();
    }
}
