/*
 * Keeps a single MQTT client per process and connects it on a background thread, so the caller
 * never blocks on the network. A generation counter shared between initMqtt and destroy decides
 * whether a connection that finishes late is kept or thrown away. Because of this, a destroy or a
 * newer initMqtt made while an older connect is still running always wins. Each incoming message
 * is turned into a package-limited broadcast carrying the payload text.
 */
package com.selratro.qw.greencitysdk.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.Charset;

/**
 * MQTT push of the card's payment results. While the card package is open (CardPackageActivity
 * opens and destroys the connection) the user's topic is subscribed; every message is handed on
 * as the broadcast "com.szyh.service.PAY.RECEIVER" with the JSON in the extra "mqttResponse"
 * (read by GreenCityMainActivity and PaymentQRCodeActivity as MqttResponse).
 * The broker address comes from {@link #setServerUri}; without one nothing is connected.
 */
public class MqttInstance {

    public static final String ACTION_PAY_RECEIVER = "com.szyh.service.PAY.RECEIVER";
    private static final String TAG = "MqttInstance";

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * object.
     */
    private static MqttInstance instance;
    private static String serverUri;

    private MqttClient client;
    /**
     * Both destroy and initMqtt increment this counter, and a connect thread installs its client
     * only if the value it captured is still current.
     */
    private int generation;

    private MqttInstance() {
    }

    public static synchronized MqttInstance getInstance() {
        if (instance == null) {
            instance = new MqttInstance();
        }
        return instance;
    }

    /**
     * Broker URI, e.g. "tcp://host:1883", set by the host app from its server settings.
     */
    public static void setServerUri(String uri) {
        serverUri = uri;
    }

    /**
     * Connects as memberId (password: the SDK token) and subscribes the member's topic. Runs off
     * the main thread; a previous connection is closed first.
     */
    public void initMqtt(Context context, final String memberId, final String token) {
        // destroy closes the current client and also bumps generation, so any connect still in
        // flight from an earlier call will discard its result.
        destroy();
        if (TextUtils.isEmpty(serverUri) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "no MQTT broker or member id, push disabled");
            return;
        }
        final Context appContext = context.getApplicationContext();
        final int startGeneration;
        synchronized (this) {
            // If destroy makes the counter 5, this call makes it 6, and a thread that captured 4
            // sees the mismatch and releases its client.
            startGeneration = ++generation;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                MqttClient created = null;
                try {
                    // The millisecond timestamp makes the client id differ between calls for the
                    // same member.
                    final MqttClient mqttClient = new MqttClient(serverUri, "android_" + memberId + "_" + System.currentTimeMillis(),
                            new MemoryPersistence());
                    created = mqttClient;
                    MqttConnectOptions options = new MqttConnectOptions();
                    // With a clean session the broker keeps no subscriptions across connections,
                    // which is why a reconnect subscribes again below.
                    options.setCleanSession(true);
                    options.setAutomaticReconnect(true);
                    options.setUserName(memberId);
                    if (!TextUtils.isEmpty(token)) {
                        options.setPassword(token.toCharArray());
                    }
                    mqttClient.setCallback(new MqttCallbackExtended() {
                        @Override
                        public void connectComplete(boolean reconnect, String serverURI) {
                            // The first connection subscribes right after connect returns, so only
                            // automatic reconnects resubscribe here.
                            if (reconnect) {
                                // The resubscribe runs on its own thread rather than inside the
                                // client callback.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mqttClient.subscribe(memberId, 1);
                                        } catch (MqttException e) {
                                            Log.e(TAG, "MQTT resubscribe failed", e);
                                        }
                                    }
                                }).start();
                            }
                        }
                        @Override
                        public void connectionLost(Throwable cause) {
                            Log.w(TAG, "connection lost", cause);
                        }

                        @Override
                        public void messageArrived(String topic, MqttMessage message) {
                            Intent intent = new Intent(ACTION_PAY_RECEIVER);
                            // Limiting the broadcast to the host app's package keeps other apps
                            // from receiving the payment message.
                            intent.setPackage(appContext.getPackageName());
                            intent.putExtra("mqttResponse", new String(message.getPayload(), Charset.forName("UTF-8")));
                            appContext.sendBroadcast(intent);
                        }

                        @Override
                        public void deliveryComplete(IMqttDeliveryToken token) {
                        }
                    });
                    // connect and subscribe block this worker thread; if either throws, the catch
                    // logs the failure and finally closes the client.
                    mqttClient.connect(options);
                    mqttClient.subscribe(memberId, 1);
                    // This locks the same monitor as the synchronized destroy, so the generation
                    // check and the assignment cannot interleave with a close.
                    synchronized (MqttInstance.this) {
                        if (startGeneration == generation) {
                            client = mqttClient;
                            // Clearing created hands ownership to the field, so the finally block
                            // leaves the installed client open.
                            created = null;
                        }
                    }
                } catch (MqttException e) {
                    Log.e(TAG, "MQTT connect failed", e);
                } finally {
                    // created is still set after an exception or a generation mismatch, and that
                    // client is closed here.
                    if (created != null) {
                        release(created);
                    }
                }
            }
        }).start();
    }

    /**
     * Closes the connection, if any.
     */
    public synchronized void destroy() {
        // The counter is bumped even when no client exists, which cancels a connect that has not
        // yet finished.
        generation++;
        if (client != null) {
            release(client);
            client = null;
        }
    }

    private static void release(MqttClient mqttClient) {
        try {
            // disconnect is skipped when the client is not connected, but close runs in both
            // cases, and failures are only logged.
            if (mqttClient.isConnected()) {
                mqttClient.disconnect();
            }
            mqttClient.close();
        } catch (MqttException e) {
            Log.e(TAG, "MQTT close failed", e);
        }
    }
}
