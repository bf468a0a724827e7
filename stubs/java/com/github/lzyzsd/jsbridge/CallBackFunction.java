// Stand-in for JsBridge (lzyzsd, com.github.lzyzsd.jsbridge): CallBackFunction, carries an answer (to the page, or from it) back to whoever asked.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
