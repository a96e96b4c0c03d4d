/*
 * Wires the organization screens to one shared ViewModel factory using Dagger provider classes.
 * Building a component through Builder runs initialize once. That method chains each service
 * provider to a repository provider and then to a view-model provider. It gathers the two
 * view-model providers into a class-keyed map that feeds a single ViewModelFactory. Every public
 * inject overload forwards to a private helper that reads that factory from
 * viewModelFactoryProvider and assigns it through a members injector, so every screen injected by
 * one component gets the same factory object.
 */
package com.belvabex.organization;

import android.arch.lifecycle.ViewModel;

import com.belvabex.common.kotlin.viewmodel.ViewModelFactory;
import com.belvabex.common.kotlin.viewmodel.ViewModelFactory_Factory;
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
import com.belvabex.organization.framework.di.FrameWorkModel;
import com.belvabex.organization.framework.di.FrameWorkModel_Factory;
import com.belvabex.organization.framework.di.FrameWorkRepository;
import com.belvabex.organization.framework.di.FrameWorkRepository_NetWork_Factory;
import com.belvabex.organization.framework.di.FrameWorkService;
import com.belvabex.organization.framework.di.FrameWorkService_Factory;
import com.belvabex.organization.mine.MineOrgAddressActivity;
import com.belvabex.organization.mine.MineOrgAddressFragment;
import com.belvabex.organization.mine.MineOrgAddressFragment_MembersInjector;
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
import com.belvabex.organization.mine.di.MineOrgRepository;
import com.belvabex.organization.mine.di.MineOrgRepository_NetWork_Factory;
import com.belvabex.organization.mine.di.MineOrgViewModel;
import com.belvabex.organization.mine.di.MineOrgViewModel_Factory;
import com.belvabex.organization.mine.di.MineOrganizationService;
import com.belvabex.organization.mine.di.MineOrganizationService_Factory;
import com.belvabex.organization.party.PartyOrgSearchActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each instance owns its own provider graph, so two components built separately share no cached
 * services, repositories or factory.
 */
public final class DaggerOrganizationComponent implements OrganizationComponent {
  /**
   * Wrapped in DoubleCheck, so one MineOrganizationService is created on the first get for this
   * component and reused by every later repository lookup.
   */
  private Provider<MineOrganizationService> mineOrganizationServiceProvider;

  /**
   * Not cached itself: each get asks the NetWork factory for a new object. The single-instance
   * behaviour comes from bindsMineOrgRepositoryProvider, which wraps this provider.
   */
  private Provider<MineOrgRepository.NetWork> netWorkProvider;

  /**
   * The component's one MineOrgRepository, which is the NetWork object obtained once from
   * netWorkProvider through a raw cast.
   */
  private Provider<MineOrgRepository> bindsMineOrgRepositoryProvider;

  /**
   * Unscoped, so each get builds a new MineOrgViewModel around the cached repository. It is
   * reached through the map under MineOrgViewModel.class.
   */
  private Provider<MineOrgViewModel> mineOrgViewModelProvider;

  /**
   * FrameWork counterpart of mineOrganizationServiceProvider: one cached FrameWorkService per
   * component.
   */
  private Provider<FrameWorkService> frameWorkServiceProvider;

  /**
   * FrameWork counterpart of netWorkProvider: uncached, and wrapped by
   * bindsFrameWorkRepositoryProvider.
   */
  private Provider<FrameWorkRepository.NetWork> netWorkProvider2;

  /**
   * Cached FrameWorkRepository, shared by every FrameWorkModel this component creates.
   */
  private Provider<FrameWorkRepository> bindsFrameWorkRepositoryProvider;

  /**
   * Unscoped, so each get yields a new FrameWorkModel. It is keyed in the map under
   * FrameWorkModel.class.
   */
  private Provider<FrameWorkModel> frameWorkModelProvider;

  /**
   * Maps a view-model class to its provider and holds exactly the two entries put in initialize.
   * The map holds providers rather than view models, so a view model is only built when something
   * calls get on an entry.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached, so the ViewModelFactory is constructed on the first inject call and that same object
   * is handed to every later target.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The constructor is reachable only through Builder.build, so initialize has always run before
   * any inject method can be called.
   */
  private DaggerOrganizationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Builder has no setters, so builder().build() and create() produce equivalent components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a new component with its own caches. Screens share repositories and the
   * factory only if they are injected by the same component object.
   */
  public static OrganizationComponent create() {
    return new Builder().build();
  }

  /**
   * The raw (Provider) casts below are unchecked conversions. The annotation hides their warnings
   * but adds no runtime type check.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here: each create call below reads a field assigned on an earlier line, so
    // moving a line up would hand a still-null field to a factory.
    this.mineOrganizationServiceProvider =
        DoubleCheck.provider(MineOrganizationService_Factory.create());
    this.netWorkProvider =
        MineOrgRepository_NetWork_Factory.create(mineOrganizationServiceProvider);
    // Wrapping the uncached NetWork provider in DoubleCheck is what makes the repository single
    // per component. The raw cast lets a provider of MineOrgRepository.NetWork fill a field typed
    // for MineOrgRepository.
    this.bindsMineOrgRepositoryProvider = DoubleCheck.provider((Provider) netWorkProvider);
    // The view model is given the cached repository provider rather than netWorkProvider, so every
    // MineOrgViewModel shares one repository.
    this.mineOrgViewModelProvider = MineOrgViewModel_Factory.create(bindsMineOrgRepositoryProvider);
    // The FrameWork chain repeats the same service, repository and model pattern, independently of
    // the MineOrg chain above; the two chains share no providers.
    this.frameWorkServiceProvider = DoubleCheck.provider(FrameWorkService_Factory.create());
    this.netWorkProvider2 = FrameWorkRepository_NetWork_Factory.create(frameWorkServiceProvider);
    this.bindsFrameWorkRepositoryProvider = DoubleCheck.provider((Provider) netWorkProvider2);
    this.frameWorkModelProvider = FrameWorkModel_Factory.create(bindsFrameWorkRepositoryProvider);
    // builder(2) matches the two put calls that follow, and the raw casts widen each typed
    // provider to a Provider of ViewModel. A new view model needs its own put here. For example, a
    // lookup of FrameWorkModel.class yields frameWorkModelProvider, whose get builds a
    // FrameWorkModel over the cached FrameWorkRepository.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
            .put(MineOrgViewModel.class, (Provider) mineOrgViewModelProvider)
            .put(FrameWorkModel.class, (Provider) frameWorkModelProvider)
            .build();
    // Assigned last because it needs the finished map provider. DoubleCheck runs
    // ViewModelFactory_Factory's get only once, so whatever that does with the map happens on the
    // first request only.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Every overload works by changing its argument alone; the helper's return value is dropped.
   */
  @Override
  public void inject(MineOrganizationActivity activity) {
    injectMineOrganizationActivity(activity);
  }

  @Override
  public void inject(OrgInfoStepFirstActivity activity) {
    injectOrgInfoStepFirstActivity(activity);
  }

  @Override
  public void inject(OrgTypeActivity activity) {
    injectOrgTypeActivity(activity);
  }

  @Override
  public void inject(OrgAddressActivity activity) {
    injectOrgAddressActivity(activity);
  }

  @Override
  public void inject(OrgChooseProjectActivity activity) {
    injectOrgChooseProjectActivity(activity);
  }

  @Override
  public void inject(OrgChooseHouseActivity activity) {
    injectOrgChooseHouseActivity(activity);
  }

  @Override
  public void inject(OrgInfoStepNextActivity activity) {
    injectOrgInfoStepNextActivity(activity);
  }

  @Override
  public void inject(OrgFrameWorkActivity activity) {
    injectOrgFrameWorkActivity(activity);
  }

  @Override
  public void inject(OrgMoveToActivity activity) {
    injectOrgMoveToActivity(activity);
  }

  @Override
  public void inject(OrgEditFrameWorkActivity activity) {
    injectOrgEditFrameWorkActivity(activity);
  }

  @Override
  public void inject(OrgWaitVerifyActivity activity) {
    injectOrgWaitVerifyActivity(activity);
  }

  @Override
  public void inject(OrgAuthorizationActivity activity) {
    injectOrgAuthorizationActivity(activity);
  }

  @Override
  public void inject(OrgNewlyAuthorizationActivity activity) {
    injectOrgNewlyAuthorizationActivity(activity);
  }

  @Override
  public void inject(OrgOutsideActivity activity) {
    injectOrgOutsideActivity(activity);
  }

  @Override
  public void inject(OrgSearchActivity activity) {
    injectOrgSearchActivity(activity);
  }

  @Override
  public void inject(PartyOrgSearchActivity activity) {
    injectPartyOrgSearchActivity(activity);
  }

  @Override
  public void inject(MineOrgAddressActivity activity) {
    injectMineOrgAddressActivity(activity);
  }

  @Override
  public void inject(OrgChooseCityActivity activity) {
    injectOrgChooseCityActivity(activity);
  }

  @Override
  public void inject(OrgSearchProjectActivity activity) {
    injectOrgSearchProjectActivity(activity);
  }

  @Override
  public void inject(OrgFrameWorkSearchActivity activity) {
    injectOrgFrameWorkSearchActivity(activity);
  }

  @Override
  public void inject(OrgAccountManagerActivity activity) {
    injectOrgAccountManagerActivity(activity);
  }

  @Override
  public void inject(OrgVerifyPhoneActivity activity) {
    injectOrgVerifyPhoneActivity(activity);
  }

  @Override
  public void inject(OrgChangeSuperSearchActivity activity) {
    injectOrgChangeSuperSearchActivity(activity);
  }

  @Override
  public void inject(OrgChooseHouseSingleActivity activity) {
    injectOrgChooseHouseSingleActivity(activity);
  }

  /**
   * Routed to a helper that uses MineOrgAddressFragment_MembersInjector instead of the
   * base-activity injector.
   */
  @Override
  public void inject(MineOrgAddressFragment activity) {
    injectMineOrgAddressFragment(activity);
  }

  @Override
  public void inject(OrgAuthHouseActivity activity) {
    injectOrgAuthHouseActivity(activity);
  }

  @Override
  public void inject(OrgHouseAuthManagerActivity activity) {
    injectOrgHouseAuthManagerActivity(activity);
  }

  @Override
  public void inject(OrgHouseAuthToActivity activity) {
    injectOrgHouseAuthToActivity(activity);
  }

  @Override
  public void inject(AuthHardWareActivity activity) {
    injectAuthHardWareActivity(activity);
  }

  @Override
  public void inject(AuthHardWareUserActivity activity) {
    injectAuthHardWareUserActivity(activity);
  }

  @Override
  public void inject(AuthHardWareUserSearchActivity activity) {
    injectAuthHardWareUserSearchActivity(activity);
  }

  @Override
  public void inject(OrgAuthHouseAddActivity activity) {
    injectOrgAuthHouseAddActivity(activity);
  }

  /**
   * Each activity helper has this shape: read the cached factory, assign it through
   * OrganizationBaseActivity's static injector, and return the same instance. The call compiles
   * only because each of these activities is an OrganizationBaseActivity, a class that declares
   * the viewModelFactory field.
   */
  private MineOrganizationActivity injectMineOrganizationActivity(
      MineOrganizationActivity instance) {
    // get is called on every injection, but after the first call DoubleCheck returns the same
    // ViewModelFactory.
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgInfoStepFirstActivity injectOrgInfoStepFirstActivity(
      OrgInfoStepFirstActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgTypeActivity injectOrgTypeActivity(OrgTypeActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgAddressActivity injectOrgAddressActivity(OrgAddressActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgChooseProjectActivity injectOrgChooseProjectActivity(
      OrgChooseProjectActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgChooseHouseActivity injectOrgChooseHouseActivity(OrgChooseHouseActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgInfoStepNextActivity injectOrgInfoStepNextActivity(OrgInfoStepNextActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgFrameWorkActivity injectOrgFrameWorkActivity(OrgFrameWorkActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgMoveToActivity injectOrgMoveToActivity(OrgMoveToActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgEditFrameWorkActivity injectOrgEditFrameWorkActivity(OrgEditFrameWorkActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgWaitVerifyActivity injectOrgWaitVerifyActivity(OrgWaitVerifyActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgAuthorizationActivity injectOrgAuthorizationActivity(
      OrgAuthorizationActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgNewlyAuthorizationActivity injectOrgNewlyAuthorizationActivity(
      OrgNewlyAuthorizationActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgOutsideActivity injectOrgOutsideActivity(OrgOutsideActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgSearchActivity injectOrgSearchActivity(OrgSearchActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * This activity comes from the party package but is injected the same way, so it too must be an
   * OrganizationBaseActivity.
   */
  private PartyOrgSearchActivity injectPartyOrgSearchActivity(PartyOrgSearchActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MineOrgAddressActivity injectMineOrgAddressActivity(MineOrgAddressActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgChooseCityActivity injectOrgChooseCityActivity(OrgChooseCityActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgSearchProjectActivity injectOrgSearchProjectActivity(
      OrgSearchProjectActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgFrameWorkSearchActivity injectOrgFrameWorkSearchActivity(
      OrgFrameWorkSearchActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgAccountManagerActivity injectOrgAccountManagerActivity(
      OrgAccountManagerActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgVerifyPhoneActivity injectOrgVerifyPhoneActivity(OrgVerifyPhoneActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgChangeSuperSearchActivity injectOrgChangeSuperSearchActivity(
      OrgChangeSuperSearchActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgChooseHouseSingleActivity injectOrgChooseHouseSingleActivity(
      OrgChooseHouseSingleActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The fragment still receives the same cached factory object as the activities, so view models
   * it obtains come from the same class-keyed map.
   */
  private MineOrgAddressFragment injectMineOrgAddressFragment(MineOrgAddressFragment instance) {
    MineOrgAddressFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgAuthHouseActivity injectOrgAuthHouseActivity(OrgAuthHouseActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgHouseAuthManagerActivity injectOrgHouseAuthManagerActivity(
      OrgHouseAuthManagerActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgHouseAuthToActivity injectOrgHouseAuthToActivity(OrgHouseAuthToActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AuthHardWareActivity injectAuthHardWareActivity(AuthHardWareActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AuthHardWareUserActivity injectAuthHardWareUserActivity(AuthHardWareUserActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AuthHardWareUserSearchActivity injectAuthHardWareUserSearchActivity(AuthHardWareUserSearchActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Like every helper here, this one fills only viewModelFactory; the component sets no other
   * member of these screens.
   */
  private OrgAuthHouseAddActivity injectOrgAuthHouseAddActivity(OrgAuthHouseAddActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
            instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Builder carries no modules or instances, and its private constructor limits creation to
   * builder() and create().
   */
  public static final class Builder {
    private Builder() {
    }

    /**
     * Each build runs initialize again, so two builds give components with separate cached
     * services, repositories and factories.
     */
    public OrganizationComponent build() {
      return new DaggerOrganizationComponent(this);
    }
  }
}
