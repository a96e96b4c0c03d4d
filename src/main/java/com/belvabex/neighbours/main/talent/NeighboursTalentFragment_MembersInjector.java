/*
 * Supplies the talent fragment's presenter during Dagger member injection.
 */
package com.belvabex.neighbours.main.talent;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeighboursTalentFragment_MembersInjector
    implements MembersInjector<NeighboursTalentFragment> {
  /**
   * Provider handed in through create or the constructor.
   */
  private final Provider<NeighborsTalentPresenter> mPresenterProvider;

  public NeighboursTalentFragment_MembersInjector(
      Provider<NeighborsTalentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NeighboursTalentFragment> create(
      Provider<NeighborsTalentPresenter> mPresenterProvider) {
    return new NeighboursTalentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NeighboursTalentFragment instance) {
    // Takes a presenter from the provider on each call and stores it through the base fragment's
    // injector into the inherited mPresenter field.
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
