/*
 * Supplies the presenter to ProductCommentActivity: injectMembers takes whatever the held Provider
 * returns at that call and hands it, with the activity, to
 * MBaseActivity_MembersInjector.injectMPresenter. create is a factory equal to the constructor.
 */
package com.braberel.activity.business.product.comment;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCommentActivity_MembersInjector
    implements MembersInjector<ProductCommentActivity> {
  private final Provider<ProductCommentPresenter> mPresenterProvider;

  public ProductCommentActivity_MembersInjector(
      Provider<ProductCommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProductCommentActivity> create(
      Provider<ProductCommentPresenter> mPresenterProvider) {
    return new ProductCommentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProductCommentActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
