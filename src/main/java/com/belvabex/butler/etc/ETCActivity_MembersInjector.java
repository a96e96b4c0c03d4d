/*
 * Fills an ETCActivity's injected fields from two providers: the presenter goes through
 * MBaseActivity_MembersInjector and the SimpleInject through
 * SimpleBigTitleActivity_MembersInjector. create is the factory entry point. injectMembers calls
 * get() on each provider every time it runs, so the provider's scope decides whether instances are
 * shared.
 */
package com.belvabex.butler.etc;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETCActivity_MembersInjector
    implements MembersInjector<ETCActivity> {
  private final Provider<ETCPresenter<ETCContract.IndexView>> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public ETCActivity_MembersInjector(
      Provider<ETCPresenter<ETCContract.IndexView>> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static MembersInjector<ETCActivity> create(
      Provider<ETCPresenter<ETCContract.IndexView>> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new ETCActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(ETCActivity instance) {
    // The presenter is set first and the SimpleInject second.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
