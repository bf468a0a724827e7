// Stand-in for AgentWeb 4.x (Justson, com.just.agentweb): AgentWebConfig, library-wide helpers (here: clearing AgentWeb's disk cache).
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {
    static final String AGENTWEB_CACHE_PATCH = "agentweb-cache";

    /** Deletes the files AgentWeb cached on disk. */
    public static void clearDiskCache(Context context) {
        delete(new File(context.getCacheDir(), AGENTWEB_CACHE_PATCH));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
