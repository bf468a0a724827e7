// Stand-in for OkGo 3 (jeasonlzy, com.lzy.net:okgo, JitPack): com.lzy.okgo.model.Progress, how far a transfer has got.
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    public float fraction;
    public long totalSize;
    public long currentSize;
}
