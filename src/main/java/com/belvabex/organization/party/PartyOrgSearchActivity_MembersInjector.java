/*
 * Fills in a PartyOrgSearchActivity's view-model factory: injectMembers obtains a
 * ViewModelProvider.Factory from the held provider each time it runs and passes it to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory with the activity as target. The
 * static create method and the constructor do nothing more than keep that provider for later
 * calls.
 */
package com.belvabex.organization.party;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartyOrgSearchActivity_MembersInjector implements MembersInjector<PartyOrgSearchActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PartyOrgSearchActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PartyOrgSearchActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PartyOrgSearchActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PartyOrgSearchActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
