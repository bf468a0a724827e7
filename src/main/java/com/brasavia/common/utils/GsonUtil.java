/*
 * Wraps one Gson instance, built once with HTML escaping turned off, behind static helpers. Writes
 * go straight to Gson. Every read ends in fromJson(String, Type), which also logs a warning
 * through LogUtils when parsing fails. The list and map helpers only build the full generic Type
 * before making that call.
 */
package com.brasavia.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * One shared Gson. Every read returns null for null, empty or unparsable JSON instead of throwing.
 */
public final class GsonUtil {

    private static final GsonUtil INSTANCE = new GsonUtil();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private GsonUtil() {
    }

    public static GsonUtil getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Gson writes a null object as the text "null".
     */
    public static String toJson(Object object) {
        return INSTANCE.gson.toJson(object);
    }

    public static String jsonCreate(Object object) {
        return toJson(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return INSTANCE.gson.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            // Failures are logged as warnings and turned into null, so callers only need to check
            // the result for null.
            LogUtils.w("GsonUtil", "fromJson failed: " + e.getMessage());
            return null;
        }
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime. With a plain List type, Gson would fill
        // the list with its own generic maps instead of clazz objects.
        return fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> json2List(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static Map<String, Object> fromJsonMap(String json) {
        // Values follow Gson's default Object mapping: JSON numbers come back as Double, so 3
        // reads as 3.0, and nested objects come back as maps.
        return fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public static Map<String, Object> jsonToMap(String json) {
        return fromJsonMap(json);
    }
}
