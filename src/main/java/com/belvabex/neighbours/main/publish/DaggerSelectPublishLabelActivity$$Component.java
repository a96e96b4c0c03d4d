/*
 * A Dagger component with no modules and no state. The builder carries nothing, and injecting sets
 * the activity's mPresenter through MBaseActivity_MembersInjector.
 */
package com.belvabex.neighbours.main.publish;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

/**
 * Each injection builds a new presenter, so two label screens share no presenter state.
 */
public final class DaggerSelectPublishLabelActivity$$Component implements
    SelectPublishLabelActivity$$Component {
  private DaggerSelectPublishLabelActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static SelectPublishLabelActivity$$Component create() {
    // Gives the same result as builder().build(), since there is nothing to configure.
    return new Builder().build();
  }

  @Override
  public void inject(SelectPublishLabelActivity activity) {
    // The component keeps nothing, so two components made by create() inject in the same way.
    MBaseActivity_MembersInjector.injectMPresenter(activity, new NeighboursPublishSelectLabelPresenter());
  }

  public static final class Builder {
    private Builder() {
    }

    public SelectPublishLabelActivity$$Component build() {
      return new DaggerSelectPublishLabelActivity$$Component(this);
    }
  }
}
