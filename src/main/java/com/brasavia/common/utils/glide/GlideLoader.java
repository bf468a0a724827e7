/*
 * Static helpers that start Glide requests into an ImageView, each with one option set. The sets
 * are loading and error placeholders, a circle crop, a rotation, or rounded corners with or
 * without a centre crop. The two shared base RequestOptions are only handed out as clones, so
 * per-call changes never reach the shared copies. Several public methods are plain aliases that
 * forward to another helper.
 */
package com.brasavia.common.utils.glide;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brasavia.common.R;

/**
 * 类描述：Glide 封装使用
 */
public class GlideLoader {
    
    /**
     * Base options that show the loading image while fetching and the failed image on error;
     * callers get clones of it from getPlaceholderOptions.
     */
    private static RequestOptions placeholderOptions = new RequestOptions().placeholder(R.mipmap.img_loading).error(R.mipmap.img_failed);
    private static RequestOptions defaultOptions = new RequestOptions();

    public static void loadResource(ImageView imageView, @DrawableRes int resId, int radius) {
        // Resource loads use the empty default options, so no placeholder or error image is set,
        // only the crop and the corners.
        Glide.with(imageView).load(resId).apply(withRoundedCorners(getDefaultOptions(), radius)).into(imageView);
    }

    private static RequestOptions withRoundedCorners(RequestOptions options, int radius) {
        // MultiTransformation applies CenterCrop first and then RoundedCorners to the output of CenterCrop.
        return options.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)));
    }

    public static void loadUrl(ImageView imageView, String resource) {
        // circleCrop is added to a clone, so the shared placeholder base never gains a crop.
        Glide.with(imageView).load(resource).apply(getPlaceholderOptions().circleCrop()).into(imageView);
    }

    /**
     * RequestOptions methods change the object they are called on, so cloning here keeps later
     * transform or circleCrop calls from altering the base used by every other request.
     */
    public static RequestOptions getPlaceholderOptions() {
        return placeholderOptions.clone();
    }

    public static RequestOptions getDefaultOptions() {
        return defaultOptions.clone();
    }

    public static RequestOptions defaultOptions() {
        return getDefaultOptions();
    }

    public static RequestOptions getRequestOptions() {
        return getDefaultOptions();
    }

    public static void loadImage(ImageView imageView, String resource) {
        loadUrlWithPlaceholder(imageView, resource);
    }

    public static void loadRoundedImage(ImageView imageView, String resource, int radius) {
        loadUrlRounded(imageView, resource, radius);
    }

    public static void loadUrlWithPlaceholder(ImageView imageView, String resource) {
        Glide.with(imageView).load(resource).apply(getPlaceholderOptions()).into(imageView);
    }

    public static void loadUrlRotated(ImageView imageView, String resource, float angle) {
        Glide.with(imageView).load(resource).apply(getPlaceholderOptions().transform(new RotateTransformation(angle))).into(imageView);
    }

    public static void loadUrlRounded(ImageView imageView, String resource, int radius) {
        // Starts from a fresh RequestOptions, so unlike loadUrlWithRadius there is no placeholder
        // or error image. The corners come from RoundedTransformation, which also draws a border.
        Glide.with(imageView).load(resource).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedTransformation(radius)))).into(imageView);
    }

    public static void loadUrlWithRadius(ImageView imageView, String resource, int radius) {
        Glide.with(imageView).load(resource).apply(withRoundedCorners(getPlaceholderOptions(), radius)).into(imageView);
    }

    public static void loadUrlCropped(ImageView imageView, String resource, int radius) {
        // Only RoundedCorners is applied here, without CenterCrop.
        Glide.with(imageView).load(resource).apply(getPlaceholderOptions().transform(new RoundedCorners(radius))).into(imageView);
    }
}
