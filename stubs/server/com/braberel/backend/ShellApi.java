// Stand-in for the app's backend (not available): home services, search, notices, messages, scanning, updates and agreements.
package com.braberel.backend;

final class ShellApi {

    private ShellApi() {
    }

    static void register(BackendServer s) {
    }
}
