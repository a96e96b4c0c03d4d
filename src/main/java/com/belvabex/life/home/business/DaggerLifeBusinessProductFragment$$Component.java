/*
 * Gives LifeBusinessProductFragment its presenter: inject builds a new LifeBusinessTypePresenter
 * and sets it through LifeMBaseFragment_MembersInjector. The fragment calls create().inject(this)
 * from its initInject. The Builder takes no modules, so create() is simply builder().build().
 */
package com.belvabex.life.home.business;

import com.belvabex.life.LifeMBaseFragment_MembersInjector;
import com.belvabex.life.home.business.presenter.LifeBusinessTypePresenter;

public final class DaggerLifeBusinessProductFragment$$Component implements LifeBusinessProductFragment$$Component {
  private DaggerLifeBusinessProductFragment$$Component(Builder builder) {  
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  public static LifeBusinessProductFragment$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(LifeBusinessProductFragment activity) {
    injectLifeBusinessProductFragment(activity);
  }
  
  private LifeBusinessProductFragment injectLifeBusinessProductFragment(LifeBusinessProductFragment instance) {
    // Each call constructs a fresh presenter, so injecting the same fragment twice replaces its
    // first presenter.
    LifeMBaseFragment_MembersInjector.injectMPresenter(instance, new LifeBusinessTypePresenter());
    return instance;
  }
  
  public static final class Builder {
    private Builder() {
    }
  
    public LifeBusinessProductFragment$$Component build() {
      return new DaggerLifeBusinessProductFragment$$Component(this);
    }
  }
}
