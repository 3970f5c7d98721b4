/*
 * Pairs a context with a connection state and a fixed source config; SyncUtils uses the context to
 * reach connectivity and writes the result into connectivity.
 */
package io.sdk.core.util.state;

import android.content.Context;

import io.sdk.core.app.config.SourceConfig;
import io.sdk.core.common.data.signal.ConnectionInfo;

/*
 * Network of the SDK: its connection state and source config.
 *
 */
public final class Network {
    public final Context context;
    public final ConnectionInfo connectivity;
    private final SourceConfig config;

    public Network(final Context context, final SourceConfig config) {
        this.context = context;
        this.config = config;
        // Each Network gets its own ConnectionInfo, starting DISCONNECTED until synced.
        this.connectivity = new ConnectionInfo();
    }

    public SourceConfig getConfig() {
        return config;
    }
}
