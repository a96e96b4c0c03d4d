/*
 * Builds a NoticeTypePresenter for injection. Each get() constructs a new presenter with the
 * MessageApiService that its provider returns at that moment.
 */
package com.belvabex.xflc.message.notice.type;

import com.belvabex.xflc.message.api.MessageApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeTypePresenter_Factory implements Factory<NoticeTypePresenter> {
    private final Provider<MessageApiService> apiServiceProvider;

    public NoticeTypePresenter_Factory(Provider<MessageApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * No caching happens here, so two get() calls give two presenters.
     */
    @Override
    public NoticeTypePresenter get() {
        return new NoticeTypePresenter(apiServiceProvider.get());
    }

    public static Factory<NoticeTypePresenter> create(Provider<MessageApiService> apiServiceProvider) {
        return new NoticeTypePresenter_Factory(apiServiceProvider);
    }
}
