/*
 * Holds typed references to the eleven child views of a row layout rooted at a LinearLayout.
 * Callers either call inflate, which loads the layout and passes its root to bind, or call bind
 * directly on a view they already have. bind looks up each child by ID in a fixed order and
 * constructs the binding only once every lookup has succeeded. Otherwise it throws, naming the
 * first ID that was absent. All references are final and set once in the private constructor, so a
 * binding always points at the views it was created from.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemResourceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clRight;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivResourceIcon;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvPushState;

    @NonNull
    public final TextView tvResourceName;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final View view;

    @NonNull
    public final View viewTop;

    private ItemResourceBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clRight, @NonNull ImageView ivMore,
            @NonNull ImageView ivResourceIcon, @NonNull ImageView ivShare,
            @NonNull ProgressBar progressBar, @NonNull TextView tvCreateTime,
            @NonNull TextView tvPushState, @NonNull TextView tvResourceName,
            @NonNull TextView tvSize, @NonNull View view, @NonNull View viewTop) {
        this.rootView = rootView;
        this.clRight = clRight;
        this.ivMore = ivMore;
        this.ivResourceIcon = ivResourceIcon;
        this.ivShare = ivShare;
        this.progressBar = progressBar;
        this.tvCreateTime = tvCreateTime;
        this.tvPushState = tvPushState;
        this.tvResourceName = tvResourceName;
        this.tvSize = tvSize;
        this.view = view;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater give the root layout params
        // suited to that parent without adding it. addView below then attaches it, which needs a
        // non-null parent and happens before bind runs, so a failed lookup still leaves the view
        // attached.
        View root = inflater.inflate(R.layout.item_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResourceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id is updated before each lookup, so after a break it holds the ID that was absent. For
        // example, if cl_right, iv_more and iv_ResourceIcon are found but iv_share is not, the
        // exception names iv_share and no later ID is searched.
        missingId: {
            id = R.id.cl_right;
            // findViewById searches rootView and all its descendants, and the assignment casts to
            // the declared type. A view with this ID but of another class throws
            // ClassCastException rather than reaching the missing-view path.
            ConstraintLayout clRight = rootView.findViewById(id);
            if (clRight == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_ResourceIcon;
            ImageView ivResourceIcon = rootView.findViewById(id);
            if (ivResourceIcon == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.mProgressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_CreateTime;
            TextView tvCreateTime = rootView.findViewById(id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_PushState;
            TextView tvPushState = rootView.findViewById(id);
            if (tvPushState == null) {
                break missingId;
            }

            id = R.id.tv_ResourceName;
            TextView tvResourceName = rootView.findViewById(id);
            if (tvResourceName == null) {
                break missingId;
            }

            id = R.id.tv_Size;
            TextView tvSize = rootView.findViewById(id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view_top;
            View viewTop = rootView.findViewById(id);
            if (viewTop == null) {
                break missingId;
            }

            // The root cast happens only after every child has been found, so a missing child is
            // reported before a root that is not a LinearLayout would throw ClassCastException.
            return new ItemResourceBinding((LinearLayout) rootView, clRight, ivMore, ivResourceIcon,
                    ivShare, progressBar, tvCreateTime, tvPushState, tvResourceName, tvSize, view,
                    viewTop);
        }
        // Only a break reaches here, since the block otherwise returns. getResourceName expands
        // the numeric ID into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
