/*
 * Activity-scoped component that takes AppComponent's bindings and QRCodeModule to inject
 * QRCodeActivity; its builder needs appComponent before build.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.common.di.AppComponent;
import com.belvabex.common.di.scope.ActivityScope;
import com.belvabex.xflc.main.scan.QRCodeActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = QRCodeModule.class)
public interface QRCodeComponent {
    void inject(QRCodeActivity qRCodeActivity);
}
