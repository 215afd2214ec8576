// Stand-in for the TopOn/AnyThink ad SDK's ATBannerView: an empty banner frame whose loads answer no fill unless a test turned fill on.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import b.a.d.b.n;

public class ATBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    private b_2 listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** destroy: no callback reaches the listener afterwards */
    public void n() {
        listener = null;
        removeAllViews();
    }

    /** loadAd: a filled banner is loaded and shown at once */
    public void p() {
        // No request goes out and no ad view is added; the fill switch in n decides after a fixed
        // delay.
        handler.postDelayed(() -> {
            if (listener == null) {
                return;
            }
            if (n.isTestFill()) {
                listener.h();
                listener.e(new b.a.d.b.b_2(placementId, "Banner"));
            } else {
                listener.c(new b.a.d.b.p("204", "no fill"));
            }
        }, n.ANSWER_DELAY_MS);
    }
}
