/*
 * Dagger component with one injection point, for HomeSearchActivity.
 */
package com.belvabex.xflc.home.search;

import dagger.Component;

@Component
public interface HomeSearchComponent {
    void inject(HomeSearchActivity searchActivity);
}
