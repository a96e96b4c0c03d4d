// Stand-in for the app's backend (not available): enterprise-park and local-life services.
package com.braberel.backend;

final class ParkApi {

    private ParkApi() {
    }

    static void register(BackendServer s) {
    }
}
