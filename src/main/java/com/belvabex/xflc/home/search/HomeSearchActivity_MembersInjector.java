/*
 * Injects a HomeSearchActivity's presenter from the Provider supplied at construction. Each
 * injectMembers call takes an instance from get() and stores it through
 * MBaseActivity_MembersInjector, so whether activities share a presenter depends on that provider.
 */
package com.belvabex.xflc.home.search;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSearchActivity_MembersInjector implements MembersInjector<HomeSearchActivity> {
  private final Provider<HomeSearchPresenter> mPresenterProvider;

  public HomeSearchActivity_MembersInjector(Provider<HomeSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeSearchActivity> create(
      Provider<HomeSearchPresenter> mPresenterProvider) {
    return new HomeSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeSearchActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
