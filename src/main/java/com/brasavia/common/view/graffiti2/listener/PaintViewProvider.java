/*
 * Declares a single accessor that hands out a PaintView2 implementation.
 */
package com.brasavia.common.view.graffiti2.listener;

public interface PaintViewProvider {

    PaintView2 getPaintView();
}
