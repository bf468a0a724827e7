/*
 * Shows the students currently in a group as a simple list. Each row has a circular avatar, the
 * student's real name and a delete icon that is always visible. Every bind also gives the row a
 * 12dp left margin.
 */
package com.brasavia.pptAssistant.evaluation.group.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity;

import java.util.List;

public class GroupEditCurrentAdapter extends BaseQuickAdapter<StudentEntity, BaseViewHolder> {

    public GroupEditCurrentAdapter(@Nullable List<StudentEntity> data) {
        super(R.layout.item_group_student_with_delete, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentEntity item) {
        // Set on every bind, because this list always offers removal.
        helper.setVisible(R.id.img_delete, true);
        ImageView iconView = helper.getView(R.id.img_student_icon);
        // circleCrop trims the loaded avatar to a circle before it goes into the icon view.
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions()
                        .circleCrop())
                .into(iconView);
        helper.setText(R.id.tv_student_name, item.getRealname());
        // The cast assumes the row's layout params come from a RecyclerView. The margin is set
        // again on each bind, so recycled rows stay indented.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.leftMargin = DimenUtils.getDimenPx(mContext, R.dimen.dp_12);
        helper.itemView.setLayoutParams(layoutParams);
    }
}
