/*
 * Injects an OrgVerifyPhoneActivity: each injectMembers call fetches a ViewModelProvider.Factory
 * from the stored provider and hands it to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory together with the activity.
 * Nothing else is injected here, and the injector keeps no state beyond that provider, which
 * create or the constructor supplies.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgVerifyPhoneActivity_MembersInjector implements MembersInjector<OrgVerifyPhoneActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OrgVerifyPhoneActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrgVerifyPhoneActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrgVerifyPhoneActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrgVerifyPhoneActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
