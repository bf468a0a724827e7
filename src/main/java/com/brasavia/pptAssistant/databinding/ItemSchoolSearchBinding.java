/*
 * Binds a layout rooted at a ConstraintLayout with two text views, looked up by the IDs
 * tv_phase_name and tv_school_name. inflate builds the view and delegates to bind, which returns a
 * binding only when both views are found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemSchoolSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPhaseName;

    @NonNull
    public final TextView tvSchoolName;

    private ItemSchoolSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvPhaseName, @NonNull TextView tvSchoolName) {
        this.rootView = rootView;
        this.tvPhaseName = tvPhaseName;
        this.tvSchoolName = tvSchoolName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSchoolSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSchoolSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using the parent for layout params but attaching separately means bind always works on
        // the inflated root, whether or not it was added. addView needs a non-null parent.
        View root = inflater.inflate(R.layout.item_school_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSchoolSearchBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // If tv_phase_name exists but tv_school_name does not, id holds R.id.tv_school_name at the
        // break, and that name goes into the exception.
        missingId: {
            id = R.id.tv_phase_name;
            TextView tvPhaseName = rootView.findViewById(id);
            if (tvPhaseName == null) {
                break missingId;
            }

            id = R.id.tv_school_name;
            TextView tvSchoolName = rootView.findViewById(id);
            if (tvSchoolName == null) {
                break missingId;
            }

            return new ItemSchoolSearchBinding((ConstraintLayout) rootView, tvPhaseName,
                    tvSchoolName);
        }
        // Reached only by a break out of the labeled block. getResourceName converts the ID to its
        // full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
