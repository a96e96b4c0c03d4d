/*
 * Member injector for SelectLocationActivity that asks the provider given at construction for a
 * presenter on every injectMembers call and stores it through the shared base-activity injector.
 */
package com.belvabex.xflc.address;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLocationActivity_MembersInjector implements MembersInjector<SelectLocationActivity> {
  private final Provider<SelectLocationPresenter> mPresenterProvider;

  public SelectLocationActivity_MembersInjector(Provider<SelectLocationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectLocationActivity> create(Provider<SelectLocationPresenter> mPresenterProvider) {
    return new SelectLocationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectLocationActivity instance) {
    // Whether each call gets a new or a shared presenter depends only on the provider passed in.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
