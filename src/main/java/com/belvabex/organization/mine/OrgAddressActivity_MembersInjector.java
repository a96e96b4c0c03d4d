/*
 * Injects a ViewModelProvider.Factory into an OrgAddressActivity for Dagger. Each injectMembers
 * call pulls one factory from the stored provider and delegates the assignment to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgAddressActivity_MembersInjector implements MembersInjector<OrgAddressActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgAddressActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgAddressActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgAddressActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgAddressActivity instance) {
        // The provider is queried per injection; whether activities share the factory depends on
        // its scope.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
