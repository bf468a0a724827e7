// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): PermissionInterceptor, asked before a page gets a permission (location, camera...);
// returning true refuses it.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
