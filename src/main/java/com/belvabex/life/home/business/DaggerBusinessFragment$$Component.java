/*
 * Injects a BusinessFragment by setting a newly constructed LifeBusinessHomePresenter through
 * MBaseFragment_MembersInjector. The component has no dependencies, so builder().build() and
 * create() produce the same kind of empty component.
 */
package com.belvabex.life.home.business;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;

public final class DaggerBusinessFragment$$Component implements BusinessFragment$$Component {
  /**
   * The Builder carries no settings, so the constructor has nothing to copy from it.
   */
  private DaggerBusinessFragment$$Component(Builder builder) {  
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  public static BusinessFragment$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(BusinessFragment activity) {
    injectBusinessFragment(activity);
  }
  
  private BusinessFragment injectBusinessFragment(BusinessFragment instance) {
    // A new presenter is built on every inject call; nothing is cached between calls.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new LifeBusinessHomePresenter());
    return instance;
  }
  
  public static final class Builder {
    private Builder() {
    }
  
    public BusinessFragment$$Component build() {
      return new DaggerBusinessFragment$$Component(this);
    }
  }
}
