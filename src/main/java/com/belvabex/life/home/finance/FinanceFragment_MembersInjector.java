/*
 * Injects FinanceFragment's presenter from a supplied Provider instead of building one itself.
 * Whether injections share one presenter depends on that provider.
 */
package com.belvabex.life.home.finance;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.finance.presenter.LifeFinanceHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinanceFragment_MembersInjector implements MembersInjector<FinanceFragment> {
  private final Provider<LifeFinanceHomePresenter> mPresenterProvider;

  public FinanceFragment_MembersInjector(Provider<LifeFinanceHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FinanceFragment> create(
      Provider<LifeFinanceHomePresenter> mPresenterProvider) {
    return new FinanceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FinanceFragment instance) {
    // Asks the provider on every injection and stores the result through
    // MBaseFragment_MembersInjector, replacing any earlier presenter.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
