// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): IUrlLoader, loads, reloads and stops pages in AgentWeb's WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();

    void stopLoading();
}
