/*
 * Sets a BusinessFragment's presenter on each injectMembers call by taking one value from the held
 * provider and passing it to the MBaseFragment injector.
 */
package com.belvabex.life.home.business;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessFragment_MembersInjector
    implements MembersInjector<BusinessFragment> {
  /**
   * The presenter source, asked again on every injection.
   */
  private final Provider<LifeBusinessHomePresenter> mPresenterProvider;

  public BusinessFragment_MembersInjector(Provider<LifeBusinessHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BusinessFragment> create(
      Provider<LifeBusinessHomePresenter> mPresenterProvider) {
    return new BusinessFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BusinessFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
