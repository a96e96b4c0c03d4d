/*
 * Builds a new MineOrgViewModel on every get call, taking its MineOrgRepository from the held
 * provider at that moment; whether that repository is shared depends on the provider. create wraps
 * a provider in a new factory.
 */
package com.belvabex.organization.mine.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineOrgViewModel_Factory implements Factory<MineOrgViewModel> {
  private final Provider<MineOrgRepository> mineOrgRepositoryProvider;

  public MineOrgViewModel_Factory(
      Provider<MineOrgRepository> mineOrgRepositoryProvider) {
    this.mineOrgRepositoryProvider = mineOrgRepositoryProvider;
  }

  @Override
  public MineOrgViewModel get() {
    return new MineOrgViewModel(mineOrgRepositoryProvider.get());
  }

  public static Factory<MineOrgViewModel> create(
      Provider<MineOrgRepository> mineOrgRepositoryProvider) {
    return new MineOrgViewModel_Factory(mineOrgRepositoryProvider);
  }
}
