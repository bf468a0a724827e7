/*
 * Collects styled text in a SpannableStringBuilder, holding the latest piece back as pending along
 * with the style fields set since. Each append or create flushes first: the pending piece is
 * appended, its spans are set, and every style field is reset, so a style never carries over to
 * the next piece. Styles set before the first append land on the first piece, because nothing
 * resets them until a flush.
 */
package com.brasavia.common.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: each setter styles the piece appended just before it.
 * create() returns the text and, when built with(textView), also shows it there.
 */
public final class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private CharSequence pending;
    private int foregroundColor;
    private boolean hasForegroundColor;
    /**
     * -1 means no size was set; flush then adds no size span and resets the field back to -1.
     */
    private int fontSize = -1;
    private boolean bold;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        flush();
        pending = text == null ? "" : text;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        hasForegroundColor = true;
        return this;
    }

    /**
     * The size in pixels.
     */
    public SpanUtils setFontSize(int size) {
        fontSize = size;
        return this;
    }

    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    public SpanUtils bold() {
        return setBold();
    }

    /**
     * Each call returns the same builder, so a later create adds only what was appended since the
     * last one.
     */
    public SpannableStringBuilder create() {
        flush();
        if (textView != null) textView.setText(builder);
        return builder;
    }

    private void flush() {
        if (pending == null) return;
        // Example: with "ab" already built and "cd" pending, start is 2 and end is 4, so the spans
        // cover only "cd".
        int start = builder.length();
        builder.append(pending);
        int end = builder.length();
        if (hasForegroundColor) builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (fontSize != -1) builder.setSpan(new AbsoluteSizeSpan(fontSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pending = null;
        hasForegroundColor = false;
        fontSize = -1;
        bold = false;
    }
}
