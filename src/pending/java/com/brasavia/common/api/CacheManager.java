/*
 * A static clearCache passes the application object to one external static call.
 */
package com.brasavia.common.api;

import com.brasavia.common.utils.Utils;

public class CacheManager {

    public static void clearCache() {
        e.c.a.b.e(Utils.getApp());
    }


}
