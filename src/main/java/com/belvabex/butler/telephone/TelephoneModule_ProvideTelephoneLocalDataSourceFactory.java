/*
 * Supplies the local TelephoneDataSource by passing a TelephoneDao from its provider to
 * TelephoneModule.provideTelephoneLocalDataSource. Each get call asks the provider for a DAO and
 * null-checks the module's result, while the static proxy skips that check.
 */
package com.belvabex.butler.telephone;

import com.belvabex.butler.telephone.model.TelephoneDao;
import com.belvabex.butler.telephone.model.TelephoneDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelephoneModule_ProvideTelephoneLocalDataSourceFactory implements Factory<TelephoneDataSource> {
  private final TelephoneModule module;

  /**
   * Whether this factory and the remote data source factory receive the same DAO depends on this
   * provider's scope.
   */
  private final Provider<TelephoneDao> telDaoProvider;

  public TelephoneModule_ProvideTelephoneLocalDataSourceFactory(TelephoneModule module, Provider<TelephoneDao> telDaoProvider) {  
      this.module = module;
      this.telDaoProvider = telDaoProvider;
  }

  @Override
  public TelephoneDataSource get() {  
    // The DAO is fetched before the module method runs, so a failing DAO provider stops the call
    // here.
    return Preconditions.checkNotNull(
        module.provideTelephoneLocalDataSource(telDaoProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelephoneDataSource> create(TelephoneModule module, Provider<TelephoneDao> telDaoProvider) {  
    return new TelephoneModule_ProvideTelephoneLocalDataSourceFactory(module, telDaoProvider);
  }

  /** Proxies {@link TelephoneModule#provideTelephoneLocalDataSource(TelephoneDao)}. */
  public static TelephoneDataSource proxyProvideTelephoneLocalDataSource(TelephoneModule instance, TelephoneDao telDao) {  
    return instance.provideTelephoneLocalDataSource(telDao);
  }
}
