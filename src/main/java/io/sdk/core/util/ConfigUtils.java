/*
 * Stores the device ID in a private preferences file. Configuration counts as done when the key is
 * present, whatever its value, and init() wipes the file.
 */
package io.sdk.core.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/*
 * Stored configuration of the SDK.
 *
 */
public final class ConfigUtils {
    private static final String PREFERENCES = "io.sdk.core.config";
    private static final String KEY_DEVICE_ID = "device_id";

    private ConfigUtils() {
    }

    private static SharedPreferences preferences(final Application application) {
        return application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Removes any stored configuration.
     */
    public static void init(final Application application) {
        // clear() removes every key in this file, not only the device ID.
        preferences(application).edit().clear().apply();
    }

    public static void configure(final Application application, final String deviceId) {
        // apply() makes the value visible to isConfigured() at once, while the disk write happens
        // later.
        preferences(application).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public static boolean isConfigured(final Application application) {
        return preferences(application).contains(KEY_DEVICE_ID);
    }
}
