/*
 * Gives TelephoneActivity its presenter: injectMembers takes a TelephonePresenter typed to
 * TelephoneContract.View from the provider and passes it to the base-class injector, which sets
 * mPresenter.
 */
package com.belvabex.butler.telephone;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TelephoneActivity_MembersInjector implements MembersInjector<TelephoneActivity> {
  private final Provider<TelephonePresenter<TelephoneContract.View>> mPresenterProvider;

  public TelephoneActivity_MembersInjector(Provider<TelephonePresenter<TelephoneContract.View>> mPresenterProvider) {  
      this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TelephoneActivity> create(Provider<TelephonePresenter<TelephoneContract.View>> mPresenterProvider) {
    return new TelephoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TelephoneActivity instance) {
    // Whether each screen gets a new presenter depends on the provider's scope.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
