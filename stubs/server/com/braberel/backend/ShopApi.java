// Stand-in for the app's backend (not available): shops, products, cart, orders, checkout and payment.
package com.braberel.backend;

final class ShopApi {

    private ShopApi() {
    }

    static void register(BackendServer s) {
    }
}
