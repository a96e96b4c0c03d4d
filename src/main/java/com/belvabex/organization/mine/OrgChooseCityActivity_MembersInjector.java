/*
 * Injects a ViewModelProvider.Factory into an OrgChooseCityActivity for Dagger. Each injectMembers
 * call pulls one factory from the stored provider and passes it to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory for assignment.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgChooseCityActivity_MembersInjector implements MembersInjector<OrgChooseCityActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgChooseCityActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgChooseCityActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgChooseCityActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgChooseCityActivity instance) {
        // A provider lookup happens per injection; whether activities share a factory depends on
        // its scope.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
