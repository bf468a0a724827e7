/*
 * Wraps a layout whose root view is a SuperTextView, exposing it as both getRoot() and text.
 * inflate builds the view, and bind performs the null check and the cast.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemResourceFilterBinding implements ViewBinding {
    @NonNull
    private final SuperTextView rootView;

    @NonNull
    public final SuperTextView text;

    private ItemResourceFilterBinding(@NonNull SuperTextView rootView, @NonNull SuperTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public SuperTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResourceFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResourceFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false uses the parent for layout params only. When
        // attachToParent is true, addView runs before bind, so a failing cast still leaves the
        // view in the parent.
        View root = inflater.inflate(R.layout.item_resource_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResourceFilterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails this cast with ClassCastException, instead of the
        // NullPointerException thrown above.
        SuperTextView text = (SuperTextView) rootView;

        return new ItemResourceFilterBinding((SuperTextView) rootView, text);
    }
}
