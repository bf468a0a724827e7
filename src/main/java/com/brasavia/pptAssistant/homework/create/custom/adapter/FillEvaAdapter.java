/*
 * Shows each blank of a fill-in question as one row, built from a right-answer JSON that
 * HomeWorkHelper.parseRightAnswer turns into a list of blanks, both at construction and in
 * setAnswerJson. Each row shows the label "空N", the blank's score and its answer, as plain text or
 * in a web view when any part of the answer holds a formula. Taps on the score, delete icon,
 * answer text and web view are only registered as child clicks, so the owning list handles edits.
 * readOnly and reviewMode both hide the delete icon, and readOnly also drops the underline on the
 * score.
 */
package com.brasavia.pptAssistant.homework.create.custom.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper;
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean;
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean;
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView;

import java.util.List;

public class FillEvaAdapter extends BaseQuickAdapter<FillEvaRightAnswerBean.AnswerBean, BaseViewHolder> {
    private boolean readOnly;
    private boolean reviewMode;

    public FillEvaAdapter(String answerJson, boolean readOnly, boolean reviewMode) {
        super(R.layout.item_home_work_custom_fill_eva_child, HomeWorkHelper.INSTANCE.parseRightAnswer(answerJson).getAnswer());
        this.readOnly = readOnly;
        this.reviewMode = reviewMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, FillEvaRightAnswerBean.AnswerBean item) {
        int pos = helper.getAdapterPosition(); //adapter索引
        // The delete icon needs at least two blanks and an editable, non-review row, so a lone
        // blank can never be removed from here; for example, with 1 blank the icon is hidden.
        helper.setVisible(R.id.iv_delete, (getData().size() > 1) && (!readOnly && !reviewMode));//设置删除按钮根据条件显示隐藏
        // Rows are recycled, so text mode is restored first; without this a row that last showed a
        // formula could keep the web view.
        helper.setVisible(R.id.mWebView, false);
        helper.setVisible(R.id.tv_answer, true);
        //设置填空题序号
        helper.setText(R.id.sort, "空" + (pos + 1));
        //设置每个空的分值
        if (readOnly) {
            // blankScore is stored as a string and must parse as a float, because Float.valueOf
            // throws on anything else.
            helper.setText(R.id.tv_score, HomeWorkHelper.formatScoreText(Float.valueOf(item.getBlankScore())) + "分");
        } else {
            // In editable mode the score is underlined to mark it as tappable.
            helper.setText(R.id.tv_score, Html.fromHtml("<u>" + HomeWorkHelper.formatScoreText(Float.valueOf(item.getBlankScore())) + "分" + "</u>"));
        }
        helper.addOnClickListener(R.id.tv_score).addOnClickListener(R.id.iv_delete).addOnClickListener(R.id.tv_answer).addOnClickListener(R.id.mWebView);
        //设置填空题 空 的填写内容
        TextView tvAnswer = helper.getView(R.id.tv_answer);
        // Cleared so a recycled row never shows the previous blank's text when this blank has no
        // detail answers.
        tvAnswer.setText("");
        List<FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean> detailAnswer = item.getDetailAnswer();
        if (detailAnswer != null && detailAnswer.size() > 0) {
            // One formula part among the details is enough to switch the whole blank to the web
            // view.
            boolean containFormula = false;
            for (FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean detail : detailAnswer) {
                if (detail.isContainFormula()) {
                    containFormula = true;
                    break;
                }
            }
            if (!containFormula) {
                helper.setVisible(R.id.mWebView, false);
                helper.setVisible(R.id.tv_answer, true);
                tvAnswer.setText(HomeWorkHelper.INSTANCE.buildFillDetailAnswerText(item.getDetailAnswer()));
            } else {
                helper.setVisible(R.id.mWebView, true);
                helper.setVisible(R.id.tv_answer, false);
                FillEvaShowAnswerWebView webView = helper.getView(R.id.mWebView);
                // Only editable rows enable web-view clicks, which then arrive as the mWebView
                // child click registered above.
                if (!readOnly) {
                    webView.setCanClick(true);
                }
                webView.reLoadWebView(new FillEvaShowAnswerBean(item, false));
            }
        }
    }

    /**
     * Replaces the whole list; callers pass the small question's latest answer JSON after each add
     * or remove of a blank.
     */
    public void setAnswerJson(String answerJson) {
        setNewData(HomeWorkHelper.INSTANCE.parseRightAnswer(answerJson).getAnswer());
    }
}
