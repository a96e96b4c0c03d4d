/*
 * Injects a ViewModelProvider.Factory into a MineOrganizationActivity for Dagger. Each
 * injectMembers call pulls one factory from the stored provider and passes it to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory, which does the actual
 * assignment.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineOrganizationActivity_MembersInjector implements MembersInjector<MineOrganizationActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public MineOrganizationActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MineOrganizationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new MineOrganizationActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MineOrganizationActivity instance) {
        // A fresh provider lookup happens per injection; sharing of the factory across screens
        // depends on the provider's scope.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
