/*
 * Injects the presenter into the fragment: each injectMembers call takes one presenter from the
 * stored provider and passes it, together with the fragment, to the base-fragment injector.
 * Whether separate calls share one presenter depends on the provider, not on this class.
 */
package com.belvabex.neighbours.main.last;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeighboursLastFragment_MembersInjector implements MembersInjector<NeighboursLastFragment> {
  private final Provider<NeighborsPresenter> mPresenterProvider;

  public NeighboursLastFragment_MembersInjector(Provider<NeighborsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NeighboursLastFragment> create(
      Provider<NeighborsPresenter> mPresenterProvider) {
    return new NeighboursLastFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NeighboursLastFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
