package com.brasavia.common.view.graffiti2.listener;

/**
 * Single callback receiving an action code with the x and y coordinates.
 */
public interface PointerListener {

    void onPointerAction(int action, float x, float y);
}
