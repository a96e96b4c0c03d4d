package com.selsatra.model.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (EventBus' default one) as the model layer uses it: registering twice is
 * harmless, so a screen may register here and through its base class.
 */
public class ModelEventBus {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
