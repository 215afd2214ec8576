// Stand-in for the TopOn/AnyThink ad SDK's ATRewardVideoListener (called as c_2).
package b.a.f.d;

import b.a.d.b.b_2;
import b.a.d.b.p;

public interface c_2 {
    /** onRewardedVideoAdLoaded */
    void i();

    /** onRewardedVideoAdFailed */
    void a(p error);

    /** onRewardedVideoAdPlayStart */
    void g(b_2 info);

    /** onRewardedVideoAdPlayEnd */
    void c(b_2 info);

    /** onRewardedVideoAdPlayFailed */
    void h(p error, b_2 info);

    /** onRewardedVideoAdClosed */
    void d(b_2 info);

    /** onReward */
    void e(b_2 info);

    /** onRewardedVideoAdPlayClicked */
    void f(b_2 info);
}
