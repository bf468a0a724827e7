// Stand-in for JsBridge (lzyzsd, com.github.lzyzsd.jsbridge): BridgeWebView, a WebView whose pages get a
// window.WebViewJavascriptBridge (init, registerHandler, callHandler, send). Pages call the native
// BridgeHandlers registered by name; native code calls the page's handlers with callHandler; answers travel
// back through callbacks. Messages are JSON over a JavaScript interface.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=1,queue=[],defaultHandler=null;"
            + "function post(m){__JsBridgeNative.postMessage(JSON.stringify(m));}"
            + "function callHandler(name,data,cb){var id=null;if(cb){id='cb_'+(uid++)+'_'+Date.now();callbacks[id]=cb;}"
            + "post({handlerName:name,data:data,callbackId:id});}"
            + "function dispatch(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var respond=function(d){if(m.callbackId)post({responseId:m.callbackId,responseData:d});};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h)h(m.data,respond);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;var q=queue;queue=null;if(q)q.forEach(dispatch);},"
            + "send:function(data,cb){callHandler(null,data,cb);},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:callHandler,"
            + "_handleMessageFromNative:function(json){if(queue)queue.push(json);else dispatch(json);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This starts as null, so a page message with no handler name is dropped and its callback is
     * never answered until setDefaultHandler is called. The library starts with a default handler
     * that answers such messages.
     */
    private BridgeHandler defaultHandler;
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Page messages arrive through this JavaScript interface and are moved to the main thread.
        // The library instead has the page load a custom-scheme URL in a hidden iframe and reads
        // the queue in shouldOverrideUrlLoading.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(String json) {
                mainHandler.post(() -> handleMessage(json));
            }
        }, "__JsBridgeNative");
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    /** The handler for messages the page sends without a handler name. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) messageHandlers.put(handlerName, handler);
    }

    public void unregisterHandler(String handlerName) {
        messageHandlers.remove(handlerName);
    }

    /** Calls the page's handler [handlerName] with [data]; its answer goes to [callBack]. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException ignored) {
        }
        queueMessage(message.toString());
    }

    /** Sends [data] to the page's default handler. */
    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        callHandler(null, data, responseCallback);
    }

    void onPageLoading() {
        if (startupMessages == null) startupMessages = new ArrayList<>();
    }

    void onPageLoaded() {
        // The bridge script is inlined in this class, whereas the library loads it from a
        // JavaScript file in its assets.
        evaluateJavascript(BRIDGE_JS, null);
        List<String> pending = startupMessages;
        startupMessages = null;
        if (pending != null) for (String message : pending) dispatchMessage(message);
    }

    private void queueMessage(String json) {
        if (startupMessages != null) startupMessages.add(json);
        else dispatchMessage(json);
    }

    private void dispatchMessage(String json) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(json) + ");", null);
    }

    private void handleMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = str(message, "responseId");
            if (responseId != null) {
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) function.onCallBack(str(message, "responseData"));
                return;
            }
            String callbackId = str(message, "callbackId");
            CallBackFunction responder = data -> {
                if (callbackId == null) return;
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException ignored) {
                }
                queueMessage(response.toString());
            };
            String handlerName = str(message, "handlerName");
            BridgeHandler handler = handlerName != null ? messageHandlers.get(handlerName) : defaultHandler;
            if (handler != null) handler.handler(str(message, "data"), responder);
        } catch (JSONException ignored) {
        }
    }

    private static String str(JSONObject message, String key) {
        return message.isNull(key) ? null : message.optString(key);
    }
}
