/*
 * Creates SkuProductDetailPresenter instances for Dagger by pulling a BusinessApiService from the
 * supplied provider on each get() call, so every call yields a new presenter. create() is a static
 * shortcut that builds the factory from a provider.
 */
package com.braberel.activity.business.product.sku.contract;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkuProductDetailPresenter_Factory implements Factory<SkuProductDetailPresenter> {
  private final Provider<BusinessApiService> apiServiceProvider;

  public SkuProductDetailPresenter_Factory(Provider<BusinessApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SkuProductDetailPresenter get() {
    SkuProductDetailPresenter instance = new SkuProductDetailPresenter(apiServiceProvider.get());
    return instance;
  }

  public static Factory<SkuProductDetailPresenter> create(Provider<BusinessApiService> apiServiceProvider) {
    return new SkuProductDetailPresenter_Factory(apiServiceProvider);
  }
}
