/*
 * Wraps SharedPreferences files behind a process-wide cache of stores, one per file name. Each
 * write is a single-key edit committed with apply. Each read passes straight through with the
 * caller's default. The alias factories and the typed put methods only forward to getInstance or
 * to the overloaded put.
 */
package com.brasavia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A named SharedPreferences file. Stores are cached by name; the default store is named after the
 * package. String reads return "" for an absent key unless a default is given.
 */
public final class KeyValueStore {

    /**
     * Entries are never removed, so asking for the same name always returns the same instance for
     * the life of the process.
     */
    private static final Map<String, KeyValueStore> STORES = new HashMap<>();
    private final SharedPreferences sp;

    private KeyValueStore(String name) {
        sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance(String name) {
        // Locking on the map keeps two threads that ask for a new name at once from building two
        // separate stores.
        synchronized (STORES) {
            KeyValueStore store = STORES.get(name);
            if (store == null) {
                store = new KeyValueStore(name);
                STORES.put(name, store);
            }
            return store;
        }
    }

    public static KeyValueStore getInstance() {
        return getInstance(Utils.getApp().getPackageName());
    }

    public static KeyValueStore getDefault() {
        return getInstance();
    }

    public static KeyValueStore open(String name) {
        return getInstance(name);
    }

    public static KeyValueStore getStore(String name) {
        return getInstance(name);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once, so a later read sees them, and writes to
        // disk in the background. Each put is its own edit.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // Reading a key with a different getter than the one its value was stored with, e.g.
        // getString after put(key, 5), throws ClassCastException.
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in this store's file only; other named stores are left untouched.
        sp.edit().clear().apply();
    }
}
