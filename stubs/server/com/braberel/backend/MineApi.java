// Stand-in for the app's backend (not available): the personal centre, settings, wallet, red packets and points.
package com.braberel.backend;

final class MineApi {

    private MineApi() {
    }

    static void register(BackendServer s) {
    }
}
