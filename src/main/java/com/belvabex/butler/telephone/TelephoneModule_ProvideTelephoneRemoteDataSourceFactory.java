/*
 * Supplies the remote TelephoneDataSource, which TelephoneModule.provideTelephoneRemoteDataSource
 * builds from a Context, the ButlerService API and a TelephoneDao. get resolves the three
 * providers in that order on each call and null-checks the result. create builds the factory from
 * the module and its providers, and the static proxy takes ready values and calls the module with
 * no null check.
 */
package com.belvabex.butler.telephone;

import android.content.Context;

import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.telephone.model.TelephoneDao;
import com.belvabex.butler.telephone.model.TelephoneDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelephoneModule_ProvideTelephoneRemoteDataSourceFactory
    implements Factory<TelephoneDataSource> {
  private final TelephoneModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ButlerService> butlerServiceProvider;

  /**
   * The remote source receives a DAO too, as the local source does through its own factory.
   */
  private final Provider<TelephoneDao> telDaoProvider;

  public TelephoneModule_ProvideTelephoneRemoteDataSourceFactory(
      TelephoneModule module,
      Provider<Context> contextProvider,
      Provider<ButlerService> butlerServiceProvider,
      Provider<TelephoneDao> telDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.butlerServiceProvider = butlerServiceProvider;
    this.telDaoProvider = telDaoProvider;
  }

  @Override
  public TelephoneDataSource get() {
    // The argument order follows the module method: context, then service, then DAO.
    return Preconditions.checkNotNull(
        module.provideTelephoneRemoteDataSource(
            contextProvider.get(), butlerServiceProvider.get(), telDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelephoneDataSource> create(
      TelephoneModule module,
      Provider<Context> contextProvider,
      Provider<ButlerService> butlerServiceProvider,
      Provider<TelephoneDao> telDaoProvider) {
    // Nothing is resolved here; the providers are called only when get runs.
    return new TelephoneModule_ProvideTelephoneRemoteDataSourceFactory(
        module, contextProvider, butlerServiceProvider, telDaoProvider);
  }

  /**
   * Proxies {@link TelephoneModule#provideTelephoneRemoteDataSource(Context, ButlerService,
   * TelephoneDao)}.
   */
  public static TelephoneDataSource proxyProvideTelephoneRemoteDataSource(
      TelephoneModule instance,
      Context context,
      ButlerService butlerService,
      TelephoneDao telDao) {
    return instance.provideTelephoneRemoteDataSource(context, butlerService, telDao);
  }
}
