/*
 * Builds the butler screens' objects. A builder takes the modules and the required AppComponent,
 * and initialize links providers for the service, context, telephone DAO, data sources and
 * repository. Each inject method then hands the activity its presenter or service. In the
 * telephone graph, context goes into the DAO, the DAO plus service go into the remote source, the
 * DAO goes into the local one, and both sources go into the repository that the telephone
 * presenters receive.
 */
package com.belvabex.butler.di;

import android.content.Context;

import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCActivity_MembersInjector;
import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity_MembersInjector;
import com.belvabex.butler.etc.ETCChooseCardActivity;
import com.belvabex.butler.etc.ETCChooseCardActivity_MembersInjector;
import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.etc.ETCIdentityActivity_MembersInjector;
import com.belvabex.butler.etc.ETCModule;
import com.belvabex.butler.etc.ETCModule_ProvideETCPresenterFactory;
import com.belvabex.butler.telephone.TelephoneActivity;
import com.belvabex.butler.telephone.TelephoneActivity_MembersInjector;
import com.belvabex.butler.telephone.TelephoneModule;
import com.belvabex.butler.telephone.TelephoneModule_ProvideTelephoneDaoFactory;
import com.belvabex.butler.telephone.TelephoneModule_ProvideTelephoneLocalDataSourceFactory;
import com.belvabex.butler.telephone.TelephoneModule_ProvideTelephonePresenterFactory;
import com.belvabex.butler.telephone.TelephoneModule_ProvideTelephoneRemoteDataSourceFactory;
import com.belvabex.butler.telephone.TelephoneModule_ProvideTelephoneSearchPresenterFactory;
import com.belvabex.butler.telephone.TelephoneSearchActivity;
import com.belvabex.butler.telephone.TelephoneSearchActivity_MembersInjector;
import com.belvabex.butler.telephone.model.TelephoneDao;
import com.belvabex.butler.telephone.model.TelephoneDataSource;
import com.belvabex.butler.telephone.model.TelephoneRepository;
import com.belvabex.butler.telephone.model.TelephoneRepository_Factory;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.common.di.AppComponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component of the butler screens. Nothing is scoped: every inject call builds new presenters,
 * data sources and services. The application context comes from the AppComponent.
 */
public final class DaggerButlerComponent implements ButlerComponent {
  /**
   * Calls ButlerModule on each get, so every consumer receives the result of a fresh createService
   * call.
   */
  private Provider<ButlerService> provideButlerServiceProvider;

  /**
   * Reads the context from AppComponent on each get rather than storing it.
   */
  private Provider<Context> getApplicationContextProvider;

  private Provider<TelephoneDao> provideTelephoneDaoProvider;

  private Provider<TelephoneDataSource> provideTelephoneRemoteDataSourceProvider;

  private Provider<TelephoneDataSource> provideTelephoneLocalDataSourceProvider;

  /**
   * Last link of the telephone chain; both telephone inject methods build their presenters over
   * it.
   */
  private Provider<TelephoneRepository> telephoneRepositoryProvider;

  /**
   * Kept past initialize because the ETC and telephone presenter factories are created inside the
   * inject methods.
   */
  private ETCModule eTCModule;

  private TelephoneModule telephoneModule;

  private DaggerButlerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The service and context providers are set before the factories that take
   * them, the DAO before both data sources, and both sources before the repository, because each
   * create call receives the fields assigned before it.
   */
  private void initialize(final Builder builder) {
    final ButlerModule butlerModule = builder.butlerModule;
    final AppComponent appComponent = builder.appComponent;
    this.provideButlerServiceProvider =
        new Provider<ButlerService>() {
          @Override
          public ButlerService get() {
            // A null from provideButlerService throws a NullPointerException with this message
            // instead of reaching an activity.
            return Preconditions.checkNotNull(
                butlerModule.provideButlerService(),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };
    this.getApplicationContextProvider =
        new Provider<Context>() {
          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getApplicationContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.eTCModule = builder.eTCModule;
    this.telephoneModule = builder.telephoneModule;
    // Reads builder.telephoneModule, the same instance just stored in the field above.
    this.provideTelephoneDaoProvider =
        TelephoneModule_ProvideTelephoneDaoFactory.create(
            builder.telephoneModule, getApplicationContextProvider);
    this.provideTelephoneRemoteDataSourceProvider =
        TelephoneModule_ProvideTelephoneRemoteDataSourceFactory.create(
            builder.telephoneModule,
            getApplicationContextProvider,
            provideButlerServiceProvider,
            provideTelephoneDaoProvider);
    this.provideTelephoneLocalDataSourceProvider =
        TelephoneModule_ProvideTelephoneLocalDataSourceFactory.create(
            builder.telephoneModule, provideTelephoneDaoProvider);
    this.telephoneRepositoryProvider =
        TelephoneRepository_Factory.create(
            provideTelephoneRemoteDataSourceProvider, provideTelephoneLocalDataSourceProvider);
  }

  @Override
  public void inject(ETCActivity activity) {
    // ETCActivity gets a presenter from ETCModule and a SimpleInject made new on each get.
    ETCActivity_MembersInjector.create(
            ETCModule_ProvideETCPresenterFactory.create(eTCModule),
            new Provider<SimpleInject>() {
              @Override
              public SimpleInject get() {
                return new SimpleInject();
              }
            })
        .injectMembers(activity);
  }

  @Override
  public void inject(ETCBranchSiteActivity activity) {
    // The three ETC form screens take only the service, written straight into their field without
    // a MembersInjector object.
    ETCBranchSiteActivity_MembersInjector.injectMService(activity, provideButlerServiceProvider.get());
  }

  @Override
  public void inject(ETCIdentityActivity activity) {
    ETCIdentityActivity_MembersInjector.injectMService(activity, provideButlerServiceProvider.get());
  }

  @Override
  public void inject(ETCChooseCardActivity activity) {
    ETCChooseCardActivity_MembersInjector.injectMService(activity, provideButlerServiceProvider.get());
  }

  @Override
  public void inject(TelephoneActivity activity) {
    // Creates a new presenter factory per call, while the repository provider underneath is shared
    // by both telephone screens.
    TelephoneActivity_MembersInjector.create(
            TelephoneModule_ProvideTelephonePresenterFactory.create(
                telephoneModule, telephoneRepositoryProvider))
        .injectMembers(activity);
  }

  @Override
  public void inject(TelephoneSearchActivity activity) {
    TelephoneSearchActivity_MembersInjector.create(
            TelephoneModule_ProvideTelephoneSearchPresenterFactory.create(
                telephoneModule, telephoneRepositoryProvider))
        .injectMembers(activity);
  }

  public static final class Builder {
    private ButlerModule butlerModule;

    private ETCModule eTCModule;

    private TelephoneModule telephoneModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing modules are replaced by fresh instances, but AppComponent has no default. For
     * example, builder().build() without appComponent(...) throws IllegalStateException naming the
     * AppComponent class.
     */
    public ButlerComponent build() {
      if (butlerModule == null) {
        this.butlerModule = new ButlerModule();
      }
      if (eTCModule == null) {
        this.eTCModule = new ETCModule();
      }
      if (telephoneModule == null) {
        this.telephoneModule = new TelephoneModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerButlerComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException and returns the builder for
     * chaining.
     */
    public Builder butlerModule(ButlerModule butlerModule) {
      this.butlerModule = Preconditions.checkNotNull(butlerModule);
      return this;
    }

    public Builder eTCModule(ETCModule eTCModule) {
      this.eTCModule = Preconditions.checkNotNull(eTCModule);
      return this;
    }

    public Builder telephoneModule(TelephoneModule telephoneModule) {
      this.telephoneModule = Preconditions.checkNotNull(telephoneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
