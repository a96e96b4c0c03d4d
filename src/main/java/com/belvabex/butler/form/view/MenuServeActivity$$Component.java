package com.belvabex.butler.form.view;

import dagger.Component;

@Component
public interface MenuServeActivity$$Component {
  /**
   * Only MenuServeActivity can be injected by this component.
   */
  void inject(MenuServeActivity activity);
}
