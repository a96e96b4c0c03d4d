package com.belvabex.organization;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.common.base.BaseActivity;

import javax.inject.Inject;

/**
 * Base of the organization screens. Each screen builds its own OrganizationComponent and injects
 * itself in initMVP() (getOrganizationComponent().inject(this)); the injector fills
 * viewModelFactory, which the screens hand to ViewModelProviders.
 */
public abstract class OrganizationBaseActivity extends BaseActivity {

    @Inject
    protected ViewModelProvider.Factory viewModelFactory;

    private OrganizationComponent organizationComponent;

    public OrganizationComponent getOrganizationComponent() {
        if (organizationComponent == null) {
            organizationComponent = DaggerOrganizationComponent.create();
        }
        return organizationComponent;
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }
}
