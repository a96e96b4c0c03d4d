// Stand-in for the app's backend (not available): doors, visitors, face passage, steward call and the smart lock.
package com.braberel.backend;

final class DoorApi {

    private DoorApi() {
    }

    static void register(BackendServer s) {
    }
}
