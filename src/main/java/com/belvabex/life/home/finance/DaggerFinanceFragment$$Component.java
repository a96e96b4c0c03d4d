/*
 * Gives FinanceFragment its presenter. inject hands the fragment to injectFinanceFragment, which
 * builds a new LifeFinanceHomePresenter and stores it through MBaseFragment_MembersInjector.
 * Builder keeps no state, so create() and builder().build() give equivalent components.
 */
package com.belvabex.life.home.finance;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.finance.presenter.LifeFinanceHomePresenter;

public final class DaggerFinanceFragment$$Component implements FinanceFragment$$Component {
  private DaggerFinanceFragment$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static FinanceFragment$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(FinanceFragment activity) {
    injectFinanceFragment(activity);
  }

  private FinanceFragment injectFinanceFragment(FinanceFragment instance) {
    // A fresh presenter is built on every call, so injecting the same fragment twice replaces its
    // earlier presenter.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new LifeFinanceHomePresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public FinanceFragment$$Component build() {
      return new DaggerFinanceFragment$$Component(this);
    }
  }
}
