package com.belvabex.mine.di;

import com.belvabex.mine.api.ApiService;

import cn.com.uama.retrofitmanager.RetrofitManager;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the mine module's Retrofit service to its presenters.
 */
@Module
public class ApiModule {

    @Provides
    public ApiService provideApi() {
        return RetrofitManager.createService(ApiService.class);
    }
}
