/*
 * Writes debug logs only while the public static enabled flag is true, with a fixed prefix added
 * to every tag.
 */
package zentafen.ads;

import android.util.Log;

public class Logger {
    private static final String TAG_PREFIX = "Totoro>>>>ad>>>>";

    public static boolean enabled = true;

    public static void log(String tag, String msg) {
        if(enabled){
            Log.d(TAG_PREFIX + tag, msg);
        }
    }
}
