// Stand-in for the app's backend (not available): property fees, payment records, decoration, goods-out, cameras, parking and invoices.
package com.braberel.backend;

final class PropertyApi {

    private PropertyApi() {
    }

    static void register(BackendServer s) {
    }
}
