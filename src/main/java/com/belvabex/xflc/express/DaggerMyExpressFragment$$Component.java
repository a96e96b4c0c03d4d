/*
 * Wires MyExpressFragment to a new ExpressFragmentPresenter. The component keeps no state,
 * create() and builder().build() are interchangeable, and each inject call stores a presenter
 * through the shared base-fragment injector.
 */
package com.belvabex.xflc.express;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

public final class DaggerMyExpressFragment$$Component implements MyExpressFragment$$Component {
  private DaggerMyExpressFragment$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MyExpressFragment$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(MyExpressFragment activity) {
    injectMyExpressFragment(activity);
  }

  private MyExpressFragment injectMyExpressFragment(MyExpressFragment instance) {
    // A new presenter per call, so injecting the same fragment twice replaces its presenter.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new ExpressFragmentPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public MyExpressFragment$$Component build() {
      return new DaggerMyExpressFragment$$Component(this);
    }
  }
}
