package io.sdk.core.common.time;

/*
 * Clock of the SDK. Held by AppContext; nothing calls it yet.
 *
 */
public final class Clock {
}
