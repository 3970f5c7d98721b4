package network.signal;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

/**
 * Listener of telephony: holds the latest service state and signal strength.
 *
 */
public final class SignalState extends PhoneStateListener {
    public ServiceState serviceState;
    public SignalStrength signalStrength;

    @Override
    public void onServiceStateChanged(final ServiceState serviceState) {
        this.serviceState = serviceState;
    }

    @Override
    public void onSignalStrengthsChanged(final SignalStrength signalStrength) {
        this.signalStrength = signalStrength;
    }

    /**
     * Drops the state, stale after a reset.
     */
    public void onReset() {
        serviceState = null;
        signalStrength = null;
    }

    /**
     * Drops the state, stale after a cleanup.
     */
    public void onCleanup() {
        onReset();
    }
}
