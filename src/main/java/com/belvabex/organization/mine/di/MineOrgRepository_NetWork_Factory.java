/*
 * Supplies MineOrgRepository.NetWork instances for injection: each get call pulls a
 * MineOrganizationService from the held provider and passes it to a new NetWork, so nothing is
 * cached here. create is a static shortcut that wraps the provider in a new factory.
 */
package com.belvabex.organization.mine.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineOrgRepository_NetWork_Factory implements Factory<MineOrgRepository.NetWork> {
  private final Provider<MineOrganizationService> mineOrganizationServiceProvider;

  public MineOrgRepository_NetWork_Factory(
      Provider<MineOrganizationService> mineOrganizationServiceProvider) {
    this.mineOrganizationServiceProvider = mineOrganizationServiceProvider;
  }

  @Override
  public MineOrgRepository.NetWork get() {
    return new MineOrgRepository.NetWork(mineOrganizationServiceProvider.get());
  }

  public static Factory<MineOrgRepository.NetWork> create(
      Provider<MineOrganizationService> mineOrganizationServiceProvider) {
    return new MineOrgRepository_NetWork_Factory(mineOrganizationServiceProvider);
  }
}
