/*
 * A Robolectric shadow of WebView that replaces the static setWebContentsDebuggingEnabled and
 * keeps the last value passed, so a test can read it after pages load.
 */
package com.norlebex.jiemeng;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Records whether a page switched WebView debugging on. */
@Implements(WebView.class)
public class DebuggingWebView extends ShadowWebView {
    /**
     * Static because the replaced method is static; it stays false until some call passes true.
     */
    static boolean debugging;

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        debugging = enabled;
    }
}
