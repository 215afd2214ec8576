// Stand-in for the AgentWeb library's DefaultWebClient: keeps non-web links inside the app and shows the error layout when the page fails.
package com.just.agentweb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    private final OpenOtherPageWays openOtherPageWays;
    private final boolean interceptUnknownUrl;
    private final int errorLayout;
    private final int errorClickId;

    public enum OpenOtherPageWays {
        DISALLOW
    }

    DefaultWebClient(OpenOtherPageWays openOtherPageWays, boolean interceptUnknownUrl, int errorLayout, int errorClickId) {
        this.openOtherPageWays = openOtherPageWays;
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.errorLayout = errorLayout;
        this.errorClickId = errorClickId;
    }

    /**
     * http and https load in the WebView. Other schemes are swallowed when unknown links are
     * intercepted or opening other apps is disallowed.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        // No link is ever passed to another app here, unlike AgentWeb's client, which hands tel:
        // and similar links to apps.
        return interceptUnknownUrl || openOtherPageWays == OpenOtherPageWays.DISALLOW;
    }

    /**
     * A failed main page is covered by the error layout; a click on it (or on the view with the
     * given id) removes it and reloads.
     */
    @Override
    public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
        // Only the API 23 error callback is overridden, unlike AgentWeb's client, so older devices
        // never show the error layout.
        if (!request.isForMainFrame() || errorLayout == 0 || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        final ViewGroup parent = (ViewGroup) view.getParent();
        final View errorView = LayoutInflater.from(view.getContext()).inflate(errorLayout, parent, false);
        View clickView = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
        if (clickView == null) {
            clickView = errorView;
        }
        clickView.setOnClickListener(v -> {
            parent.removeView(errorView);
            view.setVisibility(View.VISIBLE);
            view.reload();
        });
        view.setVisibility(View.GONE);
        parent.addView(errorView, parent.indexOfChild(view));
    }
}
