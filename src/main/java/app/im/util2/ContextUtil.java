/*
 * Returns the application-level context for any context: an Application comes back as is, anything
 * else goes through getApplicationContext, and null throws IllegalArgumentException.
 */
package app.im.util2;

import android.app.Application;
import android.content.Context;

/**
 * 提供获取application context的功能。
 *
 */
public class ContextUtil {

    /**
     * 获取Application级别上下文
     *
     * @param context
     * @return
     */
    public static Context getAppContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null!");
        }
        if (context instanceof Application) {
            return context;
        } else {
            return context.getApplicationContext();
        }
    }

}
