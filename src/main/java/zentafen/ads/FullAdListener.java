package zentafen.ads;

/**
 * Callbacks for full-screen ads. InterstitialAd never raises onAdRewarded or onAdPlayEnd.
 */
public interface FullAdListener {
    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError();

    void onAdRewarded();

    void onAdPlayEnd();
}
