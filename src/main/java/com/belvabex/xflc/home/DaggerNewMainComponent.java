/*
 * Supplies NewScrollHomeFragment with its presenter: inject passes the fragment to a private
 * helper, which sets a new MainFramentPresenter through MBaseFragment_MembersInjector. Both create
 * and the Builder only construct the component, which keeps no state.
 */
package com.belvabex.xflc.home;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

public final class DaggerNewMainComponent implements NewMainComponent {
  private DaggerNewMainComponent(Builder builder) {  
  }

  public static Builder builder() {  
    return new Builder();
  }

  public static NewMainComponent create() {  
    return builder().build();
  }

  private NewScrollHomeFragment injectNewScrollHomeFragment(NewScrollHomeFragment instance) {
    // Each injection builds a fresh presenter, so two fragments never share one.
    MBaseFragment_MembersInjector.injectMPresenter(instance, new MainFramentPresenter());
    return instance;
  }

  @Override
  public void inject(NewScrollHomeFragment fragment) {
    injectNewScrollHomeFragment(fragment);
  }

  public static final class Builder {
    private Builder() {  }

    public NewMainComponent build() {  
      return new DaggerNewMainComponent(this);
    }
  }
}
