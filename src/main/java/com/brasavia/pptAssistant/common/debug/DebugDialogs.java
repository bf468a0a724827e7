/*
 * Shows a model's toString in an alert dialog only when the resource database debug flag is on,
 * and tells the caller whether it did.
 */
package com.brasavia.pptAssistant.common.debug;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.brasavia.common.config.environment.EnvironmentConfig;
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel;

public class DebugDialogs {
    public static boolean showDebugInfo(Context context, ResourceModel data) {
        if (EnvironmentConfig.isResourceDbDebuggable()) {
            // data must be non-null when the flag is on, since its toString is called directly.
            new AlertDialog.Builder(context).setMessage(data.toString()).show();
            return true;
        }
        return false;
    }

    public static void hideDebugInfo(Context context) {
        if (!EnvironmentConfig.isResourceDbDebuggable()) {
        }
    }
}
