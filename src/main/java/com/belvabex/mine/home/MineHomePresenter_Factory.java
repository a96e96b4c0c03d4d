/*
 * Creates a new MineHomePresenter on every get(), pulling the ApiService from its provider at that
 * moment, so each presenter gets whatever that provider returns then. create is a static shortcut
 * for the constructor.
 */
package com.belvabex.mine.home;

import com.belvabex.mine.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineHomePresenter_Factory implements Factory<MineHomePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public MineHomePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MineHomePresenter get() {
    return new MineHomePresenter(apiServiceProvider.get());
  }

  public static Factory<MineHomePresenter> create(Provider<ApiService> apiServiceProvider) {
    return new MineHomePresenter_Factory(apiServiceProvider);
  }
}
