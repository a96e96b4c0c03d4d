/*
 * Fills MBaseFragment's @Inject field mPresenter. injectMembers takes one presenter from the
 * provider and hands it to the static injectMPresenter, which can also be called without an
 * instance of this class.
 */
package com.belvabex.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MBaseFragment_MembersInjector<V, T extends BasePresenter<V>>
    implements MembersInjector<MBaseFragment<V, T>> {
  private final Provider<T> mPresenterProvider;

  public MBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V, T extends BasePresenter<V>> MembersInjector<MBaseFragment<V, T>> create(
      Provider<T> mPresenterProvider) {
    return new MBaseFragment_MembersInjector<V, T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MBaseFragment<V, T> instance) {
    // Has to run inside initInject, since MBaseFragment.onCreate attaches the presenter right
    // after it and skips attaching when mPresenter is still null.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <V, T extends BasePresenter<V>> void injectMPresenter(
      MBaseFragment<V, T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
