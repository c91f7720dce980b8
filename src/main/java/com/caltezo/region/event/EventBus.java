/*
 * Static facade over greenrobot's default EventBus, used to register subscribers and post Event
 * objects.
 */
package com.caltezo.region.event;

/**
 * 基于 greenrobot EventBus 的事件总线
 */
public class EventBus {

    public static void register(Object subscriber) {
        // greenrobot throws when the same subscriber is registered twice; the check makes repeat
        // calls harmless.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Event event) {
        // Delivered to subscriber methods that accept Event.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
