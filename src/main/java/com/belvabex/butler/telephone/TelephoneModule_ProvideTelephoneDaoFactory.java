/*
 * Supplies TelephoneDao for injection by calling TelephoneModule.provideTelephoneDao with a
 * Context taken from its provider. get asks for the Context on every call and rejects a null
 * result. create builds the factory, and the static proxy calls the module method directly,
 * without the null check.
 */
package com.belvabex.butler.telephone;

import android.content.Context;

import com.belvabex.butler.telephone.model.TelephoneDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelephoneModule_ProvideTelephoneDaoFactory implements Factory<TelephoneDao> {
  private final TelephoneModule module;

  private final Provider<Context> contextProvider;

  public TelephoneModule_ProvideTelephoneDaoFactory(TelephoneModule module, Provider<Context> contextProvider) {  
      this.module = module;
      this.contextProvider = contextProvider;
  }

  @Override
  public TelephoneDao get() {  
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideTelephoneDao(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelephoneDao> create(TelephoneModule module, Provider<Context> contextProvider) {  
    return new TelephoneModule_ProvideTelephoneDaoFactory(module, contextProvider);
  }

  /** Proxies {@link TelephoneModule#provideTelephoneDao(Context)}. */
  public static TelephoneDao proxyProvideTelephoneDao(TelephoneModule instance, Context context) {  
    return instance.provideTelephoneDao(context);
  }
}
