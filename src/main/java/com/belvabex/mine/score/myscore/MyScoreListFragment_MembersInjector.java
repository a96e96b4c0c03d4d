/*
 * Puts a presenter from the provider into a MyScoreListFragment through the base fragment's
 * injector helper. Each injectMembers call asks the provider again, so whether the instance is new
 * each time depends on that provider.
 */
package com.belvabex.mine.score.myscore;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyScoreListFragment_MembersInjector implements MembersInjector<MyScoreListFragment> {
  private final Provider<MyScoreListPresenter> mPresenterProvider;

  public MyScoreListFragment_MembersInjector(Provider<MyScoreListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyScoreListFragment> create(
      Provider<MyScoreListPresenter> mPresenterProvider) {
    return new MyScoreListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyScoreListFragment instance) {
    // The presenter must be set before initialized runs, since initialized calls mPresenter
    // directly.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
