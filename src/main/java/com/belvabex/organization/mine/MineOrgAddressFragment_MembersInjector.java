/*
 * Injects a ViewModelProvider.Factory into MineOrgAddressFragment for Dagger. Unlike the activity
 * injectors in this package, it assigns the fragment's field itself through the static
 * injectViewModelFactory, which can also be called directly with a ready factory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineOrgAddressFragment_MembersInjector implements MembersInjector<MineOrgAddressFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public MineOrgAddressFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MineOrgAddressFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new MineOrgAddressFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MineOrgAddressFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(MineOrgAddressFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // The direct field write requires the fragment's viewModelFactory to be accessible from
        // this package.
        instance.viewModelFactory = viewModelFactory;
    }
}
