package network.signal;

import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import io.sdk.core.app.config.NetworkConfig;
import io.sdk.core.common.data.signal.SignalStrategy;
import io.sdk.core.util.model.SignalResult;
import io.sdk.core.util.network.NetworkType;

/**
 * Resolves the network type from the signal state and the configured strategies.
 *
 */
public final class NetworkTypeResolver {
    public final SignalState signalInfo;
    public final NetworkConfig config;

    public NetworkTypeResolver(final SignalState signalInfo, final NetworkConfig config) {
        this.signalInfo = signalInfo;
        this.config = config;
    }

    /**
     * Find network signal level
     *
     * @return signal level
     */
    public final Integer findSignalLevel() {
        // Returns the NR state carried by the winning result, not a dBm or strength. It is
        // null when not connected, when the source is disabled, when there are no strategies, or
        // when serviceState is null.
        final ServiceState serviceState = this.signalInfo.serviceState;
        final SignalStrength signalStrength = this.signalInfo.signalStrength;

        SignalResult signalResult = null;
        if (
                config.connectivity.isConnected() &&
                config.source.get().enabled
        ) {
            // The strategy with the longest name wins; ties go to the later one
            int strategyNameSize = -1;
            // Starting the size at -1 lets the first strategy win even with an empty name.
            for (final SignalStrategy strategy : config.strategies) {
                // Every strategy gets the service state and signal strength applied, not only the
                // one that wins.
                strategy.applyServiceState(serviceState, config.source.get().value);
                strategy.applySignalStrength(signalStrength);

                final String strategyName = strategy.getName();
                if (strategyName.length() >= strategyNameSize) {
                    final Integer state = serviceState != null? serviceState.getNrState() : null;
                    final Integer priority = strategy.getPriority();
                    final Integer dbm = strategy.getDbm();
                    final Integer type = strategy.getType();

                    signalResult = new SignalResult(state, type, dbm, priority);

                    strategyNameSize = strategyName.length();
                }
            }
        }

        return signalResult != null ? signalResult.state : null;
    }

    /**
     * Map a telephony network type to a network type
     *
     * @param networkType network type
     * @return network type
     */
    public final NetworkType resolveNetworkType(final int networkType) {
        // The strategies run on every call, even when the code alone would decide the result.
        final Integer signalLevel = findSignalLevel();

        // A signal level of 3 (NR connected) forces FIVE_G whatever the code. Otherwise codes map
        // directly, e.g. 13 to FOUR_G, 18 to IWLAN and 20 to FIVE_G. Negatives and anything above
        // 20 fall to UNKNOWN.
        return signalLevel != null && signalLevel == 3 ? NetworkType.FIVE_G : 
        (networkType == 0 ? NetworkType.UNKNOWN :
        (networkType == 1 ? NetworkType.TWO_G : 
        (networkType == 2 ? NetworkType.TWO_G :
        (networkType == 3 ? NetworkType.THREE_G :
        (networkType == 4 ? NetworkType.TWO_G :
        (networkType == 5 ? NetworkType.THREE_G :
        (networkType == 6 ? NetworkType.THREE_G : 
        (networkType == 7 ? NetworkType.TWO_G :
        (networkType == 8 ? NetworkType.THREE_G :
        (networkType == 9 ? NetworkType.THREE_G :
        (networkType == 10 ? NetworkType.THREE_G : 
        (networkType == 13 ? NetworkType.FOUR_G : 
        (networkType == 12 ? NetworkType.THREE_G : 
        (networkType == 11 ? NetworkType.TWO_G : 
        (networkType == 18 ? NetworkType.IWLAN :
        (networkType == 19 ? NetworkType.FOUR_G :
        (networkType == 14 ? NetworkType.THREE_G :
        (networkType == 15 ? NetworkType.THREE_G :
        (networkType == 16 ? NetworkType.TWO_G :
        (networkType == 17 ? NetworkType.THREE_G :
        (networkType == 20 ? NetworkType.FIVE_G : NetworkType.UNKNOWN)))))))))))))))))))));
    }
}
