// Stand-in for the TopOn/AnyThink ad SDK's ATSplashAdListener (called as b_2).
package b.a.g.d;

import b.a.d.b.p;

public interface b_2 {
    void onAdLoaded();

    /** onNoAdError */
    void e(p error);

    /** onAdShow */
    void a(b.a.d.b.b_2 info);

    /** onAdClick */
    void c(b.a.d.b.b_2 info);

    /** onAdDismiss */
    void f(b.a.d.b.b_2 info);
}
