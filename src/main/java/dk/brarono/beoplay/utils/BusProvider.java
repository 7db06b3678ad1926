/*
 * Keeps one shared event bus for the app and tracks which subscribers each Context registered, so
 * a screen can drop all of its subscribers in one call. Callers obtain the single BusProvider
 * through getInstance, then register, post and unregister through it. The bus is built with the
 * library's main-thread enforcer, so these calls are expected on the main thread. The per-Context
 * sets decide whether the bus is touched at all.
 */
package dk.brarono.beoplay.utils;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class BusProvider {

    private static BusProvider instance;
    private static final Bus bus = new Bus(ThreadEnforcer.MAIN);
    /**
     * Maps each Context to the subscribers it registered. An entry is created on first register
     * and removed once its set becomes empty.
     */
    private static HashMap<Context, Set<Object>> contextRegistrations = new HashMap<>();

    public void register(Context context, final Object subscriber) {
        Set<Object> set = contextRegistrations.get(context);
        if (set == null) {
            set = new HashSet<>();
            contextRegistrations.put(context, set);
        }
        // Set.add returns false for a subscriber already listed under this Context, so a repeated
        // register does not reach the bus a second time.
        if (set.add(subscriber)) {
            Logger.debug(BusProvider.class, "register: [" + subscriber.getClass().getSimpleName() + "] on [" + context.getClass().getSimpleName() + "]");
            bus.register(subscriber);
        }
    }

    public void unregister(Context context, final Object subscriber) {
        Set<Object> set = contextRegistrations.get(context);
        if (set == null) return;

        if (set.remove(subscriber)) {
            Logger.debug(BusProvider.class, "unregisterForBusProvider: [" + subscriber.getClass().getSimpleName() + "] from [" + context.getClass().getSimpleName() + "]");
            bus.unregister(subscriber);
        }

        // Removing the emptied set keeps contextRegistrations from holding on to Contexts that no
        // longer have subscribers.
        if (set.isEmpty()) {
            contextRegistrations.remove(context);
        }
    }

    public void unregisterEverything(Context context) {
        Logger.debug(BusProvider.class, "unregisterEverything from [" + context.getClass().getSimpleName() + "]");
        Set<Object> set = contextRegistrations.get(context);
        if (set == null) return;

        // Only subscribers listed under this Context are unregistered. Those registered under
        // other Contexts stay on the bus.
        for (Object subscriber : set) {
            Logger.debug(BusProvider.class, "unregisterEverything: [" + subscriber.getClass().getSimpleName() + "] from [" + context.getClass().getSimpleName() + "]");
            bus.unregister(subscriber);
        }
        contextRegistrations.remove(context);
    }

    public void post(final Object event)
    {
        bus.post(event);
    }

    public static BusProvider getInstance() {
        if (instance == null) {
            instance = new BusProvider();
        }
        return instance;
    }
}
