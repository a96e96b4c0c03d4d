/*
 * Fills MBaseActivity's @Inject field mPresenter. injectMembers asks the provider for a presenter
 * and stores it through the static injectMPresenter, which SimpleBigTitleActivity's injector also
 * calls for the same field.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MBaseActivity_MembersInjector<V, T extends BasePresenter<V>>
    implements MembersInjector<MBaseActivity<V, T>> {
  private final Provider<T> mPresenterProvider;

  public MBaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V, T extends BasePresenter<V>> MembersInjector<MBaseActivity<V, T>> create(
      Provider<T> mPresenterProvider) {
    return new MBaseActivity_MembersInjector<V, T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MBaseActivity<V, T> instance) {
    // get() is called on each injection, so whether the presenter is new or shared depends on the
    // provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <V, T extends BasePresenter<V>> void injectMPresenter(
      MBaseActivity<V, T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
