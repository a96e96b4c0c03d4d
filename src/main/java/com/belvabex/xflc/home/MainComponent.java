package com.belvabex.xflc.home;

import dagger.Component;

/**
 * Injects the presenter of the scrolling home fragments (every ScrollHomeFragment style).
 */
@Component
public interface MainComponent {
    void inject(ScrollHomeFragment fragment);
}
