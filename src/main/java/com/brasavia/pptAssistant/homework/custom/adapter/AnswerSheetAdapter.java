package com.brasavia.pptAssistant.homework.custom.adapter;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.StringUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.custom.bean.BigQuesBean;
import com.brasavia.pptAssistant.homework.custom.bean.SmallQuesBean;
import com.brasavia.pptAssistant.homework.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.custom.model.HomeWorkQuesItemModel;
import com.brasavia.pptAssistant.homework.custom.view.DoHomeWorkChoiceItemSpaces;
import com.brasavia.pptAssistant.homework.custom.ScoreFormatter;
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 作业自定义/提交作答卡片列表适配器
 */
public class AnswerSheetAdapter extends BaseSectionMultiItemQuickAdapter<HomeWorkQuesItemModel<?>, BaseViewHolder> {
    private HomeWorkBean homeWork;
    private boolean readOnly;
    private boolean reviewMode;
    private AnswerActionListener answerListener;

    public interface AnswerActionListener {
        /** 操作后数据有变化时调用 */
        void onDataChanged();

        void onAnswerClick(FillEvaRightAnswerBean.AnswerBean item, String quesId, int position);

        void onScoreClick(FillEvaRightAnswerBean fillEvaAnswerBean, SmallQuesBean smallQuesBean, int position);
    }

    public AnswerSheetAdapter(List<HomeWorkQuesItemModel<?>> data, HomeWorkBean homeWork, boolean readOnly, boolean reviewMode) {
        super(R.layout.item_home_work_header, data);
        this.homeWork = homeWork;
        this.readOnly = readOnly;
        this.reviewMode = reviewMode;
        //设置子item 布局  这里就是我们自己定义的不同类型
        addItemType(0, R.layout.item_home_work_null_single);
        addItemType(8, R.layout.item_home_work_custom_choice);
        addItemType(1, R.layout.item_home_work_custom_choice);
        addItemType(2, R.layout.item_home_work_custom_judgment);
        addItemType(3, R.layout.item_home_work_custom_fill_short);
        addItemType(6, R.layout.item_home_work_custom_fill_short);
        addItemType(4, R.layout.item_home_work_custom_voice);
        addItemType(7, R.layout.item_home_work_custom_fill_eva);
    }

    /** 设置判断题选中样式（T/F 选中/未选中配色切换） */
    private void applyTrueFalseStyle(String option, LinearLayout llTrue, TextView tvTrue, LinearLayout llFalse, TextView tvFalse) {
        // An empty option clears both sides. "A" selects the true side and "B" the false side. Any
        // other value leaves both styles as they are.
        if (TextUtils.isEmpty(option)) {
            llTrue.setBackgroundResource(R.drawable.item_judgment_view_homeworkquestion_shape_def);
            tvTrue.setTextColor(mContext.getResources().getColor(R.color.text_black_666));
            llFalse.setBackgroundResource(R.drawable.item_judgment_view_homeworkquestion_shape_def);
            tvFalse.setTextColor(mContext.getResources().getColor(R.color.text_black_666));
        } else if (option.equals("A")) {
            llTrue.setBackgroundResource(R.drawable.item_judgment_view_homeworkquestion_shape_select);
            tvTrue.setTextColor(mContext.getResources().getColor(R.color.text_white));
            llFalse.setBackgroundResource(R.drawable.item_judgment_view_homeworkquestion_shape_def);
            tvFalse.setTextColor(mContext.getResources().getColor(R.color.text_black_666));
        } else if (option.equals("B")) {
            llFalse.setBackgroundResource(R.drawable.item_judgment_view_homeworkquestion_shape_select);
            tvFalse.setTextColor(mContext.getResources().getColor(R.color.text_white));
            llTrue.setBackgroundResource(R.drawable.item_judgment_view_homeworkquestion_shape_def);
            tvTrue.setTextColor(mContext.getResources().getColor(R.color.text_black_666));
        }
    }

    /** 填空题末尾添加一个空（上限 20 空） */
    private void appendBlank(FillEvaRightAnswerBean fillEvaBean, float perscore) {
        List<FillEvaRightAnswerBean.AnswerBean> blankList = fillEvaBean.getAnswer();
        // A null list adds nothing. The cap of 20 matches the check in the add-blank click
        // handler. The new blank takes the big question's per-blank score and one empty detail
        // answer.
        if (blankList != null && blankList.size() < 20) {
            FillEvaRightAnswerBean.AnswerBean newAnswer = new FillEvaRightAnswerBean.AnswerBean();
            newAnswer.setBlankScore(String.valueOf(perscore));
            List<FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean> list = new ArrayList<>();
            list.add(new FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean().setAnswerAddress("").setBlankAnswer(""));
            newAnswer.setDetailAnswer(list);
            blankList.add(newAnswer);
            // blankCount is set again from the list size so the stored count and the list cannot
            // drift apart.
            fillEvaBean.setBlankCount(blankList.size());
        }
    }

    /** 填空题删除指定下标空（至少保留 1 空） */
    private void removeBlank(FillEvaRightAnswerBean fillEvaBean, int position) {
        List<FillEvaRightAnswerBean.AnswerBean> blankList = fillEvaBean.getAnswer();
        // At least one blank always remains. The click handler shows a toast before this check is
        // reached.
        if (blankList != null && blankList.size() > 1) {
            blankList.remove(position);
            fillEvaBean.setBlankCount(blankList.size());
        }
    }

    /** 为 RecyclerView 子 Holder 绑定选项点击监听（单选 / 多选复用） */
    private void bindChoiceListener(boolean singleChoice, SmallQuesBean smallQuesBean, List<String> mlist, ChoiceViewAdapter choiceChildAdapter) {
        // The selected answer is set before the options, and both refresh the child list. The
        // click listener is replaced on every bind, so a tap writes to the question now bound to
        // this row, not the one the child adapter was first built for.
        choiceChildAdapter.setSelectedAnswer(smallQuesBean.getAnswer());
        choiceChildAdapter.setOptions(mlist);
        choiceChildAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // In read-only mode taps change neither the stored answer nor the highlight.
            if (readOnly) {
                return;
            }
            if (singleChoice) {
                smallQuesBean.setAnswer(choiceChildAdapter.getItem(position));
                choiceChildAdapter.setSelectedAnswer(smallQuesBean.getAnswer());
            } else {
                // The toggled string is both stored and shown, so the highlight always matches the
                // saved answer.
                String answer = ScoreFormatter.toggleChoice(smallQuesBean.getAnswer(), choiceChildAdapter.getItem(position));
                smallQuesBean.setAnswer(answer);
                choiceChildAdapter.setSelectedAnswer(answer);
            }
        });
    }

    public void setHomeWork(HomeWorkBean homeWork) {
        this.homeWork = homeWork;
    }

    public void setAnswerListener(AnswerActionListener answerListener) {
        this.answerListener = answerListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeWorkQuesItemModel model) {
        // Rows bound here always carry a SmallQuesBean. Its bigIndex must be a valid index into
        // homeWork's question list.
        final SmallQuesBean smallQuesBean = (SmallQuesBean) model.t;
        // pos is the item type, not the adapter position.
        int pos = model.getItemType();
        BigQuesBean bigQuesBean = homeWork.getQuesdatas().get(smallQuesBean.getBigIndex());
        if (pos != 0) {//类型0不设置题序号和分值
            helper.setText(R.id.questitle, smallQuesBean.getQuesort() + " ");
            if (readOnly) {
                helper.setText(R.id.tv_score, ScoreFormatter.formatScore(smallQuesBean.getScore()) + "分");
            } else {
                // When editable, the score is underlined, marking it as a tap target.
                helper.setText(R.id.tv_score, Html.fromHtml("<u>" + ScoreFormatter.formatScore(smallQuesBean.getScore()) + "分" + "</u>"));
            }
            helper.addOnClickListener(R.id.tv_score);
        }
        //设置分隔线
        helper.setVisible(R.id.bigLine, smallQuesBean.getSmallIndex() == bigQuesBean.getQues().size() - 1);
        helper.setVisible(R.id.bottomLine, smallQuesBean.getSmallIndex() != bigQuesBean.getQues().size() - 1);
        //设置切换题目时的背景色
        helper.setBackgroundRes(R.id.relativeLayout3, smallQuesBean.isSelected() ? R.color.press_bg : R.color.white_bg);
        //设置各题型item内的容
        switch (model.getItemType()) {
            case 8:
            case 1:
                //设置选择题选项
                RecyclerView ques1RecyclerView = helper.getView(R.id.ques1RecyclerView);
                // The tag holds the SmallQuesBean last bound to this view. If it is the same
                // object, the options are already shown and rebinding is skipped.
                if (ques1RecyclerView.getTag() != null && ques1RecyclerView.getTag() == smallQuesBean) {
                    break;
                }
                List<String> mlist = new ArrayList<>();
                // One label per option index from 0 to count-1. A count of 0 gives an empty option
                // list.
                for (int i = 0; i < smallQuesBean.getOpinionCount(); i++) {
                    mlist.add(StringUtils.toOptionLabel(i));
                }
                // The grid setup runs only once per row view. Running it again on every bind would
                // stack one more spacing decoration each time.
                if (ques1RecyclerView.getAdapter() == null) {
                    // Type 8 is single choice. Type 1 toggles several options into one answer
                    // string.
                    boolean singleChoice = model.getItemType() == 8;
                    ques1RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
                    ques1RecyclerView.addItemDecoration(new DoHomeWorkChoiceItemSpaces(5, DimenUtils.getDimensionPx(mContext, R.dimen.dp_12)));
                    ChoiceViewAdapter choiceChildAdapter = new ChoiceViewAdapter(singleChoice, mlist);
                    ques1RecyclerView.setAdapter(choiceChildAdapter);
                    bindChoiceListener(singleChoice, smallQuesBean, mlist, choiceChildAdapter);
                    // A long press on an option is passed on to the row, so the row's long-press
                    // still works over the child list.
                    choiceChildAdapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
                        helper.itemView.performLongClick();
                        return true;
                    });
                } else {
                    bindChoiceListener(model.getItemType() == 8, smallQuesBean, mlist, (ChoiceViewAdapter) ques1RecyclerView.getAdapter());
                }
                // The tag is set only after binding, so a skipped bind always means this question
                // is fully shown.
                ques1RecyclerView.setTag(smallQuesBean);
                break;
            case 2:
                //判断题
                final LinearLayout llTrue = helper.getView(R.id.ll_option_true);
                final LinearLayout llFalse = helper.getView(R.id.ll_option_false);
                final TextView tvTrue = helper.getView(R.id.tv_option_true);
                final TextView tvFalse = helper.getView(R.id.tv_option_false);
                // Labels are set before the tag check, so they follow optiontype even when the
                // rest is skipped. An empty optiontype leaves the labels untouched. Codes 1 to 4
                // pick a label pair; any other code shows 正确/错误.
                if (!TextUtils.isEmpty(bigQuesBean.getOptiontype())) {
                    switch (StringUtils.toInt(bigQuesBean.getOptiontype())) {
                        case 1:
                            tvTrue.setText("√");
                            tvFalse.setText("X");
                            break;
                        case 2:
                            tvTrue.setText("T");
                            tvFalse.setText("F");
                            break;
                        case 3:
                            tvTrue.setText("是");
                            tvFalse.setText("否");
                            break;
                        case 4:
                            tvTrue.setText("A");
                            tvFalse.setText("B");
                            break;
                        default:
                            tvTrue.setText("正确");
                            tvFalse.setText("错误");
                            break;
                    }
                }

                if (llTrue.getTag() != null && llTrue.getTag() == smallQuesBean) {
                    break;
                }
                // The initial style comes from the stored answer: "A" is the true side and "B" the
                // false side.
                applyTrueFalseStyle(smallQuesBean.getAnswer(), llTrue, tvTrue, llFalse, tvFalse);
                llTrue.setOnClickListener(v -> {
                    if (readOnly) {
                        return;
                    }
                    smallQuesBean.setAnswer("A");
                    applyTrueFalseStyle("A", llTrue, tvTrue, llFalse, tvFalse);
                });
                llFalse.setOnClickListener(v -> {
                    if (readOnly) {
                        return;
                    }
                    smallQuesBean.setAnswer("B");
                    applyTrueFalseStyle("B", llTrue, tvTrue, llFalse, tvFalse);
                });
                llTrue.setOnLongClickListener(v -> {
                    helper.itemView.performLongClick();
                    return true;
                });
                llFalse.setOnLongClickListener(v -> {
                    helper.itemView.performLongClick();
                    return true;
                });
                // Only llTrue carries the tag. It stands for the whole true/false pair.
                llTrue.setTag(smallQuesBean);
                break;
            case 3:
            case 6:
                View photo = helper.getView(R.id.cl_photo);
                if (photo.getTag() != null && photo.getTag() == smallQuesBean) {
                    break;
                }
                // The photo area is shown only when isphoto is exactly 1.
                photo.setVisibility(smallQuesBean.getIsphoto() == 1 ? View.VISIBLE : View.GONE);
                photo.setTag(smallQuesBean);
                break;
            case 4:
                View voice = helper.getView(R.id.cl_voice);
                if (voice.getTag() != null && voice.getTag() == smallQuesBean) {
                    break;
                }
                voice.setTag(smallQuesBean);
                break;
            case 7:
                // Blanks can be added only when the row is neither read-only nor in review mode.
                helper.setGone(R.id.tv_add_blank, !readOnly && !reviewMode);
                RecyclerView ques7RecyclerView = helper.getView(R.id.ques7RecyclerView);
                // This listener is set on every bind, so it always uses the current question. The
                // answer is JSON and is parsed fresh on each click; if parsing fails, nothing
                // changes.
                helper.getView(R.id.tv_add_blank).setOnClickListener(v -> {
                    FillEvaRightAnswerBean fillEvaBean = GsonUtil.fromJson(smallQuesBean.getAnswer(), FillEvaRightAnswerBean.class);
                    if (fillEvaBean == null) {
                        return;
                    }
                    if (fillEvaBean.getBlankCount() >= 20) {
                        ToastUtils.showToast("每题最多20个空");
                        return;
                    }
                    // Order matters. The changed bean must be written back into the question's
                    // answer JSON before the child list reloads from that JSON.
                    appendBlank(fillEvaBean, bigQuesBean.getPerscore());
                    ScoreFormatter.applyFillEvaAnswer(smallQuesBean, fillEvaBean);
                    ScoreFormatter.updateBigQues(bigQuesBean);
                    FillEvaAdapter fillEvaAdapter = (FillEvaAdapter) ques7RecyclerView.getAdapter();
                    if (fillEvaAdapter != null) {
                        fillEvaAdapter.setAnswerJson(smallQuesBean.getAnswer());
                    }
                    notifyDataSetChanged();
                    if (answerListener != null) answerListener.onDataChanged();
                });

                if (ques7RecyclerView.getAdapter() == null) {
                    ques7RecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // The child list is built from the question's answer JSON. Later changes reach
                    // it only through setAnswerJson.
                    BaseQuickAdapter adapter = new FillEvaAdapter(smallQuesBean.getAnswer(), readOnly, reviewMode);
                    ques7RecyclerView.setAdapter(adapter);
                    adapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
                        helper.itemView.performLongClick();
                        return true;
                    });
                } else {
                    ((FillEvaAdapter) ques7RecyclerView.getAdapter()).setAnswerJson(smallQuesBean.getAnswer());
                }
                FillEvaAdapter fillEvaAdapter = (FillEvaAdapter) ques7RecyclerView.getAdapter();
                // Set again on every bind, so position always indexes the blanks of the question
                // now bound to this row.
                fillEvaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.iv_delete) {
                        FillEvaRightAnswerBean fillEvaBean = GsonUtil.fromJson(smallQuesBean.getAnswer(), FillEvaRightAnswerBean.class);
                        if (fillEvaBean == null) {
                            return;
                        }
                        // Mirrors removeBlank's minimum of one blank, and adds a toast.
                        if (fillEvaBean.getBlankCount() < 2) {
                            ToastUtils.showToast("每题最少1个空");
                            return;
                        }
                        removeBlank(fillEvaBean, position);
                        ScoreFormatter.applyFillEvaAnswer(smallQuesBean, fillEvaBean);
                        ScoreFormatter.updateBigQues(bigQuesBean);
                        fillEvaAdapter.setAnswerJson(smallQuesBean.getAnswer());
                        notifyDataSetChanged();
                        if (answerListener != null) answerListener.onDataChanged();
                    } else if (view.getId() == R.id.tv_score) {
                        FillEvaRightAnswerBean fillEvaBean = GsonUtil.fromJson(smallQuesBean.getAnswer(), FillEvaRightAnswerBean.class);
                        if (fillEvaBean == null) {
                            return;
                        }
                        // The listener receives a parsed copy. This adapter does not write
                        // anything back from it.
                        if (answerListener != null) answerListener.onScoreClick(fillEvaBean, smallQuesBean, position);
                    } else if ((view.getId() == R.id.tv_answer) || (view.getId() == R.id.mWebView)) {
                        FillEvaRightAnswerBean fillEvaBean = GsonUtil.fromJson(smallQuesBean.getAnswer(), FillEvaRightAnswerBean.class);
                        if (fillEvaBean == null) {
                            return;
                        }
                        // position is the child adapter position. It matches the parsed list
                        // because the child list was loaded from the same JSON.
                        if (answerListener != null) answerListener.onAnswerClick(fillEvaBean.getAnswer().get(position), smallQuesBean.getId(), position);
                    }
                });
                break;
            default:
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeWorkQuesItemModel<?> item) {
        final BigQuesBean bigQuesBean = (BigQuesBean) item.t;
        // The title is followed by "(共N题，满分S分)", with a fixed Locale.CHINA.
        String title = bigQuesBean.getTitle() + String.format(Locale.CHINA, "(共%s题，满分%s分)", bigQuesBean.getQuecount(), ScoreFormatter.formatScore(bigQuesBean.getBigscore()));
        SpannableString mspan = new SpannableString(title);
        // Gray and smaller text runs from the first "(" to the end. If the title itself contains
        // "(", the styling starts there instead.
        mspan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_gray)), title.indexOf("("), title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mspan.setSpan(new AbsoluteSizeSpan(DimenUtils.getDimensionPx(mContext, R.dimen.sp_12)), title.indexOf("("), title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.addOnClickListener(R.id.iv_edit);
        helper.setText(R.id.questitle, mspan);
        helper.setVisible(R.id.iv_edit, !readOnly);
        //设置切换大题目时的背景色
        helper.setBackgroundRes(R.id.relativeLayout2, bigQuesBean.isSelected() ? R.color.press_bg : R.color.white_bg);
        View photo = helper.getView(R.id.cl_photo);
        // Same rule as for small questions: the photo area shows only when isphoto is 1.
        photo.setVisibility(bigQuesBean.getIsphoto() == 1 ? View.VISIBLE : View.GONE);
    }
}
