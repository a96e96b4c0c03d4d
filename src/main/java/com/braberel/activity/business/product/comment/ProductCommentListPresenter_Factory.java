/*
 * Creates comment-list presenters for injection. Each `get()` builds a new presenter around the
 * service taken from the given provider at that moment.
 */
package com.braberel.activity.business.product.comment;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCommentListPresenter_Factory
    implements Factory<ProductCommentListPresenter> {
  private final Provider<BusinessApiService> apiServiceProvider;

  public ProductCommentListPresenter_Factory(Provider<BusinessApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProductCommentListPresenter get() {
    return new ProductCommentListPresenter(apiServiceProvider.get());
  }

  /**
   * The static `create` only wraps the provider; no service is fetched until `get()` is called.
   */
  public static Factory<ProductCommentListPresenter> create(
      Provider<BusinessApiService> apiServiceProvider) {
    return new ProductCommentListPresenter_Factory(apiServiceProvider);
  }
}
