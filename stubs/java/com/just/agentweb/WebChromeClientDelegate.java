// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): WebChromeClientDelegate, a WebChromeClient that
// passes every callback on to the next client in the chain.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Only the callbacks overridden below reach the delegate; onShowCustomView, onHideCustomView,
 * onCreateWindow, onConsoleMessage and the rest keep WebChromeClient's defaults in this stub,
 * whereas AgentWeb's delegate passes them on as well.
 */
public class WebChromeClientDelegate extends WebChromeClient {
    private WebChromeClient mDelegate;

    WebChromeClientDelegate(WebChromeClient client) {
        mDelegate = client;
    }

    void setDelegate(WebChromeClient delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mDelegate != null) mDelegate.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mDelegate != null) mDelegate.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return mDelegate != null ? mDelegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return mDelegate != null ? mDelegate.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return mDelegate != null ? mDelegate.onJsPrompt(view, url, message, defaultValue, result)
                : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (mDelegate != null) mDelegate.onGeolocationPermissionsShowPrompt(origin, callback);
        else super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (mDelegate != null) mDelegate.onPermissionRequest(request);
        else super.onPermissionRequest(request);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return mDelegate != null ? mDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
