// Stand-in for the TopOn/AnyThink ad SDK's ATInterstitialListener (called as c_2).
package b.a.e.d;

import b.a.d.b.b_2;
import b.a.d.b.p;

public interface c_2 {
    /** onInterstitialAdLoaded */
    void h();

    /** onInterstitialAdLoadFail */
    void f(p error);

    /** onInterstitialAdClicked */
    void i(b_2 info);

    /** onInterstitialAdShow */
    void g(b_2 info);

    /** onInterstitialAdClose */
    void e(b_2 info);

    /** onInterstitialAdVideoStart */
    void a(b_2 info);

    /** onInterstitialAdVideoEnd */
    void c(b_2 info);

    /** onInterstitialAdVideoError */
    void d(p error);
}
