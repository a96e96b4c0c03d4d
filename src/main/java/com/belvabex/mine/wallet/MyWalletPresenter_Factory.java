/*
 * Dagger factory that builds a new MyWalletPresenter on each get() call. It pulls the ApiService
 * from its provider at that moment, so each presenter receives whatever instance the provider
 * supplies then.
 */
package com.belvabex.mine.wallet;

import com.belvabex.mine.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyWalletPresenter_Factory implements Factory<MyWalletPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public MyWalletPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyWalletPresenter get() {
    return new MyWalletPresenter(apiServiceProvider.get());
  }

  public static Factory<MyWalletPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new MyWalletPresenter_Factory(apiServiceProvider);
  }
}
