/*
 * Gives TelephoneSearchActivity its presenter: injectMembers takes a TelephonePresenter typed to
 * TelephoneContract.SearchView from the provider and passes it to the base-class injector, which
 * sets mPresenter. The SearchView type argument keeps it apart from the list screen's presenter.
 */
package com.belvabex.butler.telephone;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TelephoneSearchActivity_MembersInjector implements MembersInjector<TelephoneSearchActivity> {
  private final Provider<TelephonePresenter<TelephoneContract.SearchView>> mPresenterProvider;

  public TelephoneSearchActivity_MembersInjector(Provider<TelephonePresenter<TelephoneContract.SearchView>> mPresenterProvider) {  
      this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TelephoneSearchActivity> create(Provider<TelephonePresenter<TelephoneContract.SearchView>> mPresenterProvider) {  
    return new TelephoneSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TelephoneSearchActivity instance) {  
    // mPresenter is set only once this has run during injection, so any use of it earlier finds it
    // unset.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
