// Stand-in for the TopOn/AnyThink ad SDK's ATBannerListener (called as b_2).
package com.anythink.banner.api;

import b.a.d.b.p;

public interface b_2 {
    /** onBannerLoaded */
    void h();

    /** onBannerFailed */
    void c(p error);

    /** onBannerClicked */
    void b(b.a.d.b.b_2 info);

    /** onBannerShow */
    void e(b.a.d.b.b_2 info);

    /** onBannerClose */
    void g(b.a.d.b.b_2 info);

    /** onBannerAutoRefreshed */
    void f(b.a.d.b.b_2 info);

    /** onBannerAutoRefreshFail */
    void a(p error);
}
