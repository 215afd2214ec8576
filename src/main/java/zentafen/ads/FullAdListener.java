/*
 * Callbacks for full-screen ads, each a default no-op, so implementers override only the events
 * they need.
 */
package zentafen.ads;

public interface FullAdListener {
    default void onAdLoaded() {
    }

    default void onAdShow() {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }

    default void onAdError() {
    }

    default void onAdRewarded() {
    }

    default void onAdPlayEnd() {
    }
}
