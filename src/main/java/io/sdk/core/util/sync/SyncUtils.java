package io.sdk.core.util.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.sdk.core.common.data.signal.ConnectionInfo.ConnectionState;
import io.sdk.core.util.state.Network;

/*
 * Syncs the network's connection state from connectivity.
 *
 */
public final class SyncUtils {
    private SyncUtils() {
    }

    /**
     * Reads the active connection until connected, attempts times at most, then runs the callback,
     * when given, if the state changed or force is set.
     */
    public static void sync(final Network network, final boolean force, final int attempts, final Runnable callback) {
        final ConnectivityManager manager =
                (ConnectivityManager) network.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final ConnectionState previous = network.connectivity.state;

        for (int attempt = 0; attempt < attempts; attempt++) {
            final NetworkInfo info = manager.getActiveNetworkInfo();
            network.connectivity.state = info != null && info.isConnected()
                    ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
            if (network.connectivity.isConnected())
                break;
        }

        if (callback != null && (force || network.connectivity.state != previous))
            callback.run();
    }
}
