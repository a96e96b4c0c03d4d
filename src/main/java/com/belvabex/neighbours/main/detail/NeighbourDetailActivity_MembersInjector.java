/*
 * Dagger members injector for NeighbourDetailActivity: it holds a presenter provider and, when
 * injecting, takes a presenter from that provider and hands it to the base-class injector, which
 * sets the activity's presenter.
 */
package com.belvabex.neighbours.main.detail;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.neighbours.main.detail.presenter.NeighbourDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeighbourDetailActivity_MembersInjector implements MembersInjector<NeighbourDetailActivity> {
  private final Provider<NeighbourDetailPresenter> mPresenterProvider;

  public NeighbourDetailActivity_MembersInjector(
      Provider<NeighbourDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NeighbourDetailActivity> create(
      Provider<NeighbourDetailPresenter> mPresenterProvider) {
    return new NeighbourDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NeighbourDetailActivity instance) {
    // Calls the provider once for each injection, so whether the presenter is shared depends on
    // the provider's scope.
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
