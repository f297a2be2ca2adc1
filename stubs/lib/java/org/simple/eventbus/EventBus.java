// Stand-in for AndroidEventBus (org.simple.eventbus, not served by any registry): keeps the objects
// registered with it. The app registers and unregisters its screens but posts no events and
// declares no subscriber methods, so there is nothing to deliver.
package org.simple.eventbus;

import java.util.ArrayList;
import java.util.List;

public final class EventBus {

    private static final EventBus sDefault = new EventBus();

    /** Registered objects, compared by identity; registering one again changes nothing. */
    private final List<Object> mSubscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        for (Object registered : mSubscribers) {
            if (registered == subscriber) {
                return;
            }
        }
        mSubscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = mSubscribers.size() - 1; i >= 0; i--) {
            if (mSubscribers.get(i) == subscriber) {
                mSubscribers.remove(i);
            }
        }
    }
}
