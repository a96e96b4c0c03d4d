/*
 * Sets the activity's presenter through the base activity's injector, using a provider that is
 * supplied once at construction. A fresh provider.get() result is passed on each injectMembers
 * call.
 */
package com.belvabex.neighbours.main.publish;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPublishLabelActivity_MembersInjector
    implements MembersInjector<SelectPublishLabelActivity> {
  private final Provider<NeighboursPublishSelectLabelPresenter> mPresenterProvider;

  public SelectPublishLabelActivity_MembersInjector(
      Provider<NeighboursPublishSelectLabelPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectPublishLabelActivity> create(
      Provider<NeighboursPublishSelectLabelPresenter> mPresenterProvider) {
    return new SelectPublishLabelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectPublishLabelActivity instance) {
      // Delegates to the base class injector, which fills mPresenter, the presenter that
      // initialized and dataChange call.
      MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
