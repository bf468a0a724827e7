// Stand-in for OkGo 3 (jeasonlzy, com.lzy.net:okgo, JitPack): com.lzy.okgo.cookie.store.DBCookieStore, a cookie store that survives restarts
// (the library keeps a database table; this stand-in keeps the same per-host cookies in SharedPreferences).
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    private final SharedPreferences prefs;

    public DBCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        for (Cookie old : stored(url)) {
            boolean replaced = false;
            for (Cookie cookie : cookies) {
                if (cookie.name().equals(old.name()) && cookie.path().equals(old.path())) replaced = true;
            }
            if (!replaced) kept.add(old);
        }
        kept.addAll(cookies);
        Set<String> values = new LinkedHashSet<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : kept) {
            if (cookie.persistent() && cookie.expiresAt() < now) continue;
            values.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), values).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : stored(url)) {
            // Expired cookies are only skipped here and stay stored until the host's next
            // saveCookie drops them; OkGo's own DBCookieStore deletes an expired cookie from its
            // table while loading.
            if (cookie.expiresAt() >= now && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    private List<Cookie> stored(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String value : prefs.getStringSet(url.host(), new LinkedHashSet<String>())) {
            Cookie cookie = Cookie.parse(url, value);
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }
}
