package io.sdk.core.app.config;

/*
 * Source config: a switch and a value (the app version).
 *
 */
public final class SourceConfig {
    public final boolean enabled;
    public final String value;

    public SourceConfig(final boolean enabled, final String value) {
        this.enabled = enabled;
        this.value = value;
    }
}
