// Stand-in for the AgentWeb library's AgentWebConfig: switches on WebView debugging.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
