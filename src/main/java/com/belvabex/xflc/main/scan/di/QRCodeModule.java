/*
 * Dagger module for the scan screen, providing a Retrofit-backed ScanApiService and a
 * QRCodePresenter built from the @Token string, both at activity scope.
 */
package com.belvabex.xflc.main.scan.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.common.di.qualifier.Token;
import com.belvabex.common.di.scope.ActivityScope;
import com.belvabex.xflc.main.scan.QRCodePresenter;
import com.belvabex.xflc.main.scan.ScanApiService;

import dagger.Module;
import dagger.Provides;

@Module
public class QRCodeModule {
    @ActivityScope
    @Provides
    ScanApiService provideScanApiService(){
        // The service instance is created by RetrofitManager from the ScanApiService interface.
        return RetrofitManager.createService(ScanApiService.class);
    }

    @ActivityScope
    @Provides
    QRCodePresenter provideQRCodePresenter(@Token String token) {
        return new QRCodePresenter(token);
    }


}
