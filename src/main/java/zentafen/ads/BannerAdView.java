/*
 * Wraps an AnyThink ATBannerView. Each constructor creates the view, sets the placement id, adds
 * the view to the given FrameLayout and installs an inline listener. That listener sets the shared
 * loaded flag, which isLoaded reports and show checks before making the view visible. The two
 * listener-taking constructors also forward show, close and loaded events, and on g the view
 * removes itself from its parent. destroy and pause pass through to the view and skip a null view.
 */
package zentafen.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.a.d.b.b_2;
import b.a.d.b.p;

import com.anythink.banner.api.ATBannerView;

public class BannerAdView {

    /**
     * Assigned only in the constructors, so the null checks below guard only against a value
     * cleared from outside this class.
     */
    ATBannerView bannerView;
    private final Context context;
    /**
     * Set true by the listener's h and false by c; it starts false, so show does nothing until h
     * has run.
     */
    private boolean loaded = false;

    /**
     * Gives the banner the full container width with wrapped height; this variant tells no outside
     * listener anything and only updates loaded or detaches the view.
     */
    public BannerAdView(final Context context, final String adId, FrameLayout flContainer) {
        this.context = context;
        bannerView = new ATBannerView(context);
        bannerView.setPlacementId(adId);

        flContainer.addView(bannerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        bannerView.setBannerAdListener(new com.anythink.banner.api.b_2() {
            @Override
            public void a(p adError) {

            }

            @Override
            public void c(p atAdError) {
                // Clears loaded and logs the placement id, the error's f() value and the pixel
                // width of 200dp, e.g. 550 on a screen with density 2.75.
                loaded = false;
                Logger.log("TopOnBannerAd","LoadError: " +"ADid: "+ adId + " " + atAdError.f() + "    width"+ dpToPx(200));
            }

            @Override
            public void b(b_2 entity) {

            }

            @Override
            public void e(b_2 entity) {

            }

            @Override
            public void f(b_2 entity) {

            }

            @Override
            public void g(b_2 entity) {
                // The view was added to flContainer, so it is detached through its parent's
                // removeView; a view with no parent is left alone.
                if (bannerView != null) {
                    if (bannerView.getParent() != null) {
                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    }
                }
            }

            @Override
            public void h() {
                loaded = true;
            }
        });

    }

    /**
     * Same layout as the first constructor, but forwards e, g and h to the listener; listener must
     * be non-null because no call on it is guarded.
     */
    public BannerAdView(final Context context, final String adId, FrameLayout flContainer, final SimpleAdListener listener) {
        this.context = context;
        bannerView = new ATBannerView(context);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        bannerView.setPlacementId(adId);

        flContainer.addView(bannerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        bannerView.setBannerAdListener(new com.anythink.banner.api.b_2() {
            @Override
            public void a(p adError) {

            }

            @Override
            public void c(p atAdError) {
                loaded = false;
                Logger.log("TopOnBannerAd","LoadError: " +"ADid: "+ adId + " " + atAdError.f() + "    width"+ dpToPx(200));
            }

            @Override
            public void b(b_2 entity) {

            }

            @Override
            public void e(b_2 entity) {
                listener.onAdShow();
            }

            @Override
            public void f(b_2 entity) {

            }

            @Override
            public void g(b_2 entity) {

                // The listener is told before the view leaves its parent.
                listener.onAdClose();

                if (bannerView != null) {
                    if (bannerView.getParent() != null) {
                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    }
                }
            }

            @Override
            public void h() {
                loaded = true;
                listener.onAdLoaded();
            }
        });

    }

    /**
     * Fixes the banner size instead of wrapping it: width is 85% of the screen width and height
     * 67% of that, e.g. a 1080px screen gives 918 x 615 (918 * 0.67 = 615.06, truncated).
     */
    public BannerAdView(final Context context, final String adId, FrameLayout flContainer,String adSize, final SimpleAdListener listener) {
        this.context = context;
        bannerView = new ATBannerView(context);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.85);
        bannerView.setPlacementId(adId);
        flContainer.addView(bannerView, new FrameLayout.LayoutParams(width,(int)(width * 0.67)));
        bannerView.setBannerAdListener(new com.anythink.banner.api.b_2() {
            @Override
            public void a(p adError) {

            }

            @Override
            public void c(p atAdError) {
                loaded = false;
                Logger.log("TopOnBannerAd","LoadError: " +"ADid: "+ adId + " " + atAdError.f() + "    width"+ dpToPx(200));
            }

            @Override
            public void b(b_2 entity) {

            }

            @Override
            public void e(b_2 entity) {
                listener.onAdShow();
            }

            @Override
            public void f(b_2 entity) {

            }

            @Override
            public void g(b_2 entity) {

                listener.onAdClose();

                if (bannerView != null) {
                    if (bannerView.getParent() != null) {
                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    }
                }
            }

            @Override
            public void h() {
                loaded = true;
                listener.onAdLoaded();
            }
        });

    }


    public void destroy() {
        if (bannerView != null)
            bannerView.n();
    }


    public void pause() {
        if (bannerView != null)
            bannerView.p();
    }

    /**
     * Rounds to nearest by adding 0.5 before the int cast: density 2.75 and 200dp give 550.5, cast
     * to 550; density 1.5 and 3dp give 4.5 + 0.5 = 5.
     */
    public int dpToPx(float dipValue) {

        return (int) (this.context.getResources().getDisplayMetrics().density * dipValue + 0.5f);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Makes the view visible only after h has marked a load; before that, or after c, the call
     * does nothing.
     */
    public void show() {
        if(bannerView != null){
            if(loaded){
                bannerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
