/*
 * Creates a new NoticePresenter on each get call, passing the MessageApiService that
 * apiServiceProvider returns at that moment; create is a static shortcut for the constructor.
 */
package com.belvabex.xflc.message.notice;

import com.belvabex.xflc.message.api.MessageApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticePresenter_Factory implements Factory<NoticePresenter> {
  private final Provider<MessageApiService> apiServiceProvider;

  public NoticePresenter_Factory(Provider<MessageApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NoticePresenter get() {
    return new NoticePresenter(apiServiceProvider.get());
  }

  public static Factory<NoticePresenter> create(Provider<MessageApiService> apiServiceProvider) {
    return new NoticePresenter_Factory(apiServiceProvider);
  }
}
