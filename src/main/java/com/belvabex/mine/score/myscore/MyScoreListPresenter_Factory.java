/*
 * Builds a new MyScoreListPresenter on each get call, using the ApiService its provider returns at
 * that moment.
 */
package com.belvabex.mine.score.myscore;

import com.belvabex.mine.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyScoreListPresenter_Factory implements Factory<MyScoreListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public MyScoreListPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyScoreListPresenter get() {
    return new MyScoreListPresenter(apiServiceProvider.get());
  }

  /**
   * Only wraps the provider; no presenter is built until get is called.
   */
  public static Factory<MyScoreListPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new MyScoreListPresenter_Factory(apiServiceProvider);
  }
}
