/*
 * Dagger module whose one unscoped provider asks RetrofitManager for a BusinessApiService on each
 * injection.
 */
package com.braberel.activity.business.product.sku.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class BusinessApiModule {

    @Provides
    public BusinessApiService provideApi() {
        return RetrofitManager.createService(BusinessApiService.class);
    }
}
