package com.brasavia.pptAssistant.homework.choose;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.choose.tiku.bean.YQTikuQuesModel;
import com.brasavia.pptAssistant.homework.choose.view.QuestionView;
import com.brasavia.pptAssistant.homework.entity.ITikuQuesModel;
import com.brasavia.pptAssistant.homework.report.entity.JYTiKuQuesModel;
import com.brasavia.pptAssistant.homework.tiku.HomeWorkTikuHelper;

import java.util.List;

/**
 * Lists question models from two sources and renders each one by its concrete type. Items of any
 * other ITikuQuesModel subtype get only the list state and the two helper.b calls, with no
 * selection state or content.
 */
public class ChooseQuestionAdapter extends BaseQuickAdapter<ITikuQuesModel, BaseViewHolder> {
    private final String tag;

    public ChooseQuestionAdapter(@Nullable List<ITikuQuesModel> data, String tag) {
        super(R.layout.item_tiku_question, data);
        this.tag = tag;
    }

    public boolean isSelectAll() {
        // An empty list never counts as all selected, so a select-all control stays off while
        // nothing is loaded.
        if (getData().size() < 1) {
            return false;
        }
        boolean isSelectAll = true;
        for (ITikuQuesModel questionModel : getData()) {
            if (!questionModel.isSelected()) {
                isSelectAll = false;
            }
        }
        return isSelectAll;
    }

    /**
     * Resets every item: it is selected only when its ID equals the ID of some entry in
     * selectedQuesList, otherwise it is cleared, so items dropped from that list become
     * unselected. The cost is items times selected entries, and selectedQuesList must not be null.
     */
    public void refreshSelectState(List<ITikuQuesModel> selectedQuesList) {
        for (ITikuQuesModel questionModel : getData()) {
            boolean select = false;
            for (ITikuQuesModel iTikuQuesModel : selectedQuesList) {
                // The selected entry's ID is the receiver of equals, so a null ID there throws; a
                // null ID on a list item only compares unequal.
                if (iTikuQuesModel.getID().equals(questionModel.getID())) {
                    select = true;
                }
            }
            questionModel.setSelected(select);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ITikuQuesModel item) {
        QuestionView questionView = helper.getView(R.id.questionView);
        questionView.setListState(false, false);
        helper.addOnClickListener(R.id.rl_bottom);
        helper.addOnClickListener(R.id.questionView);
        if (item instanceof YQTikuQuesModel) {
            YQTikuQuesModel yqTikuQuesModel = (YQTikuQuesModel) item;
            questionView.setSelect(yqTikuQuesModel.isSelected());
            questionView.setType(HomeWorkTikuHelper.getYQAndSchoolQuesName(yqTikuQuesModel));
            questionView.setDifficulty(false, yqTikuQuesModel.getData().getDifficulty());
            // The row's tag holds the model it last loaded web content for. The check is by
            // reference, so rebinding the same instance, for example after a selection change,
            // skips reloading the HTML. An equal but different instance, or a recycled row tagged
            // with another model, reloads it.
            if (helper.itemView.getTag() != null && helper.itemView.getTag() == yqTikuQuesModel) {
            } else {
                questionView.showWebContent(yqTikuQuesModel.getData().getHtml(), GsonUtil.toJson(yqTikuQuesModel.getData()), tag);
                helper.itemView.setTag(yqTikuQuesModel);
            }
        } else if (item instanceof JYTiKuQuesModel) {
            JYTiKuQuesModel jyTikuQuesModel = (JYTiKuQuesModel) item;
            questionView.setSelect(jyTikuQuesModel.isSelected());
            questionView.setType(HomeWorkTikuHelper.getJyeooQuesType(jyTikuQuesModel.getCate()).getJyeooTypeName());
            questionView.setDifficulty(true, jyTikuQuesModel.getDegree());
            // Same content-reuse check as for the other source.
            if (helper.itemView.getTag() != null && helper.itemView.getTag() == jyTikuQuesModel) {
            } else {
                questionView.showJYWebContent(jyTikuQuesModel.createWebObject(1, 0), tag);
                helper.itemView.setTag(jyTikuQuesModel);
            }
        }

    }
}
