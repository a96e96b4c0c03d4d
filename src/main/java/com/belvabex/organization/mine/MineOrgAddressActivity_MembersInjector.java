/*
 * Injects a ViewModelProvider.Factory into a MineOrgAddressActivity for Dagger. The create method
 * wraps a provider, and each injectMembers call takes one factory from it and delegates the
 * assignment to OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineOrgAddressActivity_MembersInjector implements MembersInjector<MineOrgAddressActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public MineOrgAddressActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MineOrgAddressActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new MineOrgAddressActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MineOrgAddressActivity instance) {
        // The provider is queried on every injection, so whether activities share one factory
        // depends on how that provider is scoped.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
