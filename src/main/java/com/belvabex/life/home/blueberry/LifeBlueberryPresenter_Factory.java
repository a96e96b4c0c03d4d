/*
 * Returns a new LifeBlueberryPresenter on every get(), from one shared factory instance.
 */
package com.belvabex.life.home.blueberry;

import dagger.internal.Factory;

public final class LifeBlueberryPresenter_Factory implements Factory<LifeBlueberryPresenter> {
  private static final LifeBlueberryPresenter_Factory INSTANCE =
      new LifeBlueberryPresenter_Factory();

  @Override
  public LifeBlueberryPresenter get() {
    return new LifeBlueberryPresenter();
  }

  public static Factory<LifeBlueberryPresenter> create() {
    // The factory holds no state, so this one instance serves every caller.
    return INSTANCE;
  }
}
