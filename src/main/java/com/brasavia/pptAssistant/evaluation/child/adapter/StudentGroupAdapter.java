/*
 * Binds StudentGroupBean rows to the item_evaluation_student_group layout through
 * BaseQuickAdapter's convert callback. Each row shows its title, students text, praise and
 * improvement counts, and an image that Glide loads with a circle crop. When a bean carries a
 * pending temporary evaluation, convert shows a signed score, colours it, animates the row root
 * and then clears the evaluation. Selection state lives on the beans, not in the adapter. The
 * selection methods read that state back, or change it for every bean and refresh the whole list.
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
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity;
import com.brasavia.pptAssistant.evaluation.group.model.StudentGroupBean;

import java.util.ArrayList;
import java.util.List;

public class StudentGroupAdapter extends BaseQuickAdapter<StudentGroupBean, BaseViewHolder> {
    private boolean selectMode;

    public StudentGroupAdapter(@Nullable List<StudentGroupBean> data) {
        super(R.layout.item_evaluation_student_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentGroupBean item) {
        helper.setText(R.id.tv_GroupName, item.getTitle());
        // students is already a String, so String.valueOf shows it unchanged, or the text "null"
        // when it is null.
        helper.setText(R.id.tv_GroupMember, String.valueOf(item.getStudents()));
        helper.setText(R.id.tv_criticism_num, String.valueOf(item.getImpro()));
        helper.setText(R.id.tv_praise_num, String.valueOf(item.getPraise()));

        ImageView imageView = helper.getView(R.id.iv_avatar);
        Glide.with(mContext)
                .load(item.getImg())
                .apply(new RequestOptions().circleCrop())
                .into(imageView);

        // The flag is set on every bind, false as well as true, so a recycled view that last
        // showed a selected row does not keep its selected state.
        helper.getView(R.id.cl_root).setSelected(item.isSelected());
        // Stops any animation left on a recycled root before this bind may start a new one.
        helper.getView(R.id.cl_root).clearAnimation();
        if (item.getTempEvaluation() != null) {
            EvaluationScoreAnimator animator = new EvaluationScoreAnimator();
            // Only a score above zero counts as an addition; zero or negative shows "-". The
            // number shown comes from getScoreValue, not getScore, so a score of 2 shows "+"
            // followed by whatever getScoreValue returns.
            boolean isAdd = item.getTempEvaluation().getScore() > 0;
            helper.setText(R.id.tv_score, (isAdd ? "+" : "-") + item.getTempEvaluation().getScoreValue());
            animator.playScoreAnimation(helper.getView(R.id.cl_root), isAdd, true);
            if (isAdd) {
                // Additions are shown in text_red and deductions in text_blue.
                helper.setTextColor(R.id.tv_score, mContext.getResources().getColor(R.color.text_red));
            } else {
                helper.setTextColor(R.id.tv_score, mContext.getResources().getColor(R.color.text_blue));
            }
            // Consumes the evaluation. A later rebind of this row, from scrolling or
            // notifyDataSetChanged, skips this block, so the animation runs once for each
            // evaluation set.
            item.setTempEvaluation(null);
        }
    }

    /**
     * 获取选中的条目
     *
     * @return {@link GroupEntity}
     */
    public ArrayList<GroupEntity> getSelectedItems() {
        // Builds new GroupEntity objects holding only id, title and img, in list order. Counts,
        // students and selection are not copied. Returns an empty list when nothing is selected.
        ArrayList<GroupEntity> selectedItems = new ArrayList<>();
        for (StudentGroupBean data : mData) {
            if (data.isSelected()) {
                GroupEntity item = new GroupEntity();
                item.setId(data.getId());
                item.setTitle(data.getTitle());
                item.setImg(data.getImg());
                selectedItems.add(item);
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
        // Walks the same list with the same test as getSelectedItems, so it always matches that
        // list's size.
        int selectedCount = 0;
        for (StudentGroupBean data : mData) {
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
        // Changes the beans first, then calls notifyDataSetChanged so that every bound row re-runs
        // convert and picks up the new selected flag.
        for (StudentGroupBean data : mData) {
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
        // The whole list is refreshed even when the value does not change.
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }
}
