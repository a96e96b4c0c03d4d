/*
 * Dagger factory for CommentListPresenter: each get builds a new presenter with the
 * MessageApiService taken from the provider at that moment.
 */
package com.belvabex.xflc.message.comment;

import com.belvabex.xflc.message.api.MessageApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentListPresenter_Factory implements Factory<CommentListPresenter> {
  private final Provider<MessageApiService> apiServiceProvider;

  public CommentListPresenter_Factory(Provider<MessageApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommentListPresenter get() {
    return new CommentListPresenter(apiServiceProvider.get());
  }

  /**
   * Wraps the service provider in a new factory instance.
   */
  public static Factory<CommentListPresenter> create(Provider<MessageApiService> apiServiceProvider) {
    return new CommentListPresenter_Factory(apiServiceProvider);
  }
}
