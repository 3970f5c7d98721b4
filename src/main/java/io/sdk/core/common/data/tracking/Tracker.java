package io.sdk.core.common.data.tracking;

/*
 * Tracker of the SDK. Held by AppContext; nothing calls it yet.
 *
 */
public final class Tracker {
}
