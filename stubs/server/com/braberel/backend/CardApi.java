// Stand-in for the app's backend (not available): the e-card SDK's backend.
package com.braberel.backend;

final class CardApi {

    private CardApi() {
    }

    static void register(BackendServer s) {
    }
}
