// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): MiddlewareWebChromeBase, a WebChromeClient placed in front of AgentWeb's own chrome client; what
// it does not handle goes on to the next one.
package com.just.agentweb;

public class MiddlewareWebChromeBase extends WebChromeClientDelegate {
    public MiddlewareWebChromeBase() {
        super(null);
    }
}
