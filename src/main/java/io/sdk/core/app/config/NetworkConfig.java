/*
 * Bundles what a network-type resolver reads: a connection state, a source config fetched on
 * demand, and one signal strategy per radio technology, all in final fields fixed at construction.
 */
package io.sdk.core.app.config;

import java.util.List;
import java.util.function.Supplier;

import io.sdk.core.common.data.signal.ConnectionInfo;
import io.sdk.core.common.data.signal.SignalStrategy;

/*
 * Network config: the connection state, the source config and the signal strategies.
 *
 */
public final class NetworkConfig {
    public final ConnectionInfo connectivity;
    /**
     * Read through the supplier each time, so a caller passing a method reference such as
     * network::getConfig gets that network's current config rather than a copy.
     */
    public final Supplier<SourceConfig> source;
    public final List<SignalStrategy> strategies;

    public NetworkConfig(final ConnectionInfo connectivity,
                         final Supplier<SourceConfig> source,
                         final List<SignalStrategy> strategies) {
        this.connectivity = connectivity;
        this.source = source;
        this.strategies = strategies;
    }
}
