/*
 * Dagger component whose inject fills the fields of SelectLocationActivity.
 */
package com.belvabex.xflc.address;

import dagger.Component;

@Component
public interface SelectLocationActivity$$Component {
	void inject(SelectLocationActivity activity);
}
