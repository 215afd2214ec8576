// Stand-in for the TopOn/AnyThink ad SDK's ATRewardVideoAd (called as a_2): loads answer no fill unless a test turned fill on.
package b.a.f.d;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.a.d.b.b_2;
import b.a.d.b.n;
import b.a.d.b.p;

public class a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private c_2 listener;
    private boolean ready;

    public a_2(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** setAdListener */
    public void l(c_2 listener) {
        this.listener = listener;
    }

    /** isAdReady */
    public boolean g() {
        return ready;
    }

    /** load */
    public void i() {
        // Nothing is fetched: the reply waits n.ANSWER_DELAY_MS and follows the static fill
        // switch, while the real SDK requests a video from its networks.
        handler.postDelayed(() -> {
            ready = n.isTestFill();
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.i();
            } else {
                listener.a(new p("204", "no fill"));
            }
        }, n.ANSWER_DELAY_MS);
    }

    /** show: the video plays to its end and earns the reward, then closes on the next turn of the main looper */
    public void n(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final b_2 info = new b_2(placementId, "RewardedVideo");
        handler.post(() -> {
            if (listener != null) {
                listener.g(info);
                listener.e(info);
                listener.c(info);
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.d(info);
                }
            });
        });
    }
}
