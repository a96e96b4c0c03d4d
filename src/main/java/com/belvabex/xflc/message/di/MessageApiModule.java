package com.belvabex.xflc.message.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.xflc.message.api.MessageApiService;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the message centre's Retrofit service to its presenters.
 */
@Module
public class MessageApiModule {

    @Provides
    public MessageApiService provideApi() {
        return RetrofitManager.createService(MessageApiService.class);
    }
}
