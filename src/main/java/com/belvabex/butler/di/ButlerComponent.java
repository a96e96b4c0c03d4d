package com.belvabex.butler.di;

import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.ETCChooseCardActivity;
import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.etc.ETCModule;
import com.belvabex.butler.telephone.TelephoneActivity;
import com.belvabex.butler.telephone.TelephoneModule;
import com.belvabex.butler.telephone.TelephoneSearchActivity;
import com.belvabex.common.di.AppComponent;

import dagger.Component;

/**
 * Injects the butler screens (ETC application, convenience telephones) on top of the application
 * component, which supplies the application context; the implementation is DaggerButlerComponent.
 */
@Component(dependencies = AppComponent.class, modules = {ButlerModule.class, ETCModule.class, TelephoneModule.class})
public interface ButlerComponent {
    void inject(ETCActivity activity);

    void inject(ETCBranchSiteActivity activity);

    void inject(ETCIdentityActivity activity);

    void inject(ETCChooseCardActivity activity);

    void inject(TelephoneActivity activity);

    void inject(TelephoneSearchActivity activity);
}
