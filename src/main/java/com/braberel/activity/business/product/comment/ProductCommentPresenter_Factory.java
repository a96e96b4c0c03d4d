/*
 * Creates comment-count presenters for injection. Each `get()` builds a new presenter around the
 * service it takes from the given provider.
 */
package com.braberel.activity.business.product.comment;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCommentPresenter_Factory
    implements Factory<ProductCommentPresenter> {
  private final Provider<BusinessApiService> apiServiceProvider;

  public ProductCommentPresenter_Factory(Provider<BusinessApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProductCommentPresenter get() {
    return new ProductCommentPresenter(apiServiceProvider.get());
  }

  /**
   * Nothing is fetched from the provider until the returned factory's `get()` runs.
   */
  public static Factory<ProductCommentPresenter> create(
      Provider<BusinessApiService> apiServiceProvider) {
    return new ProductCommentPresenter_Factory(apiServiceProvider);
  }
}
