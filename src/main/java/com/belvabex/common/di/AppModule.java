package com.belvabex.common.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belvabex.common.di.qualifier.Token;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/** Application-wide objects: the application context, the app's preferences and the stored token. */
@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    /** The same preferences PreferenceUtils keeps the login data in. */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Read on every request for it; "" when nobody is logged in. */
    @Provides
    @Token
    String provideToken(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString("token", "");
    }
}
