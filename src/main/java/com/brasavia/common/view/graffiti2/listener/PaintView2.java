/*
 * Declares two no-argument callbacks, onRefresh and onReset, for an implementing view.
 */
package com.brasavia.common.view.graffiti2.listener;

public interface PaintView2 {

    void onRefresh();

    void onReset();
}
