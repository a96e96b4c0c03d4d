/*
 * Builds MainComponent with no modules or dependencies: injecting a ScrollHomeFragment sets its
 * mPresenter to a new MainFramentPresenter through MBaseFragment's members injector. create() is
 * builder().build(), and the builder holds no state.
 */
package com.belvabex.xflc.home;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

public final class DaggerMainComponent implements MainComponent {
  private DaggerMainComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MainComponent create() {
    return builder().build();
  }

  private ScrollHomeFragment injectScrollHomeFragment(ScrollHomeFragment instance) {
    // A fresh presenter is made on every inject call, so no two fragments share one.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new MainFramentPresenter());
    return instance;
  }

  @Override
  public void inject(ScrollHomeFragment fragment) {
    injectScrollHomeFragment(fragment);
  }

  public static final class Builder {
    private Builder() {
    }

    public MainComponent build() {
      return new DaggerMainComponent(this);
    }
  }
}
