/*
 * Supplies the list screen's presenter, a TelephonePresenter typed to TelephoneContract.View,
 * built by TelephoneModule.provideTelephonePresenter from a TelephoneRepository. get takes the
 * repository from its provider on each call and null-checks the result. create wires the factory
 * into the graph, and the static proxy calls the module directly.
 */
package com.belvabex.butler.telephone;

import com.belvabex.butler.telephone.model.TelephoneRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Differs from the search presenter factory in its view type argument and in the module method it
 * calls, which keeps the two presenters apart in the graph.
 */
public final class TelephoneModule_ProvideTelephonePresenterFactory
    implements Factory<TelephonePresenter<TelephoneContract.View>> {
  private final TelephoneModule module;

  private final Provider<TelephoneRepository> telephoneRepositoryProvider;

  public TelephoneModule_ProvideTelephonePresenterFactory(
      TelephoneModule module, Provider<TelephoneRepository> telephoneRepositoryProvider) {
    this.module = module;
    this.telephoneRepositoryProvider = telephoneRepositoryProvider;
  }

  @Override
  public TelephonePresenter<TelephoneContract.View> get() {
    // Throws with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideTelephonePresenter(telephoneRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelephonePresenter<TelephoneContract.View>> create(
      TelephoneModule module, Provider<TelephoneRepository> telephoneRepositoryProvider) {
    return new TelephoneModule_ProvideTelephonePresenterFactory(module, telephoneRepositoryProvider);
  }

  /** Proxies {@link TelephoneModule#provideTelephonePresenter(TelephoneRepository)}. */
  public static TelephonePresenter<TelephoneContract.View> proxyProvideTelephonePresenter(
      TelephoneModule instance, TelephoneRepository telephoneRepository) {
    return instance.provideTelephonePresenter(telephoneRepository);
  }
}
