/*
 * Dagger factory that exposes QRCodeModule.provideScanApiService as a Provider, checks its result
 * for null, and offers a static proxy for direct calls.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.xflc.main.scan.ScanApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QRCodeModule_ProvideScanApiServiceFactory
    implements Factory<ScanApiService> {
  private final QRCodeModule module;

  public QRCodeModule_ProvideScanApiServiceFactory(QRCodeModule module) {
    this.module = module;
  }

  @Override
  public ScanApiService get() {
    // Does no caching of its own, so each call asks the module for another service; a null result
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideScanApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanApiService> create(QRCodeModule module) {
    return new QRCodeModule_ProvideScanApiServiceFactory(module);
  }

  /** Proxies {@link QRCodeModule#provideScanApiService()}. */
  public static ScanApiService proxyProvideScanApiService(QRCodeModule instance) {
    // Skips the null check applied in get().
    return instance.provideScanApiService();
  }
}
