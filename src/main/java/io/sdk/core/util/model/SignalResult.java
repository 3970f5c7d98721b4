/*
 * Immutable result of one signal strategy; every field is a nullable Integer, so dBm and level can
 * be null when a strategy had no reading.
 */
package io.sdk.core.util.model;

/*
 * Result of a signal strategy.
 *
 */
public final class SignalResult {
    public final Integer state;
    public final Integer type;
    public final Integer dbm;
    public final Integer priority;

    public SignalResult(final Integer state, final Integer type, final Integer dbm, final Integer priority) {
        this.state = state;
        this.type = type;
        this.dbm = dbm;
        this.priority = priority;
    }
}
