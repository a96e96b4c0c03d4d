/*
 * Dagger members injector for TabloidListActivity that takes its presenter and SimpleInject from
 * providers. It writes them through the same static helpers that
 * DaggerTabloidListActivity$$Component uses, presenter first.
 */
package com.belvabex.xflc.main.tabloid;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabloidListActivity_MembersInjector
    implements MembersInjector<TabloidListActivity> {
  private final Provider<TabloidListPresenter> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public TabloidListActivity_MembersInjector(
      Provider<TabloidListPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  /**
   * Only wraps the constructor.
   */
  public static MembersInjector<TabloidListActivity> create(
      Provider<TabloidListPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new TabloidListActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(TabloidListActivity instance) {
    // Calls get() on both providers for every injectMembers call; whether the instances are fresh
    // or shared depends on the providers passed in.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
