/*
 * Supplies the comment-list fragment with its presenter. Each `injectMembers` call takes a new
 * instance from the provider and passes it to the base fragment's injector.
 */
package com.braberel.activity.business.product.comment;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCommentListFragment_MembersInjector
    implements MembersInjector<ProductCommentListFragment> {
  private final Provider<ProductCommentListPresenter> mPresenterProvider;

  public ProductCommentListFragment_MembersInjector(
      Provider<ProductCommentListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProductCommentListFragment> create(
      Provider<ProductCommentListPresenter> mPresenterProvider) {
    return new ProductCommentListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProductCommentListFragment instance) {
    // `get()` is called on each injection, so whether the fragment gets a shared or a new
    // presenter depends on the provider passed in.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
