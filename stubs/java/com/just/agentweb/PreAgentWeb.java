// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): PreAgentWeb, a created AgentWeb that has not
// loaded its first page yet.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb mAgentWeb;
    private boolean isReady;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        isReady = true;
        return this;
    }

    public AgentWeb go(String url) {
        if (!isReady) ready();
        mAgentWeb.getUrlLoader().loadUrl(url);
        return mAgentWeb;
    }
}
