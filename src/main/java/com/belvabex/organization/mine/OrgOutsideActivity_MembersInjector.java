/*
 * Injects a ViewModelProvider.Factory into an OrgOutsideActivity for Dagger. Each injectMembers
 * call pulls one factory from the stored provider and delegates the assignment to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgOutsideActivity_MembersInjector implements MembersInjector<OrgOutsideActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgOutsideActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgOutsideActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgOutsideActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgOutsideActivity instance) {
        // The provider is queried per injection; whether activities share the factory depends on
        // its scope.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
