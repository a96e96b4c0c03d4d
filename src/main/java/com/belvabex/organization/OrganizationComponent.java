/*
 * Declares 32 members-injection methods, one for each organization screen type and one for a
 * fragment, all on a component with no modules listed. A screen calls the overload for its own
 * class, usually through OrganizationBaseActivity.getOrganizationComponent(), which builds
 * DaggerOrganizationComponent lazily once per activity. Dagger then fills the @Inject fields of
 * that class and of its supertypes, including the inherited viewModelFactory. The order of the
 * methods carries no meaning.
 */
package com.belvabex.organization;

import com.belvabex.organization.framework.AuthHardWareActivity;
import com.belvabex.organization.framework.AuthHardWareUserActivity;
import com.belvabex.organization.framework.AuthHardWareUserSearchActivity;
import com.belvabex.organization.framework.OrgAuthHouseActivity;
import com.belvabex.organization.framework.OrgAuthHouseAddActivity;
import com.belvabex.organization.framework.OrgAuthorizationActivity;
import com.belvabex.organization.framework.OrgEditFrameWorkActivity;
import com.belvabex.organization.framework.OrgFrameWorkActivity;
import com.belvabex.organization.framework.OrgFrameWorkSearchActivity;
import com.belvabex.organization.framework.OrgHouseAuthManagerActivity;
import com.belvabex.organization.framework.OrgHouseAuthToActivity;
import com.belvabex.organization.framework.OrgMoveToActivity;
import com.belvabex.organization.framework.OrgNewlyAuthorizationActivity;
import com.belvabex.organization.framework.OrgWaitVerifyActivity;
import com.belvabex.organization.mine.MineOrgAddressActivity;
import com.belvabex.organization.mine.MineOrgAddressFragment;
import com.belvabex.organization.mine.MineOrganizationActivity;
import com.belvabex.organization.mine.OrgAccountManagerActivity;
import com.belvabex.organization.mine.OrgAddressActivity;
import com.belvabex.organization.mine.OrgChangeSuperSearchActivity;
import com.belvabex.organization.mine.OrgChooseCityActivity;
import com.belvabex.organization.mine.OrgChooseHouseActivity;
import com.belvabex.organization.mine.OrgChooseHouseSingleActivity;
import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.belvabex.organization.mine.OrgInfoStepFirstActivity;
import com.belvabex.organization.mine.OrgInfoStepNextActivity;
import com.belvabex.organization.mine.OrgOutsideActivity;
import com.belvabex.organization.mine.OrgSearchActivity;
import com.belvabex.organization.mine.OrgSearchProjectActivity;
import com.belvabex.organization.mine.OrgTypeActivity;
import com.belvabex.organization.mine.OrgVerifyPhoneActivity;
import com.belvabex.organization.party.PartyOrgSearchActivity;

import dagger.Component;

/**
 * Injects the organization screens (and MineOrgAddressFragment) with the module's shared
 * ViewModelFactory; the implementation is DaggerOrganizationComponent.
 */
@Component
public interface OrganizationComponent {
    void inject(MineOrganizationActivity activity);

    void inject(OrgInfoStepFirstActivity activity);

    void inject(OrgTypeActivity activity);

    void inject(OrgAddressActivity activity);

    void inject(OrgChooseProjectActivity activity);

    void inject(OrgChooseHouseActivity activity);

    void inject(OrgInfoStepNextActivity activity);

    void inject(OrgFrameWorkActivity activity);

    void inject(OrgMoveToActivity activity);

    void inject(OrgEditFrameWorkActivity activity);

    void inject(OrgWaitVerifyActivity activity);

    void inject(OrgAuthorizationActivity activity);

    void inject(OrgNewlyAuthorizationActivity activity);

    void inject(OrgOutsideActivity activity);

    void inject(OrgSearchActivity activity);

    void inject(PartyOrgSearchActivity activity);

    void inject(MineOrgAddressActivity activity);

    void inject(OrgChooseCityActivity activity);

    void inject(OrgSearchProjectActivity activity);

    void inject(OrgFrameWorkSearchActivity activity);

    void inject(OrgAccountManagerActivity activity);

    void inject(OrgVerifyPhoneActivity activity);

    void inject(OrgChangeSuperSearchActivity activity);

    /**
     * OrgChooseHouseSingleActivity calls this in initMVP through
     * getOrganizationComponent().inject(this). It must run before the screen asks
     * getViewModelFactory() for its MineOrgViewModel, or the factory is still null.
     */
    void inject(OrgChooseHouseSingleActivity activity);

    /**
     * This is the only target that is not an activity, so it cannot reach
     * getOrganizationComponent() by inheritance. The parameter keeps the name activity like the
     * other methods.
     */
    void inject(MineOrgAddressFragment activity);

    void inject(OrgAuthHouseActivity activity);

    void inject(OrgHouseAuthManagerActivity activity);

    void inject(OrgHouseAuthToActivity activity);

    void inject(AuthHardWareActivity activity);

    void inject(AuthHardWareUserActivity activity);

    void inject(AuthHardWareUserSearchActivity activity);

    /**
     * Any new organization screen that injects itself needs an overload of its own here.
     */
    void inject(OrgAuthHouseAddActivity activity);

}
