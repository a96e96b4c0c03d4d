/*
 * Injects a MineHomeFragment's presenter taken from a Provider, calling get() on each
 * injectMembers. Whether presenters are shared or new thus depends entirely on the provider.
 */
package com.belvabex.mine.home;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineHomeFragment_MembersInjector implements MembersInjector<MineHomeFragment> {
  private final Provider<MineHomePresenter> mPresenterProvider;

  public MineHomeFragment_MembersInjector(Provider<MineHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineHomeFragment> create(
      Provider<MineHomePresenter> mPresenterProvider) {
    return new MineHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineHomeFragment instance) {
    // The field write goes through MBaseFragment_MembersInjector, the same helper the component
    // uses when it builds the presenter itself.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
