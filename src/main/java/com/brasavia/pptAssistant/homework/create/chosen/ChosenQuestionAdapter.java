/*
 * Binds a sectioned list of chosen homework questions. Header rows carry a BigQuesBean and show
 * its title, question count and full score. Item rows carry a SmallQuesBean: its bigIndex finds
 * the parent in homeWork and its question id finds the model in tikuQuesModels. That model then
 * fills a QuestionView, whose content loads into a pooled web view grouped under webTag. Audio
 * play and stop requests are posted on EventBus as IntHolder positions. release() stops audio and
 * recycles every web view under webTag, so call it when the list is done.
 */
package com.brasavia.pptAssistant.homework.create.chosen;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper;
import com.brasavia.pptAssistant.homework.cache.question.JyeooTypeChecker;
import com.brasavia.pptAssistant.homework.cache.question.QuesBeanBuilder;
import com.brasavia.pptAssistant.homework.create.choose.view.IntHolder;
import com.brasavia.pptAssistant.homework.create.choose.view.QuestionView;
import com.brasavia.pptAssistant.homework.create.chosen.model.HomeWorkTikuQuesItemModel;
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean;
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean;
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel;
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel;
import com.brasavia.pptAssistant.homework.view.TiKuWebViewPool;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ChosenQuestionAdapter extends BaseSectionQuickAdapter<HomeWorkTikuQuesItemModel<?>, BaseViewHolder> {
    /**
     * Shared by every row's web view, so release() can recycle all of them with one tag.
     */
    private final String webTag;
    private List<BaseTikuQuesModel> tikuQuesModels;
    private boolean isCompleted;
    private boolean isReadOnly;
    private HomeWorkBean homeWork;

    public ChosenQuestionAdapter(String webTag, boolean isCompleted, boolean isReadOnly, HomeWorkBean homeWork, List<BaseTikuQuesModel> tikuQuesModels, @Nullable List<HomeWorkTikuQuesItemModel<?>> list) {
        super(R.layout.item_tiku_question, R.layout.item_tiku_question_header, list);
        this.webTag = webTag;
        this.tikuQuesModels = tikuQuesModels;
        this.isCompleted = isCompleted;
        this.isReadOnly = isReadOnly;
        this.homeWork = homeWork;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, HomeWorkTikuQuesItemModel item) {
        SmallQuesBean smallItem = (SmallQuesBean) item.t;
        //bigQuesBead是大题信息，smallItem是小题信息
        BigQuesBean bigQuesBead = homeWork.getQuesdatas().get(smallItem.getBigIndex());
        BaseTikuQuesModel qm = QuesBeanBuilder.INSTANCE.findQuesById(smallItem.getQuestionId(), tikuQuesModels);
        if (qm == null || bigQuesBead == null) {
            return;
        }

        // Registers child clicks so the adapter's item-child click listener receives score, delete
        // and whole-question taps.
        helper.addOnClickListener(R.id.tv_score).addOnClickListener(R.id.tv_delete).addOnClickListener(R.id.questionView);

        final QuestionView questionView = helper.getView(R.id.questionView);
        // The list-mode top bar is always shown here; the bottom bar is hidden once the homework
        // is completed or the list is read-only.
        questionView.setListState(true, isCompleted || isReadOnly);
        questionView.setAudioTag(helper.getAdapterPosition());
        // The lambda reads the adapter position when audio plays, not when the row is bound, so it
        // stays correct after rows move.
        questionView.setAudioPlay(() -> playAudio(helper.getAdapterPosition()));
        if (qm instanceof YQTikuQuesModel) {
            YQTikuQuesModel yqModel = (YQTikuQuesModel) qm;
            questionView.setType(QuesBeanBuilder.INSTANCE.getTypeName(yqModel));
            questionView.setDifficulty(false, yqModel.getData().getDifficulty());
        } else if (qm instanceof JYTiKuQuesModel) {
            JYTiKuQuesModel jyModel = (JYTiKuQuesModel) qm;
            questionView.setType(JyeooTypeChecker.INSTANCE.findDataBeanByTypeId(jyModel.getCate()).getJyeooTypeName());
            // Jyeoo questions show their difficulty as a numeric value (true), while the YQ branch
            // passes false to show a level instead.
            questionView.setDifficulty(true, jyModel.getDegree());
        }
        questionView.setSort(String.valueOf(smallItem.getQuesort()));
        float score = smallItem.getScore();
        // The score is underlined, which marks it as editable, only when not read-only.
        questionView.setScore(!isReadOnly, HomeWorkHelper.INSTANCE.formatScoreText(score));
        // The same item object (reference equality) is already on this holder, so only the
        // metadata above is refreshed and the web content is not reloaded.
        if (helper.itemView.getTag() != null && helper.itemView.getTag() == item) {
            return;
        }

        if (qm instanceof YQTikuQuesModel) {
            YQTikuQuesModel yqModel = (YQTikuQuesModel) qm;
            questionView.showWebContent(yqModel.getData().getHtml(), GsonUtil.toJson(yqModel.getData()), webTag, yqModel.getData().isSchool());
        } else if (qm instanceof JYTiKuQuesModel) {
            JYTiKuQuesModel jyModel = (JYTiKuQuesModel) qm;
            // An empty option type uses style 0; otherwise the string is parsed, e.g. "2" gives
            // createWebObject(1, 2), and non-numeric text throws NumberFormatException.
            if (TextUtils.isEmpty(bigQuesBead.getOptiontype())) {
                questionView.showJYWebContent(jyModel.createWebObject(1, 0), webTag);
            } else {
                questionView.showJYWebContent(jyModel.createWebObject(1, Integer.parseInt(bigQuesBead.getOptiontype())), webTag);
            }
        }
        // The tag is set only after content loads, so an early return above leaves the old tag and
        // the next bind tries again.
        helper.itemView.setTag(item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeWorkTikuQuesItemModel item) {
        BigQuesBean bigQuesBean = (BigQuesBean) item.t;
        int quesize = bigQuesBean.getQuecount();
        // For a title "Choice" with 5 questions this builds "Choice(共5题，满分…分)". The spans below
        // run from the first "(" to the end, so a "(" inside the title would start the gray text
        // early.
        String sbBig = bigQuesBean.getTitle() + String.format(Locale.CHINA, "(共%s题，满分%s分)", quesize, HomeWorkHelper.INSTANCE.formatScoreText(bigQuesBean.getBigscore()));
        SpannableString spannableString = new SpannableString(sbBig);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_gray)), sbBig.indexOf("("), sbBig.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DimenUtils.getDimensionPx(mContext, R.dimen.sp_12)), sbBig.indexOf("("), sbBig.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_title, spannableString);
        // 显示隐藏编辑按钮
        helper.setGone(R.id.iv_edit, !isReadOnly);
        helper.addOnClickListener(R.id.iv_edit);
    }

    public void stopAudio() {
        // Posts -1, a position no adapter row can have.
        EventBus.getDefault().post(new IntHolder(-1));
    }

    public void playAudio(int position) {
        EventBus.getDefault().post(new IntHolder(position));
    }

    public void setHomeWorkBean(HomeWorkBean homeWork) {
        this.homeWork = homeWork;
        // Every row rebinds. Rows whose holder already shows the same item refresh only score,
        // type and sort, and keep their loaded web content.
        notifyDataSetChanged();
    }

    /**
     * Edit mode shows the score editing and delete buttons; preview hides them.
     */
    public void setEditMode(boolean isReadOnly) {
        // No notify happens here, so the new mode shows only on the next bind.
        this.isReadOnly = isReadOnly;
    }

    /**
     * Stops audio and returns this list's web views to the pool.
     */
    public void release() {
        // Audio stops before the web views go back to the pool.
        stopAudio();
        TiKuWebViewPool.getInstance().recycleByTag(webTag);
    }
}
