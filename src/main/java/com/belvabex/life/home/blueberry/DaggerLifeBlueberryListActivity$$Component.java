/*
 * Dagger component for LifeBlueberryListActivity that needs no modules. Each inject call builds a
 * new LifeBlueberryPresenter and a new SimpleInject and puts them into the activity's base-class
 * fields.
 */
package com.belvabex.life.home.blueberry;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

public final class DaggerLifeBlueberryListActivity$$Component implements LifeBlueberryListActivity$$Component {
  private DaggerLifeBlueberryListActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static LifeBlueberryListActivity$$Component create() {
    // Equivalent to builder().build(); the builder has nothing to configure.
    return new Builder().build();
  }

  @Override
  public void inject(LifeBlueberryListActivity activity) {
    injectLifeBlueberryListActivity(activity);
  }

  /**
   * Assigns the fields directly through the base classes' static injectors, so no Provider objects
   * are involved.
   */
  private LifeBlueberryListActivity injectLifeBlueberryListActivity(LifeBlueberryListActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new LifeBlueberryPresenter());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public LifeBlueberryListActivity$$Component build() {
      return new DaggerLifeBlueberryListActivity$$Component(this);
    }
  }
}
