/*
 * Supplies presenters. create() returns one shared factory, and each get() builds a new
 * PartyInfoPresenter.
 */
package com.belvabex.life.home.party;

import dagger.internal.Factory;

public final class PartyInfoPresenter_Factory implements Factory<PartyInfoPresenter> {
  private static final PartyInfoPresenter_Factory INSTANCE = new PartyInfoPresenter_Factory();

  @Override
  public PartyInfoPresenter get() {
    return new PartyInfoPresenter();
  }

  public static Factory<PartyInfoPresenter> create() {
    return INSTANCE;
  }
}
