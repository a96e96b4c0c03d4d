/*
 * Injects a ViewModelProvider.Factory into an OrgAccountManagerActivity for Dagger. Each
 * injectMembers call takes one factory from the stored provider and hands the assignment to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgAccountManagerActivity_MembersInjector implements MembersInjector<OrgAccountManagerActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgAccountManagerActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgAccountManagerActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgAccountManagerActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgAccountManagerActivity instance) {
        // The provider is asked on every injection, so whether instances are shared is decided by
        // that provider's scope.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
