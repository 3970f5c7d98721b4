/*
 * Generations a telephony network-type code resolves to; IWLAN stands apart from the numbered
 * generations.
 */
package io.sdk.core.util.network;

/*
 * Network generations.
 *
 */
public enum NetworkType {
    UNKNOWN,
    TWO_G,
    THREE_G,
    FOUR_G,
    FIVE_G,
    IWLAN
}
