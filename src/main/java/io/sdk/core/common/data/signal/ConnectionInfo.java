/*
 * Mutable connection state that starts DISCONNECTED; SyncUtils.sync overwrites it, and
 * isConnected() reports only CONNECTED as true.
 */
package io.sdk.core.common.data.signal;

/*
 * Connection state, disconnected until synced.
 *
 */
public final class ConnectionInfo {
    public ConnectionState state = ConnectionState.DISCONNECTED;

    public boolean isConnected() {
        return state == ConnectionState.CONNECTED;
    }

    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED
    }
}
