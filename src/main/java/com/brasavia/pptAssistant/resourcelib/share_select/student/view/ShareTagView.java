/*
 * A horizontal row of three scene tags in which one tag is always marked as chosen. A tap moves
 * the choice, and getSelectedTag turns the chosen position into the tag string that is sent with
 * the share.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.pptAssistant.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

/**
 * The scene a share is meant for, one of 课前/课中/课后; the share request sends it as tag 1, 2 or 3.
 */
public class ShareTagView extends LinearLayout {
    /**
     * Adapter position of the chosen tag, from 0 to 2. It starts on the first tag, so a tag is
     * chosen even if the user never taps one.
     */
    private int selected = 0;
    private final BaseQuickAdapter<String, BaseViewHolder> adapter =
            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_share_tag, Arrays.asList("课前", "课中", "课后")) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tagView, item);
                    // Each bound row compares its own position with selected, so the row's
                    // selected state follows the current choice.
                    helper.getView(R.id.tagView).setSelected(helper.getAdapterPosition() == selected);
                }
            };

    public ShareTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_resource_share_tag, this);
        RecyclerView rvType = findViewById(R.id.rv_type);
        rvType.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvType.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = position;
            // The whole list is rebound because two rows change: the newly chosen tag and the one
            // that was chosen before.
            adapter.notifyDataSetChanged();
        });
    }

    /** "1" before class, "2" in class, "3" after class. */
    public String getSelectedTag() {
        // For example, tapping 课中 sets position 1, which gives "2".
        return String.valueOf(selected + 1);
    }
}
