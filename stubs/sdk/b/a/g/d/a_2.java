// Stand-in for the TopOn/AnyThink ad SDK's ATSplashAd (called as a_2): loads answer no fill unless a test turned fill on.
package b.a.g.d;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import b.a.d.b.n;
import b.a.d.b.p;

public class a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private b_2 listener;
    private boolean ready;

    /**
     * The third argument (mediation request info) is not used.
     */
    public a_2(Context context, String placementId, Object requestInfo, b_2 listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** isAdReady */
    public boolean c() {
        return ready;
    }

    /** loadAd */
    public void d() {
        // The real SDK requests a splash ad over the network; here the fill switch in n decides
        // after a fixed delay.
        handler.postDelayed(() -> {
            ready = n.isTestFill();
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onAdLoaded();
            } else {
                listener.e(new p("204", "no fill"));
            }
        }, n.ANSWER_DELAY_MS);
    }

    /** onDestory: no callback reaches the listener afterwards */
    public void e() {
        listener = null;
        ready = false;
    }

    /** show: the ad shows, and is dismissed on the next turn of the main looper */
    public void g(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        final b.a.d.b.b_2 info = new b.a.d.b.b_2(placementId, "Splash");
        handler.post(() -> {
            if (listener != null) {
                listener.a(info);
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.f(info);
                }
            });
        });
    }
}
