/*
 * Switches telephony listening on or off for every SignalState listed in AppComponents. enable()
 * and disable() both pass an event mask to listen(), which applies that same mask to each listener
 * through the TelephonyManager. A listener added after enable() hears nothing until enable() is
 * called again.
 */
package io.sdk.core.util;

import android.app.Application;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import io.sdk.core.common.AppComponents;
import network.signal.SignalState;

/*
 * Collection: the SDK's listeners hearing telephony.
 *
 */
public final class CollectionTask {
    public static final CollectionTask INSTANCE = new CollectionTask();

    private CollectionTask() {
    }

    /**
     * Registers every listener for service state and signal strengths.
     */
    public void enable(final Application application) {
        // Bitwise OR requests both service-state and signal-strength callbacks in one
        // registration.
        listen(application, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public void disable(final Application application) {
        // LISTEN_NONE unregisters each listener from all events.
        listen(application, PhoneStateListener.LISTEN_NONE);
    }

    private void listen(final Application application, final int events) {
        final TelephonyManager telephonyManager =
                (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // Iterates a snapshot of the list, so listeners added during the loop are not covered by
        // this call.
        for (final SignalState signalState : AppComponents.INSTANCE.getListeners())
            telephonyManager.listen(signalState, events);
    }
}
