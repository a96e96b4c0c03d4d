/*
 * Injects a ViewModelProvider.Factory into an OrgChooseHouseSingleActivity for Dagger. Each
 * injectMembers call takes one factory from the stored provider and delegates the assignment to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgChooseHouseSingleActivity_MembersInjector implements MembersInjector<OrgChooseHouseSingleActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgChooseHouseSingleActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgChooseHouseSingleActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgChooseHouseSingleActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgChooseHouseSingleActivity instance) {
        // The provider is asked on every injection, so sharing of the factory depends on how that
        // provider is scoped.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
