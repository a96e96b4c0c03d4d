/*
 * Injects the presenter into AllServerActivity. Each injectMembers call takes a value from the
 * provider and stores it as mPresenter through MBaseActivity_MembersInjector. create is a static
 * factory that does the same as the constructor.
 */
package com.belvabex.xflc.home.server;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllServerActivity_MembersInjector implements MembersInjector<AllServerActivity> {
  private final Provider<AllServerPresenter> mPresenterProvider;

  public AllServerActivity_MembersInjector(Provider<AllServerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllServerActivity> create(
      Provider<AllServerPresenter> mPresenterProvider) {
    return new AllServerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllServerActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
