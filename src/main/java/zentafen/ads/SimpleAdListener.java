/*
 * Banner callbacks: loaded, close and show must be implemented, while error defaults to a no-op.
 */
package zentafen.ads;

public interface SimpleAdListener {
    void onAdLoaded();

    void onAdClose();

    void onAdShow();

    default void onAdError() {
    }
}
