// Stand-in for the TopOn/AnyThink ad SDK's ATSDK (called as n): init, debug switches, and the test-only fill switch.
package b.a.d.b;

import android.content.Context;
import android.util.Log;

public class n {
    private static final String TAG = "ATSDK";
    private static boolean networkLogDebug = false;
    private static volatile boolean testFill = false;
    /** A load answers after this many milliseconds, as a network round trip would. */
    public static final long ANSWER_DELAY_MS = 500;

    /**
     * Off by default, so every load answers no fill. Only a test turns it on.
     */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean isTestFill() {
        return testFill;
    }

    /** setNetworkLogDebug */
    public static void r(boolean debug) {
        networkLogDebug = debug;
    }

    /** integrationChecking */
    public static void j(Context context) {
        if (networkLogDebug) {
            Log.d(TAG, "integration check: no ad networks present");
        }
    }

    /** init */
    public static void f(Context context, String appId, String appKey) {
        // Init only logs, and only with debug on; the real SDK registers the app id and key.
        if (networkLogDebug) {
            Log.d(TAG, "init appId=" + appId);
        }
    }

    /** getSDKVersionName */
    public static String e() {
        return "stand-in";
    }
}
