// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): DefaultWebClient, AgentWeb's own WebViewClient in
// front of the app's: http(s) pages load in the WebView, other schemes open other apps (DERECT), ask first
// (ASK) or are refused (DISALLOW); a failed main page shows the error layout until a reload succeeds.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClientDelegate {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private final Activity activity;
    private final AgentWeb agentWeb;
    private final OpenOtherPageWays openOtherPageWays;
    private final boolean interceptUnkownUrl;
    private boolean mainFrameError;

    DefaultWebClient(Activity activity, AgentWeb agentWeb, WebViewClient client, OpenOtherPageWays ways, boolean interceptUnkownUrl) {
        super(client);
        this.activity = activity;
        this.agentWeb = agentWeb;
        this.openOtherPageWays = ways;
        this.interceptUnkownUrl = interceptUnkownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(view, request.getUrl().toString()) || super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(view, url) || super.shouldOverrideUrlLoading(view, url);
    }

    /** True when [url] is not a web page: it is opened elsewhere, after asking, or refused. */
    private boolean handle(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:") || url.startsWith("about:")) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        boolean resolvable = intent.resolveActivity(activity.getPackageManager()) != null;
        if (!resolvable) return interceptUnkownUrl;
        if (openOtherPageWays == OpenOtherPageWays.DERECT) {
            activity.startActivity(intent);
        } else if (openOtherPageWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity).setMessage("是否打开其他应用？")
                    .setPositiveButton(android.R.string.ok, (d, w) -> activity.startActivity(intent))
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameError = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        agentWeb.showErrorView(mainFrameError);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (failingUrl != null && failingUrl.equals(view.getUrl())) mainFrameError = true;
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) mainFrameError = true;
        super.onReceivedError(view, request, error);
    }
}
