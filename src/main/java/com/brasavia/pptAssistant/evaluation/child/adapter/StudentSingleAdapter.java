/*
 * Binds StudentEntity rows to the item_evaluation_student_single layout through convert, showing
 * the real name, praise and improvement counts and a circle-cropped avatar from Glide. As in the
 * group list, a pending temporary evaluation becomes a signed, coloured score with an animation on
 * the row root, and is then cleared so it plays once. Selection lives on each entity.
 * getSelectedItems returns the adapter's own entity objects rather than copies, so changing them
 * also changes what the list shows on its next bind.
 */
package com.brasavia.pptAssistant.evaluation.child.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.evaluation.EvaluationScoreAnimator;
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity;

import java.util.ArrayList;
import java.util.List;

public class StudentSingleAdapter extends BaseQuickAdapter<StudentEntity, BaseViewHolder> {
    private boolean selectMode;

    public StudentSingleAdapter(@Nullable List<StudentEntity> data) {
        super(R.layout.item_evaluation_student_single, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentEntity item) {
        helper.setText(R.id.tv_name, item.getRealname());
        helper.setText(R.id.tv_praise_num, String.valueOf(item.getPraise()));
        helper.setText(R.id.tv_criticism_num, String.valueOf(item.getImpro()));

        ImageView imageView = helper.getView(R.id.iv_avatar);
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().circleCrop())
                .into(imageView);

        // Sets the flag on every bind so a recycled view does not keep the previous row's
        // selection.
        helper.getView(R.id.cl_root).setSelected(item.isSelected());

        if (item.getTempEvaluation() != null) {
            EvaluationScoreAnimator animator = new EvaluationScoreAnimator();
            // Only a score above zero counts as an addition. A score of zero or less gets a "-"
            // prefix, and the shown number comes from getScoreValue.
            boolean isAdd = item.getTempEvaluation().getScore() > 0;
            helper.setText(R.id.tv_score, (isAdd ? "+" : "-") + item.getTempEvaluation().getScoreValue());
            // The third argument is false here, while the group list passes true.
            animator.playScoreAnimation(helper.getView(R.id.cl_root), isAdd, false);
            if (isAdd) {
                helper.setTextColor(R.id.tv_score, mContext.getResources().getColor(R.color.text_red));
            } else {
                helper.setTextColor(R.id.tv_score, mContext.getResources().getColor(R.color.text_blue));
            }
            // Clearing the evaluation after starting the animation stops it from replaying when
            // this row is bound again.
            item.setTempEvaluation(null);
        }
    }

    /**
     * 获取选中的条目
     *
     * @return {@link StudentEntity}
     */
    public ArrayList<StudentEntity> getSelectedItems() {
        // Adds the entity references themselves, in list order, and returns an empty list if none
        // are selected.
        ArrayList<StudentEntity> selectedItems = new ArrayList<>();
        for (StudentEntity data : mData) {
            if (data.isSelected()) {
                selectedItems.add(data);
            }
        }
        return selectedItems;
    }

    /**
     * 获取选中条目个数
     *
     * @return 个数
     */
    public int getSelectedCount() {
        int selectedCount = 0;
        for (StudentEntity data : mData) {
            if (data.isSelected()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * 是否选择模式
     *
     * @return 是否
     */
    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * 选择/取消所有
     *
     * @param isSelected 是否
     */
    public void selectAll(boolean isSelected) {
        // Marks every entity and then refreshes all rows so convert applies the new state.
        for (StudentEntity data : mData) {
            data.setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选择模式
     *
     * @param selectMode 是否
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }
}
