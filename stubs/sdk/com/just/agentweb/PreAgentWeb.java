// Stand-in for the AgentWeb library's PreAgentWeb: the built page holder, waiting for its address.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        // AgentWeb's ready() sets the WebView up; nothing happens here.
        return this;
    }

    /**
     * Loads the url; a null or empty url leaves the page blank.
     */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            agentWeb.getWebCreator().getWebView().loadUrl(url);
        }
        return agentWeb;
    }
}
