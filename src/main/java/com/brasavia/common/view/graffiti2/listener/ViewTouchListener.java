package com.brasavia.common.view.graffiti2.listener;

import android.view.View;

/**
 * Single callback receiving the pressed View and the x and y of the press.
 */
public interface ViewTouchListener {

    void onViewPress(View view, float x, float y);
}
