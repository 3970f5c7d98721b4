/*
 * Immutable settings; the enabled flag is fixed when constructed and cannot change afterwards.
 */
package io.sdk.core.common.service;

/*
 * SDK settings.
 *
 */
public final class Settings {
    private final boolean enabled;

    public Settings(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
