// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): JsAccessEntrace, runs JavaScript in the page and returns its result.
package com.just.agentweb;

import android.webkit.ValueCallback;

public interface JsAccessEntrace {
    void callJs(String js, ValueCallback<String> callback);

    void callJs(String js);
}
