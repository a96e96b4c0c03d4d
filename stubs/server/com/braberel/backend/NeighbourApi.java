// Stand-in for the app's backend (not available): neighbours, activities, self-governance and party building.
package com.braberel.backend;

final class NeighbourApi {

    private NeighbourApi() {
    }

    static void register(BackendServer s) {
    }
}
