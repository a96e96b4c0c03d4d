// Stand-in for the app's backend (not available): work orders, quotes, borrowing, household information, phone book, rules, express, bookings, share cars, ETC, butler rating and donations.
package com.braberel.backend;

final class ServiceApi {

    private ServiceApi() {
    }

    static void register(BackendServer s) {
    }
}
