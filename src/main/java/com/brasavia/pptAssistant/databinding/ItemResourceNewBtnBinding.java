/*
 * Binds a layout rooted at a ConstraintLayout that holds an icon image and a text view. inflate
 * creates the view and forwards the root to bind, which requires both children and throws, naming
 * the first missing one.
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

public final class ItemResourceNewBtnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivResourceIcon;

    @NonNull
    public final TextView tvNewFolder;

    private ItemResourceNewBtnBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivResourceIcon, @NonNull TextView tvNewFolder) {
        this.rootView = rootView;
        this.ivResourceIcon = ivResourceIcon;
        this.tvNewFolder = tvNewFolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResourceNewBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and does not attach, so the root comes back detached
        // and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResourceNewBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView so the binding is built from the same root either way.
        // With attachToParent true, the parent must be non-null.
        View root = inflater.inflate(R.layout.item_resource_new_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResourceNewBtnBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // If iv_ResourceIcon is missing, id stays at that ID and tv_new_folder is never searched,
        // so the message names iv_ResourceIcon.
        missingId: {
            id = R.id.iv_ResourceIcon;
            ImageView ivResourceIcon = rootView.findViewById(id);
            if (ivResourceIcon == null) {
                break missingId;
            }

            id = R.id.tv_new_folder;
            TextView tvNewFolder = rootView.findViewById(id);
            if (tvNewFolder == null) {
                break missingId;
            }

            return new ItemResourceNewBtnBinding((ConstraintLayout) rootView, ivResourceIcon,
                    tvNewFolder);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
