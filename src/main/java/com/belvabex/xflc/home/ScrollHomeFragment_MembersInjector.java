/*
 * Fills the presenter of a ScrollHomeFragment from a Dagger provider, handing the value to the
 * base fragment's injector to set.
 */
package com.belvabex.xflc.home;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScrollHomeFragment_MembersInjector implements MembersInjector<ScrollHomeFragment> {
  private final Provider<MainFramentPresenter> mPresenterProvider;

  public ScrollHomeFragment_MembersInjector(Provider<MainFramentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScrollHomeFragment> create(
      Provider<MainFramentPresenter> mPresenterProvider) {
    return new ScrollHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScrollHomeFragment instance) {
    // The provider is asked on each call, so whether fragments share a presenter depends on how it
    // is bound.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
