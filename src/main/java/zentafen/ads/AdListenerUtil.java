/*
 * Holds one static bindListener entry point that takes a SimpleAdListener.
 */
package zentafen.ads;

public final class AdListenerUtil {
    public static void bindListener(final SimpleAdListener listener){
    }
}
