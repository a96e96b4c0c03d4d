/*
 * Hands the butler component its ButlerService from RetrofitManager.createService; with no scope,
 * every request for the service calls it again.
 */
package com.belvabex.butler.di;

import com.belvabex.butler.api.ButlerService;

import cn.com.uama.retrofitmanager.RetrofitManager;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the butler module's Retrofit service.
 */
@Module
public class ButlerModule {

    @Provides
    public ButlerService provideButlerService() {
        return RetrofitManager.createService(ButlerService.class);
    }
}
