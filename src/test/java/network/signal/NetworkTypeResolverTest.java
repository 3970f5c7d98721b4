/*
 * Robolectric tests of NetworkTypeResolver, built from a SignalState and a NetworkConfig. Each
 * resolver wraps a fresh Network, optionally synced, with LTE and NR strategies. Because the
 * SignalState holds the very ServiceState this test mutates, later state changes reach every
 * resolver built afterwards.
 */
package network.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.telephony.CellSignalStrengthLte;
import android.telephony.AccessNetworkConstants;
import android.telephony.CellSignalStrengthNr;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.sdk.core.app.config.NetworkConfig;
import io.sdk.core.app.config.SourceConfig;
import io.sdk.core.common.data.signal.SignalStrategy;
import io.sdk.core.util.network.NetworkType;
import io.sdk.core.util.state.Network;
import io.sdk.core.util.sync.SyncUtils;

@RunWith(RobolectricTestRunner.class)
public final class NetworkTypeResolverTest {
    private final SignalState signalState = new SignalState();
    /**
     * Shared with signalState through the setup, so setState and addNetworkRegistrationInfo below
     * change what the resolver reads.
     */
    private final ServiceState serviceState = new ServiceState();

    @Before
    public void report() {
        serviceState.setState(ServiceState.STATE_IN_SERVICE);
        signalState.onServiceStateChanged(serviceState);
    }

    /** As the README builds it, from a network that is synced when asked. */
    private NetworkTypeResolver resolver(final boolean sourceEnabled, final boolean synced) {
        final Network network = new Network(RuntimeEnvironment.getApplication(), new SourceConfig(sourceEnabled, "1.0.0"));
        // One attempt, no callback and no force, just to move the state to CONNECTED when the
        // environment reports a connection.
        if (synced)
            SyncUtils.sync(network, false, 1, null);
        // Shares the network's ConnectionInfo object and reads its config through a method
        // reference, so both reflect this network.
        final NetworkConfig config = new NetworkConfig(network.connectivity, network::getConfig, Arrays.asList(
                new SignalStrategy("LTE", TelephonyManager.NETWORK_TYPE_LTE, CellSignalStrengthLte.class),
                new SignalStrategy("NR", TelephonyManager.NETWORK_TYPE_NR, CellSignalStrengthNr.class)));
        return new NetworkTypeResolver(signalState, config);
    }

    @Test
    public void resolvesFromServiceStateAndCode() {
        final NetworkTypeResolver resolver = resolver(true, true);
        // With a connected network, an enabled source and no NR registration, the level is
        // expected to be NR_STATE_NONE.
        assertEquals(Integer.valueOf(NetworkRegistrationInfo.NR_STATE_NONE), resolver.findSignalLevel());
        assertEquals(NetworkType.TWO_G, resolver.resolveNetworkType(TelephonyManager.NETWORK_TYPE_GPRS));
        assertEquals(NetworkType.FOUR_G, resolver.resolveNetworkType(TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(NetworkType.IWLAN, resolver.resolveNetworkType(TelephonyManager.NETWORK_TYPE_IWLAN));
        assertEquals(NetworkType.FIVE_G, resolver.resolveNetworkType(TelephonyManager.NETWORK_TYPE_NR));
        assertEquals(NetworkType.UNKNOWN, resolver.resolveNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN));
    }

    @Test
    public void noSignalLevelWhenDisconnectedOrSourceDisabled() {
        // Unsynced, the connection stays DISCONNECTED and the level is null; a disabled source
        // also gives null.
        assertNull(resolver(true, false).findSignalLevel());
        assertNull(resolver(false, true).findSignalLevel());
    }

    @Test
    public void onlyConnectedNrForcesFiveG() {
        // Powered off, an LTE code still resolves to FOUR_G.
        serviceState.setState(ServiceState.STATE_POWER_OFF);
        assertEquals(NetworkType.FOUR_G, resolver(true, true).resolveNetworkType(TelephonyManager.NETWORK_TYPE_LTE));

        final NetworkRegistrationInfo nr = new NetworkRegistrationInfo.Builder()
                .setDomain(NetworkRegistrationInfo.DOMAIN_PS)
                .setTransportType(AccessNetworkConstants.TRANSPORT_TYPE_WWAN).build();
        // A packet-switched WWAN registration in NR_STATE_CONNECTED, added while in service, makes
        // the same LTE code resolve to FIVE_G.
        nr.setNrState(NetworkRegistrationInfo.NR_STATE_CONNECTED);
        serviceState.setState(ServiceState.STATE_IN_SERVICE);
        serviceState.addNetworkRegistrationInfo(nr);
        assertEquals(NetworkType.FIVE_G, resolver(true, true).resolveNetworkType(TelephonyManager.NETWORK_TYPE_LTE));
    }
}
