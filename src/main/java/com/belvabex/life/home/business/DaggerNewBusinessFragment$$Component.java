/*
 * Sets the presenter of a NewBusinessFragment to a newly built LifeBusinessHomePresenter through
 * MBaseFragment_MembersInjector. This works the same way as the BusinessFragment component, and
 * the Builder holds no state.
 */
package com.belvabex.life.home.business;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;

public final class DaggerNewBusinessFragment$$Component implements NewBusinessFragment$$Component {
  private DaggerNewBusinessFragment$$Component(Builder builder) {  
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  public static NewBusinessFragment$$Component create() {
    // Equivalent to builder().build(), since the builder has nothing to configure.
    return new Builder().build();
  }

  @Override
  public void inject(NewBusinessFragment activity) {
    injectNewBusinessFragment(activity);
  }
  
  private NewBusinessFragment injectNewBusinessFragment(NewBusinessFragment instance) {
    // A separate presenter instance is made for every injected fragment.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new LifeBusinessHomePresenter());
    return instance;
  }
  
  public static final class Builder {
    private Builder() {
    }
  
    public NewBusinessFragment$$Component build() {
      return new DaggerNewBusinessFragment$$Component(this);
    }
  }
}
