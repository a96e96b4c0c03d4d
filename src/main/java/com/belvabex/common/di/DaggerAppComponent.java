/*
 * Builds the app-wide object graph from one AppModule. The builder requires the module, and
 * initialize wraps the context and preferences providers in DoubleCheck, so each is created once
 * on first use and then reused. getApplicationContext returns that single context. getToken is not
 * cached and goes through the token factory with the shared preferences on every call.
 */
package com.belvabex.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppModule module = builder.appModule;
    // DoubleCheck gives thread-safe, lazy, one-time creation, which matches the module's
    // @Singleton.
    this.provideContextProvider = DoubleCheck.provider(new Provider<Context>() {
      @Override
      public Context get() {
        // A null from the module fails here with a NullPointerException instead of being handed
        // out.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideSharedPreferencesProvider = DoubleCheck.provider(new Provider<SharedPreferences>() {
      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNull(module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  @Override
  public Context getApplicationContext() {
    return provideContextProvider.get();
  }

  @Override
  public String getToken() {
    // The token has no DoubleCheck wrapper, so each call passes through the factory again instead
    // of returning a cached value.
    return AppModule_ProvideTokenFactory.proxyProvideToken(appModule, provideSharedPreferencesProvider.get());
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public DaggerAppComponent build() {
      // build fails fast with IllegalStateException if appModule(...) was never called.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
