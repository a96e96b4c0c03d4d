package com.belvabex.butler.etc;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the ETC index page's presenter.
 */
@Module
public class ETCModule {

    @Provides
    ETCPresenter<ETCContract.IndexView> provideETCPresenter() {
        return new ETCPresenter<>();
    }
}
