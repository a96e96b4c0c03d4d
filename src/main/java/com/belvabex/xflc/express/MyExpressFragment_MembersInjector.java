/*
 * Supplies a MyExpressFragment with its presenter: injectMembers takes an instance from the
 * provider and hands it to the base fragment's presenter setter.
 */
package com.belvabex.xflc.express;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyExpressFragment_MembersInjector implements MembersInjector<MyExpressFragment> {
  private final Provider<ExpressFragmentPresenter> mPresenterProvider;

  public MyExpressFragment_MembersInjector(Provider<ExpressFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyExpressFragment> create(
      Provider<ExpressFragmentPresenter> mPresenterProvider) {
    return new MyExpressFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyExpressFragment instance) {
    // The provider is asked on every call, so each injected fragment gets whatever instance the
    // provider returns.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
