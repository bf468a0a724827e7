// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): MiddlewareWebClientBase, a WebViewClient placed in front of AgentWeb's own client; what it does not
// handle goes on to the next one.
package com.just.agentweb;

public class MiddlewareWebClientBase extends WebViewClientDelegate {
    public MiddlewareWebClientBase() {
        super(null);
    }
}
