// Stand-in for the JsBridge library's BridgeWebView: a WebView whose page sends messages to handlers kept by name and gets their answers back.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page calls window.WebViewJavascriptBridge.send(handlerName, data, callbackId). The handler
 * runs on the main thread, and its answer reaches the page as
 * window.onBridgeResponse(callbackId, data) when the page defines that function.
 */
public class BridgeWebView extends WebView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // The library instead injects a bridge script and carries messages through an intercepted
        // URL scheme; here the view itself is the page's JavaScript interface.
        addJavascriptInterface(this, "WebViewJavascriptBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * A message from the page, delivered on the main thread to the handler named, or to the
     * default handler when the name is empty or unknown. An empty callbackId wants no answer.
     */
    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(() -> {
            BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
            if (handler == null) {
                handler = defaultHandler;
            }
            if (handler != null) {
                handler.handler(data, answer -> respond(callbackId, answer));
            }
        });
    }

    private void respond(String callbackId, String answer) {
        if (callbackId == null || callbackId.isEmpty()) {
            return;
        }
        // The library answers through its injected script, while here the answer goes only to a
        // page function.
        final String script = "window.onBridgeResponse && window.onBridgeResponse("
                + JSONObject.quote(callbackId) + ", " + JSONObject.quote(answer) + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }
}
