package network.signal;

import android.telephony.NetworkRegistrationInfo;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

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

        // A signal level of NR_STATE_CONNECTED forces FIVE_G whatever the code. Otherwise codes
        // map directly, e.g. LTE to FOUR_G, IWLAN to IWLAN and NR to FIVE_G. Negatives and anything
        // above NR (20) fall to UNKNOWN.
        return signalLevel != null && signalLevel == NetworkRegistrationInfo.NR_STATE_CONNECTED ? NetworkType.FIVE_G : 
        (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN ? NetworkType.UNKNOWN :
        (networkType == TelephonyManager.NETWORK_TYPE_GPRS ? NetworkType.TWO_G : 
        (networkType == TelephonyManager.NETWORK_TYPE_EDGE ? NetworkType.TWO_G :
        (networkType == TelephonyManager.NETWORK_TYPE_UMTS ? NetworkType.THREE_G :
        (networkType == TelephonyManager.NETWORK_TYPE_CDMA ? NetworkType.TWO_G :
        (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 ? NetworkType.THREE_G :
        (networkType == TelephonyManager.NETWORK_TYPE_EVDO_A ? NetworkType.THREE_G : 
        (networkType == TelephonyManager.NETWORK_TYPE_1xRTT ? NetworkType.TWO_G :
        (networkType == TelephonyManager.NETWORK_TYPE_HSDPA ? NetworkType.THREE_G :
        (networkType == TelephonyManager.NETWORK_TYPE_HSUPA ? NetworkType.THREE_G :
        (networkType == TelephonyManager.NETWORK_TYPE_HSPA ? NetworkType.THREE_G : 
        (networkType == TelephonyManager.NETWORK_TYPE_LTE ? NetworkType.FOUR_G : 
        (networkType == TelephonyManager.NETWORK_TYPE_EVDO_B ? NetworkType.THREE_G : 
        (networkType == TelephonyManager.NETWORK_TYPE_IDEN ? NetworkType.TWO_G : 
        (networkType == TelephonyManager.NETWORK_TYPE_IWLAN ? NetworkType.IWLAN :
        (networkType == TelephonyManager.NETWORK_TYPE_LTE_CA ? NetworkType.FOUR_G :
        (networkType == TelephonyManager.NETWORK_TYPE_EHRPD ? NetworkType.THREE_G :
        (networkType == TelephonyManager.NETWORK_TYPE_HSPAP ? NetworkType.THREE_G :
        (networkType == TelephonyManager.NETWORK_TYPE_GSM ? NetworkType.TWO_G :
        (networkType == TelephonyManager.NETWORK_TYPE_TD_SCDMA ? NetworkType.THREE_G :
        (networkType == TelephonyManager.NETWORK_TYPE_NR ? NetworkType.FIVE_G : NetworkType.UNKNOWN)))))))))))))))))))));
    }
}
