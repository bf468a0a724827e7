/*
 * Binds a layout consisting solely of a SuperTextView: inflate creates it, bind casts the root,
 * and getRoot() and text both return that same view.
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

public final class ItemSelectSchoolBookBinding implements ViewBinding {
    @NonNull
    private final SuperTextView rootView;

    @NonNull
    public final SuperTextView text;

    private ItemSelectSchoolBookBinding(@NonNull SuperTextView rootView,
            @NonNull SuperTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public SuperTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectSchoolBookBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectSchoolBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select_school_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectSchoolBookBinding bind(@NonNull View rootView) {
        // This explicit check throws a NullPointerException naming rootView before the cast. A
        // cast of null alone would succeed and store null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        SuperTextView text = (SuperTextView) rootView;

        return new ItemSelectSchoolBookBinding((SuperTextView) rootView, text);
    }
}
