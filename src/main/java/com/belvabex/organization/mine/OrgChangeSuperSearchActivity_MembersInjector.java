/*
 * Injects a ViewModelProvider.Factory into an OrgChangeSuperSearchActivity for Dagger. Each
 * injectMembers call takes one factory from the stored provider and delegates the assignment to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgChangeSuperSearchActivity_MembersInjector implements MembersInjector<OrgChangeSuperSearchActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgChangeSuperSearchActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgChangeSuperSearchActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgChangeSuperSearchActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgChangeSuperSearchActivity instance) {
        // The provider is asked on every injection, so sharing of the factory depends on how that
        // provider is scoped.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
