/*
 * Dagger component for the activity-detail screen that has no modules or dependencies, so its
 * Builder carries no state and create() is the same as builder().build(). Each inject call gives
 * the activity's base presenter field a new ActiveDetailPresenter.
 */
package com.belvabex.neighbours.main.active;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.neighbours.main.active.presenter.ActiveDetailPresenter;

public final class DaggerActivityDetailActivity$$Component implements
    ActivityDetailActivity$$Component {
  private DaggerActivityDetailActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ActivityDetailActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(ActivityDetailActivity activity) {
    injectActivityDetailActivity(activity);
  }

  private ActivityDetailActivity injectActivityDetailActivity(
      ActivityDetailActivity instance) {
    // A fresh presenter is made on every call, so injecting the same activity twice replaces the
    // earlier presenter.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new ActiveDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ActivityDetailActivity$$Component build() {
      return new DaggerActivityDetailActivity$$Component(this);
    }
  }
}
