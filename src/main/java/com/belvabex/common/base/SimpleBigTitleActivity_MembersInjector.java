/*
 * Fills both @Inject fields of SimpleBigTitleActivity. The inherited mPresenter is set through
 * MBaseActivity's injector, and simpleInject is set here.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimpleBigTitleActivity_MembersInjector<V, T extends BasePresenter<V>>
    implements MembersInjector<SimpleBigTitleActivity<V, T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public SimpleBigTitleActivity_MembersInjector(
      Provider<T> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  public static <V, T extends BasePresenter<V>>
      MembersInjector<SimpleBigTitleActivity<V, T>> create(
          Provider<T> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {
    return new SimpleBigTitleActivity_MembersInjector<V, T>(
        mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(SimpleBigTitleActivity<V, T> instance) {
    // The presenter is set first and simpleInject second. Both providers' get() are called on
    // every injection.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSimpleInject(instance, simpleInjectProvider.get());
  }

  /**
   * Public and static, so other injectors can set this field without creating an instance of this
   * class.
   */
  public static <V, T extends BasePresenter<V>> void injectSimpleInject(
      SimpleBigTitleActivity<V, T> instance, SimpleInject simpleInject) {
    instance.simpleInject = simpleInject;
  }
}
