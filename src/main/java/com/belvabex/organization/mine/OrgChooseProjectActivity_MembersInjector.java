/*
 * Injects a ViewModelProvider.Factory into an OrgChooseProjectActivity for Dagger. Each
 * injectMembers call pulls one factory from the stored provider and hands it to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory, which does the assignment.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgChooseProjectActivity_MembersInjector implements MembersInjector<OrgChooseProjectActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgChooseProjectActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgChooseProjectActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgChooseProjectActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgChooseProjectActivity instance) {
        // A provider lookup happens on each injection; whether screens share a factory depends on
        // its scope.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
