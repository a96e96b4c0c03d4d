/*
 * Dagger component built on BusinessApiModule. Each inject method fills the injectable fields of
 * one screen with what the module provides: the comment activity, the comment list, the product
 * detail activity or the SKU sheet.
 */
package com.braberel.activity.business.product.sku.di;

import com.braberel.activity.business.product.comment.ProductCommentActivity;
import com.braberel.activity.business.product.comment.ProductCommentListFragment;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.business.product.sku.SkuProductShoppingFragment;

import dagger.Component;

@Component(modules = BusinessApiModule.class)
public interface BusinessComponent {
    void inject(final ProductCommentActivity productCommentActivity);

    void inject(final ProductCommentListFragment productCommentListFragment);

    void inject(final SkuProductDetailActivity skuProductDetailActivity);

    void inject(final SkuProductShoppingFragment skuProductShoppingFragment);
}
