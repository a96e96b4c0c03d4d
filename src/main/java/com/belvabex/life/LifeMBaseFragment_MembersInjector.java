/*
 * Dagger member injector that assigns LifeMBaseFragment's presenter field.
 */
package com.belvabex.life;

import com.belvabex.common.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeMBaseFragment_MembersInjector<V, T extends BasePresenter<V>> implements MembersInjector<LifeMBaseFragment<V, T>> {
  private final Provider<T> mPresenterProvider;

  public LifeMBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V, T extends BasePresenter<V>> MembersInjector<LifeMBaseFragment<V, T>> create(Provider<T> mPresenterProvider) {
    return new LifeMBaseFragment_MembersInjector<V, T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LifeMBaseFragment<V, T> instance) {
    // Each injection takes whatever instance the provider returns at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so that generated component code can assign a presenter it built directly, without
   * going through a Provider.
   */
  public static <V, T extends BasePresenter<V>> void injectMPresenter(LifeMBaseFragment<V, T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
