/*
 * Wires MenuServeActivity through the injectors of its base classes: MBaseActivity's sets the
 * presenter and SimpleBigTitleActivity's sets SimpleInject, so the activity must extend both.
 */
package com.belvabex.butler.form.view;

import com.belvabex.butler.form.presenter.BaseServePresenter;
import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;

/**
 * Injects MenuServeActivity with a new BaseServePresenter and a new SimpleInject on each inject
 * call; it holds no state of its own.
 */
public final class DaggerMenuServeActivity$$Component implements MenuServeActivity$$Component {
  private DaggerMenuServeActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(); the builder takes no modules, so both paths give equal components.
   */
  public static MenuServeActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(MenuServeActivity activity) {
    injectMenuServeActivity(activity);
  }

  /**
   * Sets the presenter before SimpleInject and returns the instance, which inject ignores.
   */
  private MenuServeActivity injectMenuServeActivity(MenuServeActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new BaseServePresenter());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public MenuServeActivity$$Component build() {
      return new DaggerMenuServeActivity$$Component(this);
    }
  }
}
