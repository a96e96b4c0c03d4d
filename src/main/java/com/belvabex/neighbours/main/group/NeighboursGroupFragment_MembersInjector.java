/*
 * Supplies the fragment's presenter by taking one from the provider on each injection and handing
 * the assignment to the base fragment's injector.
 */
package com.belvabex.neighbours.main.group;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeighboursGroupFragment_MembersInjector implements MembersInjector<NeighboursGroupFragment> {
  private final Provider<NeighborsGroupPresenter> mPresenterProvider;

  public NeighboursGroupFragment_MembersInjector(
      Provider<NeighborsGroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NeighboursGroupFragment> create(
      Provider<NeighborsGroupPresenter> mPresenterProvider) {
    return new NeighboursGroupFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NeighboursGroupFragment instance) {
    // Calls get() once for each injectMembers call. Whether that yields a new or shared presenter
    // is up to the provider.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
