/*
 * Holds typed references to four child views of a layout rooted at a ConstraintLayout: an icon
 * image, a selection image, a Space and a title text view. inflate builds the view tree and passes
 * its root to bind. bind looks the children up in order and throws, naming the first missing ID,
 * unless all four exist.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemResourceFolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFolderIcon;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvFolderTitle;

    private ItemResourceFolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivFolderIcon, @NonNull ImageView ivSelect, @NonNull Space space,
            @NonNull TextView tvFolderTitle) {
        this.rootView = rootView;
        this.ivFolderIcon = ivFolderIcon;
        this.ivSelect = ivSelect;
        this.space = space;
        this.tvFolderTitle = tvFolderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResourceFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResourceFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only shapes the layout params. When
        // attachToParent is true, addView attaches the root before the lookups run, so the parent
        // must be non-null.
        View root = inflater.inflate(R.layout.item_resource_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResourceFolderBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // For example, if iv_folder_icon is found but iv_select is not, the break leaves id at
        // R.id.iv_select, and space and tv_folder_title are never searched.
        missingId: {
            id = R.id.iv_folder_icon;
            ImageView ivFolderIcon = rootView.findViewById(id);
            if (ivFolderIcon == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.space;
            // The Space is required like the other views, so its absence also stops bind even
            // though it shows nothing.
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_folder_title;
            TextView tvFolderTitle = rootView.findViewById(id);
            if (tvFolderTitle == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout is reached only when all four lookups succeed.
            return new ItemResourceFolderBinding((ConstraintLayout) rootView, ivFolderIcon, ivSelect,
                    space, tvFolderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
