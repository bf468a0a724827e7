/*
 * Exposes a static debugging-tool API whose calls have no effect here. Every void method has an
 * empty body, isShowing always reports false and getTopActivity always returns null. No state is
 * kept between calls, so callers can invoke the methods in any order, including hide before show
 * or uninstall before install, without anything changing.
 */
package app.doraemon.build;

import android.app.Activity;
import android.app.Application;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.List;

import app.doraemon.build.plugin.Plugin;
import app.doraemon.build.plugin.tool.listener.ToolListener;

public class DebugTools {

    public static void init(Application application) {
    }

    public static void initWithPlugins(Application application, List<Plugin> plugins) {
    }

    public static void setDebug(boolean isDebug) {
    }

    public static void addImageLoader(RequestManagerRetriever imageLoader) {
    }

    public static void show() {
    }

    public static void hide() {
    }

    public static boolean isShowing() {
        return false;
    }

    public static void dismiss() {
    }

    public static void setListener(ToolListener listener) {
    }

    public static void setImageLoader(RequestManagerRetriever imageLoader) {
    }

    public static void install() {
    }

    public static void uninstall() {
    }

    public static Activity getTopActivity() {
        return null;
    }
}
