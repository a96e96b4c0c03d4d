/*
 * Writes a ButlerService into ETCBranchSiteActivity's mService field. It can do so through an
 * injector object that holds a provider, or through the static method the butler component calls
 * directly.
 */
package com.belvabex.butler.etc;

import com.belvabex.butler.api.ButlerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the ButlerService on a ETCBranchSiteActivity, taken fresh from its provider on every call.
 */
public final class ETCBranchSiteActivity_MembersInjector implements MembersInjector<ETCBranchSiteActivity> {
  private final Provider<ButlerService> mServiceProvider;

  public ETCBranchSiteActivity_MembersInjector(Provider<ButlerService> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<ETCBranchSiteActivity> create(Provider<ButlerService> mServiceProvider) {
    return new ETCBranchSiteActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(ETCBranchSiteActivity instance) {
    // Gets one service per injection, so injecting the same activity twice replaces the earlier
    // service.
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(ETCBranchSiteActivity instance, ButlerService mService) {
    // A plain field write, so mService must stay visible to this package; a null instance throws
    // NullPointerException.
    instance.mService = mService;
  }
}
