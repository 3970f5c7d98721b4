/*
 * Wraps one NetworkConfig in an immutable public field set once at construction.
 */
package network.signal;

import io.sdk.core.app.config.NetworkConfig;

/**
 * Holds network config
 *
 */

public final class NetworkConfigHolder {
    public final NetworkConfig config;

    public NetworkConfigHolder(final NetworkConfig config) {
        this.config = config;
    }
}
