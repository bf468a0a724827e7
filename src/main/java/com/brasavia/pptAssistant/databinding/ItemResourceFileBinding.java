/*
 * Binds a row layout rooted at a ConstraintLayout, holding typed references to fourteen child
 * views: three images, a progress bar, five SuperTextViews, four text views and a plain view.
 * Callers get an instance from inflate, which builds the view tree and forwards its root to bind,
 * or from bind on a view they already have. bind resolves the children one by one in a fixed order
 * and builds the object only when none is missing. The first absent ID ends the search and becomes
 * the exception message. All references are final and set once in the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemResourceFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivResourceIcon;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SuperTextView stvCancelShare;

    @NonNull
    public final SuperTextView stvDownload;

    @NonNull
    public final SuperTextView stvJoinBook;

    @NonNull
    public final SuperTextView stvOpen;

    @NonNull
    public final SuperTextView stvShare;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvContent3;

    @NonNull
    public final TextView tvResourceName;

    @NonNull
    public final View viewBottomLine;

    private ItemResourceFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
            @NonNull ImageView ivResourceIcon, @NonNull ImageView ivSelect,
            @NonNull ProgressBar progressBar, @NonNull SuperTextView stvCancelShare,
            @NonNull SuperTextView stvDownload, @NonNull SuperTextView stvJoinBook,
            @NonNull SuperTextView stvOpen, @NonNull SuperTextView stvShare,
            @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
            @NonNull TextView tvResourceName, @NonNull View viewBottomLine) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.ivResourceIcon = ivResourceIcon;
        this.ivSelect = ivSelect;
        this.progressBar = progressBar;
        this.stvCancelShare = stvCancelShare;
        this.stvDownload = stvDownload;
        this.stvJoinBook = stvJoinBook;
        this.stvOpen = stvOpen;
        this.stvShare = stvShare;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvResourceName = tvResourceName;
        this.viewBottomLine = viewBottomLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResourceFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root receives no parent-specific layout params and is never
        // attached; the caller adds it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResourceFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to generate layout params. Attachment is done by addView below,
        // which requires a non-null parent and runs before bind, so a lookup failure still leaves
        // the inflated view attached.
        View root = inflater.inflate(R.layout.item_resource_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResourceFileBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Because id is assigned before each findViewById, a break leaves it pointing at the
        // failing lookup. For example, if iv_more, iv_ResourceIcon and iv_select are present but
        // mProgressBar is absent, id is R.id.mProgressBar, the five SuperTextView lookups never
        // run, and the message names that resource.
        missingId: {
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

            id = R.id.iv_select;
            ImageView ivSelect = rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.mProgressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.stv_cancel_share;
            // The lookup is generic, so the result is cast to SuperTextView on assignment. A view
            // with this ID of another type throws ClassCastException instead of taking the
            // missing-view path.
            SuperTextView stvCancelShare = rootView.findViewById(id);
            if (stvCancelShare == null) {
                break missingId;
            }

            id = R.id.stv_download;
            SuperTextView stvDownload = rootView.findViewById(id);
            if (stvDownload == null) {
                break missingId;
            }

            id = R.id.stv_join_book;
            SuperTextView stvJoinBook = rootView.findViewById(id);
            if (stvJoinBook == null) {
                break missingId;
            }

            id = R.id.stv_open;
            SuperTextView stvOpen = rootView.findViewById(id);
            if (stvOpen == null) {
                break missingId;
            }

            id = R.id.stv_share;
            SuperTextView stvShare = rootView.findViewById(id);
            if (stvShare == null) {
                break missingId;
            }

            // tv_content_1, tv_content_2 and tv_content_3 are resolved in that order, so if
            // several are missing the message only ever names the lowest-numbered one.
            id = R.id.tv_content_1;
            TextView tvContent1 = rootView.findViewById(id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tv_content_2;
            TextView tvContent2 = rootView.findViewById(id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_content_3;
            TextView tvContent3 = rootView.findViewById(id);
            if (tvContent3 == null) {
                break missingId;
            }

            id = R.id.tv_ResourceName;
            TextView tvResourceName = rootView.findViewById(id);
            if (tvResourceName == null) {
                break missingId;
            }

            id = R.id.view_bottom_line;
            View viewBottomLine = rootView.findViewById(id);
            if (viewBottomLine == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all fourteen children are found, so a
            // missing child is reported ahead of a wrong root type.
            return new ItemResourceFileBinding((ConstraintLayout) rootView, ivMore, ivResourceIcon,
                    ivSelect, progressBar, stvCancelShare, stvDownload, stvJoinBook, stvOpen,
                    stvShare, tvContent1, tvContent2, tvContent3, tvResourceName, viewBottomLine);
        }
        // Reached only through a break. getResourceName converts the numeric id into its
        // package:type/name string, so the message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
