/*
 * Injects the presenter into the detail activity for Dagger: each injectMembers call takes one
 * presenter from the provider and stores it through the base activity's injector, which sets the
 * activity's mPresenter.
 */
package com.braberel.activity.business.product.sku;

import com.braberel.activity.business.product.sku.contract.SkuProductDetailPresenter;
import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkuProductDetailActivity_MembersInjector implements MembersInjector<SkuProductDetailActivity> {
  private final Provider<SkuProductDetailPresenter> mPresenterProvider;

  public SkuProductDetailActivity_MembersInjector(
      Provider<SkuProductDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SkuProductDetailActivity> create(
      Provider<SkuProductDetailPresenter> mPresenterProvider) {
    return new SkuProductDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SkuProductDetailActivity instance) {
    // Whether get returns a new or a shared presenter depends on how the provider is bound.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
