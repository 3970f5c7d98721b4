/*
 * Keeps an analytics switch in memory and persists it to a private SharedPreferences file only on
 * flush(), so a new instance sees the last flushed value, or false if none was ever written.
 */
package io.sdk.core.common.data.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Analytics switch, kept in its preferences.
 *
 */
public final class Analytics {
    private static final String PREFERENCES = "io.sdk.core.analytics";
    private static final String KEY_ENABLED = "enabled";

    public boolean enabled;
    private final SharedPreferences preferences;

    public Analytics(final Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Defaults to false when nothing has been flushed yet.
        enabled = preferences.getBoolean(KEY_ENABLED, false);
    }

    /**
     * Changes the switch in memory only; flush() writes it.
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void flush() {
        // apply() updates the shared in-memory preferences at once and writes to disk in the
        // background.
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
