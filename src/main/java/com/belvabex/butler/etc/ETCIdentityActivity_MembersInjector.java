/*
 * Assigns a ButlerService to ETCIdentityActivity's mService, through a provider-backed injector
 * object or through the static injectMService used directly by the butler component.
 */
package com.belvabex.butler.etc;

import com.belvabex.butler.api.ButlerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the ButlerService on a ETCIdentityActivity, taken fresh from its provider on every call.
 */
public final class ETCIdentityActivity_MembersInjector implements MembersInjector<ETCIdentityActivity> {
  private final Provider<ButlerService> mServiceProvider;

  public ETCIdentityActivity_MembersInjector(Provider<ButlerService> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<ETCIdentityActivity> create(Provider<ButlerService> mServiceProvider) {
    return new ETCIdentityActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(ETCIdentityActivity instance) {
    // Draws a service from the provider on each call, so injecting again replaces the previous
    // one.
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(ETCIdentityActivity instance, ButlerService mService) {
    // Writes the field itself, so mService must remain package-visible; a null activity throws
    // NullPointerException.
    instance.mService = mService;
  }
}
