/*
 * Shares one static Otto Bus whose ThreadEnforcer.ANY lets any thread post and register.
 */
package com.dalvivex.rec.eventbus;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {

    private static final Bus bus = new Bus(ThreadEnforcer.ANY);

    public static Bus getBus() {
        return bus;
    }

}
