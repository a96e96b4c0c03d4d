/*
 * Fills ActivityDetailActivity's presenter field: it keeps a Provider and, on each injectMembers
 * call, asks it for a presenter and passes that to the base activity's injector.
 */
package com.belvabex.neighbours.main.active;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.neighbours.main.active.presenter.ActiveDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityDetailActivity_MembersInjector implements MembersInjector<ActivityDetailActivity> {
  private final Provider<ActiveDetailPresenter> mPresenterProvider;

  public ActivityDetailActivity_MembersInjector(Provider<ActiveDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ActivityDetailActivity> create(
      Provider<ActiveDetailPresenter> mPresenterProvider) {
    return new ActivityDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ActivityDetailActivity instance) {
    // The presenter field belongs to MBaseActivity, so injection is delegated to that class's
    // injector.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
