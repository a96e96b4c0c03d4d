/*
 * Injects a ViewModelProvider.Factory into an OrgChooseHouseActivity for Dagger. Each
 * injectMembers call pulls one factory from the stored provider and passes it to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory for assignment.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgChooseHouseActivity_MembersInjector implements MembersInjector<OrgChooseHouseActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgChooseHouseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgChooseHouseActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgChooseHouseActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgChooseHouseActivity instance) {
        // The provider is queried per injection; whether activities share a factory depends on its
        // scope.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
