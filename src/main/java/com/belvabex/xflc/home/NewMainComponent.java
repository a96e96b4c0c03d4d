/*
 * Dagger component with one injection target, the scrolling home fragment.
 */
package com.belvabex.xflc.home;

import dagger.Component;

@Component
public interface NewMainComponent {
    void inject(NewScrollHomeFragment activity);
}
