/*
 * Puts a ButlerService into ETCChooseCardActivity's mService, either via injectMembers on an
 * instance holding a provider or via the static injectMService that the butler component calls
 * itself.
 */
package com.belvabex.butler.etc;

import com.belvabex.butler.api.ButlerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the ButlerService on a ETCChooseCardActivity, taken fresh from its provider on every call.
 */
public final class ETCChooseCardActivity_MembersInjector implements MembersInjector<ETCChooseCardActivity> {
  private final Provider<ButlerService> mServiceProvider;

  public ETCChooseCardActivity_MembersInjector(Provider<ButlerService> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<ETCChooseCardActivity> create(Provider<ButlerService> mServiceProvider) {
    return new ETCChooseCardActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(ETCChooseCardActivity instance) {
    // Asks the provider once per call, so a repeated injection overwrites the service set before.
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(ETCChooseCardActivity instance, ButlerService mService) {
    // Assigns the field directly, so mService cannot be private to the activity; passing a null
    // activity throws NullPointerException.
    instance.mService = mService;
  }
}
