/*
 * Sets an activity's presenter field from a provider, calling the provider once for each
 * injectMembers call. create() is a static shortcut for the constructor.
 */
package com.belvabex.life.home.party;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartyInfoListActivity_MembersInjector implements MembersInjector<PartyInfoListActivity> {
  private final Provider<PartyInfoPresenter> mPresenterProvider;

  public PartyInfoListActivity_MembersInjector(Provider<PartyInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PartyInfoListActivity> create(Provider<PartyInfoPresenter> mPresenterProvider) {
    return new PartyInfoListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PartyInfoListActivity instance) {
    // The presenter field is set through the base activity's injector.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
