/*
 * Dagger members injector for SimpleBigTitleFragment that holds one provider for the presenter and
 * one for SimpleInject. On injectMembers it takes a value from each provider and writes both into
 * the fragment, the presenter through MBaseFragment_MembersInjector's static helper and
 * SimpleInject through this class's own helper.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpleBigTitleFragment_MembersInjector<V, T extends BasePresenter<V>>
    implements MembersInjector<SimpleBigTitleFragment<V, T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public SimpleBigTitleFragment_MembersInjector(
      Provider<T> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static <V, T extends BasePresenter<V>>
      MembersInjector<SimpleBigTitleFragment<V, T>> create(
          Provider<T> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
    return new SimpleBigTitleFragment_MembersInjector<V, T>(
        mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(SimpleBigTitleFragment<V, T> instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSimpleInject(instance, simpleInjectProvider.get());
  }

  public static <V, T extends BasePresenter<V>> void injectSimpleInject(
      SimpleBigTitleFragment<V, T> instance, SimpleInject simpleInject) {
    // The field is assigned directly, so simpleInject must be accessible from this package.
    instance.simpleInject = simpleInject;
  }
}
