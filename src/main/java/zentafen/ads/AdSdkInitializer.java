/*
 * Sets up libraries from a Context in a fixed order: Stetho, then Fresco, then four calls on class
 * n, with the app id and key passed to n.f.
 */
package zentafen.ads;

import android.content.Context;

import b.a.d.b.n;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;

public class AdSdkInitializer {
    public static void init(final Context context) {
        Stetho.initializeWithDefaults(context);
        Fresco.initialize(context);
        n.r(true);
        n.j(context);
        // 初始化SDK
        n.f(context, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        n.e();

    }
}
