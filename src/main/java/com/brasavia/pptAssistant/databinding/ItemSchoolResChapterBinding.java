/*
 * Gives typed access to three views of a layout rooted at a ConstraintLayout: two images and a
 * title text view. inflate loads the layout and hands its root to bind. bind looks each child up
 * by ID and throws, naming the first absent one, so a returned binding always holds all three.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemSchoolResChapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imvIcon;

    @NonNull
    public final ImageView imvNext;

    @NonNull
    public final TextView tvTextbookTitle;

    private ItemSchoolResChapterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imvIcon, @NonNull ImageView imvNext,
            @NonNull TextView tvTextbookTitle) {
        this.rootView = rootView;
        this.imvIcon = imvIcon;
        this.imvNext = imvNext;
        this.tvTextbookTitle = tvTextbookTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSchoolResChapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchoolResChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent only for layout params. When attachToParent is true,
        // addView attaches the root, so the parent must be non-null, and bind runs afterwards.
        View root = inflater.inflate(R.layout.item_school_res_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchoolResChapterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Lookups run in the order imv_icon, imv_next, tv_textbook_title. If only the last is
        // missing, id is R.id.tv_textbook_title when the block is left, and the first two results
        // are dropped.
        missingId: {
            id = R.id.imv_icon;
            ImageView imvIcon = rootView.findViewById(id);
            if (imvIcon == null) {
                break missingId;
            }

            id = R.id.imv_next;
            ImageView imvNext = rootView.findViewById(id);
            if (imvNext == null) {
                break missingId;
            }

            id = R.id.tv_textbook_title;
            TextView tvTextbookTitle = rootView.findViewById(id);
            if (tvTextbookTitle == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a missing child is reported
            // before any ClassCastException from a root that is not a ConstraintLayout.
            return new ItemSchoolResChapterBinding((ConstraintLayout) rootView, imvIcon, imvNext,
                    tvTextbookTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
