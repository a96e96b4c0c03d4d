/*
 * Dagger component whose inject fills MyOrderDetailActivity's @Inject members.
 */
package com.belvabex.xflc.order;

import dagger.Component;

@Component
public interface MyOrderDetailComponent {
    void inject(MyOrderDetailActivity activity);
}
