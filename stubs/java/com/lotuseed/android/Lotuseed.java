// Stand-in for Lotuseed analytics (not served by any registry): no analytics server is reachable from this
// build, so events are not sent; each one is written to the debug log only.
package com.lotuseed.android;

import android.util.Log;

import java.util.Map;

public class Lotuseed {
    private static final String TAG = "Lotuseed";

    private Lotuseed() {
    }

    public static void onEvent(String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(String eventId, Map<String, String> attributes) {
        Log.d(TAG, "event " + eventId + " " + attributes);
    }

    public static void onEventDuration(String eventId, long duration) {
        Log.d(TAG, "event " + eventId + " duration " + duration);
    }

    public static void onEventDuration(String eventId, Map<String, String> attributes, long duration) {
        Log.d(TAG, "event " + eventId + " " + attributes + " duration " + duration);
    }

    public static void onOrder(String userId, String orderId, double amount) {
        Log.d(TAG, "order " + orderId + " user " + userId + " amount " + amount);
    }
}
