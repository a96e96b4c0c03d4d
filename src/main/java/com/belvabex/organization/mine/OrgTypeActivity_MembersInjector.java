/*
 * Gives an OrgTypeActivity its view-model factory by taking one ViewModelProvider.Factory from the
 * held provider on each injectMembers call and delegating to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory, so the base class's injection
 * routine does the assignment. create and the constructor only store the provider.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgTypeActivity_MembersInjector implements MembersInjector<OrgTypeActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OrgTypeActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrgTypeActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrgTypeActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrgTypeActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
