/*
 * Supplies the search screen's presenter, a TelephonePresenter typed to
 * TelephoneContract.SearchView, by passing a TelephoneRepository from its provider to
 * TelephoneModule.provideTelephoneSearchPresenter. Each get call fetches the repository and
 * rejects a null presenter. The static proxy calls the module method directly, without that check.
 */
package com.belvabex.butler.telephone;

import com.belvabex.butler.telephone.model.TelephoneRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelephoneModule_ProvideTelephoneSearchPresenterFactory implements Factory<TelephonePresenter<TelephoneContract.SearchView>> {
  private final TelephoneModule module;

  /**
   * Same repository type as the list presenter factory uses; whether both screens share one
   * instance depends on this provider.
   */
  private final Provider<TelephoneRepository> telephoneRepositoryProvider;

  public TelephoneModule_ProvideTelephoneSearchPresenterFactory(TelephoneModule module, Provider<TelephoneRepository> telephoneRepositoryProvider) {  
      this.module = module;
      this.telephoneRepositoryProvider = telephoneRepositoryProvider;
  }

  @Override
  public TelephonePresenter<TelephoneContract.SearchView> get() {  
    // A null presenter fails injection here, with this message.
    return Preconditions.checkNotNull(
        module.provideTelephoneSearchPresenter(telephoneRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelephonePresenter<TelephoneContract.SearchView>> create(TelephoneModule module, Provider<TelephoneRepository> telephoneRepositoryProvider) {  
    return new TelephoneModule_ProvideTelephoneSearchPresenterFactory(module, telephoneRepositoryProvider);
  }

  /** Proxies {@link TelephoneModule#provideTelephoneSearchPresenter(TelephoneRepository)}. */
  public static TelephonePresenter<TelephoneContract.SearchView> proxyProvideTelephoneSearchPresenter(TelephoneModule instance, TelephoneRepository telephoneRepository) {  
    // For callers that already hold a repository and need no provider.
    return instance.provideTelephoneSearchPresenter(telephoneRepository);
  }
}
