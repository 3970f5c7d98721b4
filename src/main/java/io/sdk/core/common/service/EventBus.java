package io.sdk.core.common.service;

/*
 * Event bus of the SDK. Held by AppContext; nothing calls it yet.
 *
 */
public final class EventBus {
}
