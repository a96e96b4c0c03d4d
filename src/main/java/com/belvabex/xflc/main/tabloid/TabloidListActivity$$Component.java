/*
 * Dagger component with no modules that injects into TabloidListActivity.
 */
package com.belvabex.xflc.main.tabloid;

import dagger.Component;

@Component
public interface TabloidListActivity$$Component {
	void inject(TabloidListActivity activity);
}
