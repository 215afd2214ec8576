// Stand-in for the AgentWeb library's WebLifeCycle: passes the activity's pause, resume and destroy to the WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebLifeCycle {
    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        // AgentWeb's also pauses JavaScript timers of all WebViews; this does not.
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    /**
     * Stops loading, takes the WebView out of its parent and destroys it.
     */
    public void onDestroy() {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
