/*
 * Adds an ImageView extension that passes the view and URL to GlideLoader.loadUrlWithPlaceholder.
 */
package com.brasavia.common.utils.glide

import android.widget.ImageView

fun ImageView.loadImage(url: String) {
    GlideLoader.loadUrlWithPlaceholder(this, url)
}
