/*
 * Groups static notify entry points. Each takes a FullAdListener and is named after one of its
 * events, such as loaded, error, close, show, click, rewarded or play end.
 */
package zentafen.ads;

public final class AdCallbackNotifier {
    public static void notifyAdLoaded(final FullAdListener listener) {

    }

    public static void notifyAdError(final FullAdListener listener) {

    }

    public static void notifyAdClose(final FullAdListener listener) {

    }

    public static void notifyAdShow(final FullAdListener listener) {

    }

    public static void notifyAdClick(final FullAdListener listener) {

    }

    public static void notifyRewarded(final FullAdListener listener) {

    }

    public static void notifyPlayEnd(final FullAdListener listener) {

    }
}
