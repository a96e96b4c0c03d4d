/*
 * Wires the location screen's activity to a new SelectLocationPresenter. The component holds no
 * state, so create() and builder().build() give the same result, and nothing has to be supplied
 * before build.
 */
package com.belvabex.xflc.address;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerSelectLocationActivity$$Component implements SelectLocationActivity$$Component {
  private DaggerSelectLocationActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static SelectLocationActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(SelectLocationActivity activity) {
    injectSelectLocationActivity(activity);
  }

  private SelectLocationActivity injectSelectLocationActivity(SelectLocationActivity instance) {
    // Each call builds a fresh presenter, so injecting the same activity twice replaces its
    // presenter with a new one.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new SelectLocationPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public SelectLocationActivity$$Component build() {
      return new DaggerSelectLocationActivity$$Component(this);
    }
  }
}
