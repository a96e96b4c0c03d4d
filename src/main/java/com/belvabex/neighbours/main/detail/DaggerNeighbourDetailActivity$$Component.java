/*
 * Wires a NeighbourDetailActivity by handing it a new NeighbourDetailPresenter through
 * MBaseActivity_MembersInjector. Get the component from builder().build() or create(), then call
 * inject(activity) once the activity exists.
 */
package com.belvabex.neighbours.main.detail;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.neighbours.main.detail.presenter.NeighbourDetailPresenter;

public final class DaggerNeighbourDetailActivity$$Component implements NeighbourDetailActivity$$Component {
  private DaggerNeighbourDetailActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static NeighbourDetailActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(NeighbourDetailActivity activity) {
    injectNeighbourDetailActivity(activity);
  }

  private NeighbourDetailActivity injectNeighbourDetailActivity(NeighbourDetailActivity instance) {
    // Each call builds a fresh presenter, so injecting the same activity twice replaces its first
    // presenter instead of sharing one.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new NeighbourDetailPresenter());
    return instance;
  }

  /**
   * The builder holds no settings; build() only passes itself to the private constructor, which
   * ignores it.
   */
  public static final class Builder {
    private Builder() {
    }

    public NeighbourDetailActivity$$Component build() {
      return new DaggerNeighbourDetailActivity$$Component(this);
    }
  }
}
