/*
 * Dagger component for TabloidListActivity with no modules or dependencies, so the builder only
 * constructs it. Each inject call creates a new TabloidListPresenter and a new SimpleInject and
 * writes them into the activity. Nothing is shared between activities or calls.
 */
package com.belvabex.xflc.main.tabloid;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

@SuppressWarnings("unchecked")
public final class DaggerTabloidListActivity$$Component implements TabloidListActivity$$Component {

  private DaggerTabloidListActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(); TabloidListActivity.initInject calls this.
   */
  public static TabloidListActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(TabloidListActivity tabloidListActivity) {
    injectTabloidListActivity(tabloidListActivity);
  }

  private TabloidListActivity injectTabloidListActivity(TabloidListActivity instance) {
    // Presenter is set first, then SimpleInject; injecting the same activity twice would replace
    // both with new instances.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new TabloidListPresenter());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {

    private Builder() {}

    public TabloidListActivity$$Component build() {
      return new DaggerTabloidListActivity$$Component(this);
    }
  }
}
