/*
 * Supplies the token string for injection: each get call takes SharedPreferences from the provider
 * and passes them to AppModule.provideToken. create wraps a module and a provider in a new
 * factory. proxyProvideToken calls the module directly and skips the null check that get applies.
 */
package com.belvabex.common.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTokenFactory implements Factory<String> {
    private final AppModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public AppModule_ProvideTokenFactory(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public String get() {
        // Throws NullPointerException with this message if provideToken returns null, because the
        // binding is not marked @Nullable.
        return Preconditions.checkNotNull(
                this.module.provideToken(this.sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new AppModule_ProvideTokenFactory(module, sharedPreferencesProvider);
    }

    /**
     * Calls the module's provideToken directly with the given preferences.
     */
    public static String proxyProvideToken(AppModule instance, SharedPreferences sharedPreferences) {
        return instance.provideToken(sharedPreferences);
    }
}
