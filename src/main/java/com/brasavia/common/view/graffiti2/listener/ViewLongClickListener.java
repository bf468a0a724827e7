package com.brasavia.common.view.graffiti2.listener;

import android.view.View;

/**
 * Single callback taking the long-pressed View and returning a boolean result.
 */
public interface ViewLongClickListener {

    boolean onLongClick(View view);
}
