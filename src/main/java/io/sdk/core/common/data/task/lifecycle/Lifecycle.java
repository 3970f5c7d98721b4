package io.sdk.core.common.data.task.lifecycle;

/*
 * Lifecycle of the SDK's tasks. Held by AppContext; nothing calls it yet.
 *
 */
public final class Lifecycle {
}
