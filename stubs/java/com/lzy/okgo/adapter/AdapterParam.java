// Stand-in for OkGo 3 (jeasonlzy, com.lzy.net:okgo, JitPack): com.lzy.okgo.adapter.AdapterParam, options for a CallAdapter.
package com.lzy.okgo.adapter;

public class AdapterParam {
    public boolean isAsync = true;
}
