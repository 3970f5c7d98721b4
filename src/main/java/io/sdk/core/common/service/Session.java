package io.sdk.core.common.service;

import java.util.UUID;

/*
 * SDK session: a random id, active from the start.
 *
 */
public final class Session {
    public String id;
    public boolean active;

    public Session() {
        reset();
    }

    public void stop() {
        active = false;
    }

    public void clear() {
        id = null;
        active = false;
    }

    /**
     * Starts over with a fresh id.
     */
    public void reset() {
        id = UUID.randomUUID().toString();
        active = true;
    }
}
