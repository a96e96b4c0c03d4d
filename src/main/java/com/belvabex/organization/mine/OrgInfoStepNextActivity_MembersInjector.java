/*
 * Injects a ViewModelProvider.Factory into an OrgInfoStepNextActivity for Dagger. Each
 * injectMembers call pulls one factory from the stored provider and hands it to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory, which does the assignment.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgInfoStepNextActivity_MembersInjector implements MembersInjector<OrgInfoStepNextActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgInfoStepNextActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgInfoStepNextActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgInfoStepNextActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgInfoStepNextActivity instance) {
        // A provider lookup happens on each injection; whether screens share a factory depends on
        // its scope.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
