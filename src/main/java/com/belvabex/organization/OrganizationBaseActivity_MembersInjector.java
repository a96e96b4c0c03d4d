/*
 * Assigns a ViewModelProvider.Factory to an OrganizationBaseActivity's viewModelFactory field,
 * either through an instance that reads from a stored provider or through a static call given a
 * ready factory.
 */
package com.belvabex.organization;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationBaseActivity_MembersInjector
    implements MembersInjector<OrganizationBaseActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OrganizationBaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrganizationBaseActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrganizationBaseActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrganizationBaseActivity instance) {
    // get runs on every injectMembers call, so whether targets share a factory depends on the
    // provider passed to create.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so viewModelFactory must be visible to this package. The component
   * calls this static form with a factory it has already fetched.
   */
  public static void injectViewModelFactory(OrganizationBaseActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
