/*
 * Injects the home fragment's presenter. The provider passed to create is stored, and each
 * injectMembers call takes a presenter from it and sets it through the base fragment's injector.
 */
package com.belvabex.xflc.home;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewScrollHomeFragment_MembersInjector implements MembersInjector<NewScrollHomeFragment> {
  private final Provider<MainFramentPresenter> mPresenterProvider;

  public NewScrollHomeFragment_MembersInjector(Provider<MainFramentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewScrollHomeFragment> create(
      Provider<MainFramentPresenter> mPresenterProvider) {
    return new NewScrollHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewScrollHomeFragment instance) {
    // get is called on every injection, so whether fragments share a presenter depends on how the
    // provider is scoped.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
