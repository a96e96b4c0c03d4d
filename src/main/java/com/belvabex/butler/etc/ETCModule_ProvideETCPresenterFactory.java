/*
 * Supplies ETCPresenter instances to Dagger. Each get() delegates to ETCModule.provideETCPresenter
 * and fails if the module returns null; create wraps a module in a factory, and the proxy calls
 * the module method without that null check.
 */
package com.belvabex.butler.etc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ETCModule_ProvideETCPresenterFactory implements Factory<ETCPresenter<ETCContract.IndexView>> {

  private final ETCModule module;

  public ETCModule_ProvideETCPresenterFactory(ETCModule module) {
    this.module = module;
  }

  @Override
  public ETCPresenter<ETCContract.IndexView> get() {
    return Preconditions.checkNotNull(
        module.provideETCPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ETCPresenter<ETCContract.IndexView>> create(ETCModule module) {
    return new ETCModule_ProvideETCPresenterFactory(module);
  }

  /** Proxies {@link ETCModule#provideETCPresenter()}. */
  public static ETCPresenter<ETCContract.IndexView> proxyProvideETCPresenter(ETCModule instance) {
    return instance.provideETCPresenter();
  }
}
