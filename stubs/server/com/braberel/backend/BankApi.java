// Stand-in for the app's backend (not available): the bank e-wallet (gfBank/*).
package com.braberel.backend;

final class BankApi {

    private BankApi() {
    }

    static void register(BackendServer s) {
    }
}
