/*
 * Dagger component declaration for LifeBlueberryListActivity.
 */
package com.belvabex.life.home.blueberry;

import dagger.Component;

@Component
public interface LifeBlueberryListActivity$$Component {
  void inject(LifeBlueberryListActivity activity);
}
