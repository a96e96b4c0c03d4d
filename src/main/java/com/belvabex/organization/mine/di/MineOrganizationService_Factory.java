/*
 * Stateless factory whose get makes a fresh MineOrganizationService on each call; create always
 * returns the one shared INSTANCE, since the factory holds no provider.
 */
package com.belvabex.organization.mine.di;

import dagger.internal.Factory;

public final class MineOrganizationService_Factory implements Factory<MineOrganizationService> {
  private static final MineOrganizationService_Factory INSTANCE = new MineOrganizationService_Factory();

  @Override
  public MineOrganizationService get() {
    return new MineOrganizationService();
  }

  public static Factory<MineOrganizationService> create() {
    return INSTANCE;
  }
}
