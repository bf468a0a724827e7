// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): IAgentWebSettings, sets up a WebView's WebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings toSetting(WebView webView);

    T getWebSettings();
}
