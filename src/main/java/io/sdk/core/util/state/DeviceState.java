package io.sdk.core.util.state;

import android.content.Context;
import android.provider.Settings;

/*
 * Device identity.
 *
 */
public final class DeviceState {
    private final Context context;

    public DeviceState(final Context context) {
        this.context = context;
    }

    /**
     * The device's ANDROID_ID, null where it has none.
     */
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
