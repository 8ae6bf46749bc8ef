package com.melverex.professional.core;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus: models post their results, presenters subscribe.
 */
public final class BusProvider {
    /**
     * ANY allows posting and registering from any thread. A subscriber runs on the thread that
     * posted the event.
     */
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }

    /** Alias of getInstance(). */
    public static Bus getBus() {
        return getInstance();
    }
}
