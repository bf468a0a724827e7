// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): JsInterfaceHolder, adds Java objects to the page as JavaScript interfaces.
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String k, Object v);
}
