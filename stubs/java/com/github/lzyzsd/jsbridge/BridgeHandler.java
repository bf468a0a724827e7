// Stand-in for JsBridge (lzyzsd, com.github.lzyzsd.jsbridge): BridgeHandler, native code a page calls by name; it may answer through the CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
