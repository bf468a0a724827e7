/*
 * Hosts four image buttons from view_more_selector and routes each click to the matching callback
 * on the listener, then reports the choice through ReportUtils with a material name. Without a
 * listener a click does nothing, not even the report.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.common.report.ReportUtils;
import com.brasavia.pptAssistant.R;

public class MoreSelectorView extends ConstraintLayout implements View.OnClickListener {
    private OnMoreSelectorListener listener;

    public interface OnMoreSelectorListener {
        void onPhotoSelected();

        void onAlbumSelected();

        void onCoursewareSelected();

        void onWhiteboardSelected();
    }

    public void setListener(OnMoreSelectorListener listener) {
        this.listener = listener;
    }

    public MoreSelectorView(Context context) {
        super(context);
        initViews(context);
    }

    public MoreSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MoreSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflates into this view itself, so the four images become its children; every constructor
     * calls this.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_more_selector, this);
        findViewById(R.id.img_photo).setOnClickListener(this);
        findViewById(R.id.img_album).setOnClickListener(this);
        findViewById(R.id.img_ppt).setOnClickListener(this);
        findViewById(R.id.img_white_broad).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Stays empty only for an id not listed below; each of the four handled images sets a
        // name.
        String material = "";
        int id = v.getId();
        if (id == R.id.img_photo) {
            listener.onPhotoSelected();
            material = "photo";
        } else if (id == R.id.img_album) {
            listener.onAlbumSelected();
            material = "album";
        } else if (id == R.id.img_ppt) {
            listener.onCoursewareSelected();
            material = "courseware";
        } else if (id == R.id.img_white_broad) {
            listener.onWhiteboardSelected();
            material = "wb";
        }
        // The format string holds escaped backslashes, so the text sent carries them literally: a
        // photo click gives {\"material\": \"photo\"}.
        ReportUtils.report("03", "009", "0044"
                , String.format("{\\\"material\\\": \\\"%s\\\"}", material));
    }
}
