/*
 * Dagger component with no modules that injects into AllServerActivity.
 */
package com.belvabex.xflc.home.server;

import dagger.Component;

@Component
public interface AllServerComponent {
    void inject(AllServerActivity allServerActivity);
}
