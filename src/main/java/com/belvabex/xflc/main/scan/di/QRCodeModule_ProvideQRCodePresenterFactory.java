/*
 * Dagger factory that turns QRCodeModule.provideQRCodePresenter into a Provider by pulling a token
 * from tokenProvider on each request. It adds a non-null check on the module's result and offers a
 * static proxy for direct calls.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.xflc.main.scan.QRCodePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QRCodeModule_ProvideQRCodePresenterFactory
    implements Factory<QRCodePresenter> {
  private final QRCodeModule module;

  private final Provider<String> tokenProvider;

  public QRCodeModule_ProvideQRCodePresenterFactory(
      QRCodeModule module, Provider<String> tokenProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public QRCodePresenter get() {
    return Preconditions.checkNotNull(
        module.provideQRCodePresenter(tokenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QRCodePresenter> create(
      QRCodeModule module, Provider<String> tokenProvider) {
    return new QRCodeModule_ProvideQRCodePresenterFactory(module, tokenProvider);
  }

  /** Proxies {@link QRCodeModule#provideQRCodePresenter(String)}. */
  public static QRCodePresenter proxyProvideQRCodePresenter(QRCodeModule instance, String token) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideQRCodePresenter(token);
  }
}
