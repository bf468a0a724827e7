// Stand-in for Mango (jelly-cai, com.jelly.mango), in the extended form this app calls: Mango collects the
// pictures, start position and viewer options, and open() starts ImageBrowseActivity with them.
package com.jelly.mango;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class Mango {

    static List<MultiplexImage> images;
    static int position;
    static String title = "";
    static int orientation = LinearLayout.VERTICAL;
    static boolean downloadEnable;
    static boolean fullScreen;
    static boolean showIndicator;
    static boolean showTitle;

    public static void open(Context context) {
        if (images == null) throw new IllegalAccessError("must set imageUrls");
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putParcelableArrayListExtra("images", new ArrayList<>(images));
        intent.putExtra("position", position);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Shows a save button that stores the current picture in the gallery. */
    public static void setDownloadEnable(boolean enable) {
        downloadEnable = enable;
    }

    /** Hides the status bar while the viewer is open. */
    public static void setFullScreen(boolean enable) {
        fullScreen = enable;
    }

    public static void setImages(List<MultiplexImage> list) {
        images = list == null ? null : new ArrayList<>(list);
    }

    /** LinearLayout.VERTICAL puts the title bar above the pictures, HORIZONTAL beside them. */
    public static void setOrientation(int value) {
        orientation = value;
    }

    public static void setPosition(int value) {
        position = value;
    }

    /** Shows "current/total" over the pictures. */
    public static void setShowIndicator(boolean show) {
        showIndicator = show;
    }

    /** Shows the title bar (back button and title). */
    public static void setShowTitle(boolean show) {
        showTitle = show;
    }

    public static void setTitle(String value) {
        title = value == null ? "" : value;
    }
}
