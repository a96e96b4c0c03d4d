/*
 * Dagger component that injects a HomeSearchActivity by handing it a newly constructed
 * HomeSearchPresenter through MBaseActivity_MembersInjector. Builder holds no configuration, so
 * create() and builder().build() give equivalent components, and each inject call builds a
 * separate presenter.
 */
package com.belvabex.xflc.home.search;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerHomeSearchComponent implements HomeSearchComponent {
  private DaggerHomeSearchComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static HomeSearchComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(HomeSearchActivity searchActivity) {
    injectHomeSearchActivity(searchActivity);
  }

  private HomeSearchActivity injectHomeSearchActivity(HomeSearchActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new HomeSearchPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public HomeSearchComponent build() {
      return new DaggerHomeSearchComponent(this);
    }
  }
}
