/*
 * Sets the view-model factory on an OrgSearchProjectActivity: injectMembers takes a
 * ViewModelProvider.Factory from the held provider and passes it, with the activity, to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory, which sets the field the
 * activity inherits from its base class. The provider is asked again on every call, and create
 * simply wraps it in a new injector.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgSearchProjectActivity_MembersInjector implements MembersInjector<OrgSearchProjectActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OrgSearchProjectActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrgSearchProjectActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrgSearchProjectActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrgSearchProjectActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
