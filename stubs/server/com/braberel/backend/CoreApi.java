// Stand-in for the app's backend (not available): the main screen's service, discover, life and mine tabs.
package com.braberel.backend;

final class CoreApi {

    private CoreApi() {
    }

    static void register(BackendServer s) {
    }
}
