/*
 * Shows a header with a running question count and full score, above a three-column grid of
 * question-type tiles used to add a new big question to a homework. setHomeWorkBean must be called
 * before updateSummary or any tile tap, since both read the shared workBean. Tapping a tile maps
 * its position to a type id and builds a BigQuesBean numbered after the existing ones. The new
 * question is then handed to the registered OnAddQuestionListener. setSent either empties the grid
 * and shows the divider, or fills the grid with TYPE_NAMES.
 */
package com.brasavia.pptAssistant.homework.create.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.StringUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper;
import com.brasavia.pptAssistant.homework.custom.adapter.SetAnswerSheetAdapter;
import com.brasavia.pptAssistant.homework.custom.view.DoHomeWorkImageItemSpaces;
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean;
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean;
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SetAnswerSheetView extends LinearLayout {

    /**
     * Display order of the add tiles: grid position i maps to types[i] in the click handler, so
     * both arrays must keep the same length and order.
     */
    public static final String[] TYPE_NAMES = {"单选题", "多选题", "判断题", "填空题", "简答题", "语音题", "填空题智批"};
    private View scoreLayout;
    private View divider;
    private TextView sumScoreText;
    private SetAnswerSheetAdapter adapter;
    private HomeWorkBean workBean;
    private OnAddQuestionListener addListener;
    private Context context;

    public SetAnswerSheetView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SetAnswerSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.item_home_work_create_set_answer_sheet_header, this, true);

        scoreLayout = findViewById(R.id.rl_sum_score);
        sumScoreText = findViewById(R.id.tv_sum_score);
        divider = findViewById(R.id.view);

        RecyclerView recyclerView = findViewById(R.id.rv_set_answer_sheet);
        adapter = new SetAnswerSheetAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The decoration and the GridLayoutManager both use three columns; if one count changes
        // without the other, the first-row and first-column offsets land on the wrong tiles.
        recyclerView.addItemDecoration(new DoHomeWorkImageItemSpaces(3, DimenUtils.getDimen(context, R.dimen.dp_10)));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 题型id，与 TYPE_NAMES 顺序一一对应
            int[] types = new int[]{8, 1, 2, 3, 6, 4, 7};
            // Position comes straight from the tapped tile, so the fourth tile (position 3) yields
            // type id 3. Taps only happen while the grid holds TYPE_NAMES, which keeps position
            // within 0..6.
            int type = types[position];
            BigQuesBean bigQuesBean = createBigQues(type);
            if (addListener != null) {
                addListener.onAddQuestion(true, bigQuesBean);
            }
        });
    }

    /**
     * 更新题目统计信息
     */
    public void updateSummary() {
        // The score row is shown only when at least one big question exists.
        scoreLayout.setVisibility(workBean.getQuesdatas().size() > 0 ? VISIBLE : GONE);
        float fullScore = 0;
        int quesCount = 0;
        for (BigQuesBean bigQuesBean : workBean.getQuesdatas()) {
            fullScore += bigQuesBean.getBigscore();
            quesCount += bigQuesBean.getQues().size();
        }
        // Adds up every big question's score and the sizes of their small-question lists. For
        // example, big questions worth 10 and 5 holding 4 and 3 small questions give
        // "共7题，满分15.0分". Locale.CHINA fixes the decimal separator used by %.1f.
        sumScoreText.setText(String.format(Locale.CHINA, "共%s题，满分%.1f分", quesCount, fullScore));
    }

    public void setHomeWorkBean(HomeWorkBean workBean) {
        this.workBean = workBean;
    }

    /**
     * Builds a new big question placed after all existing ones, with option count "4",
     * per-question score 2 and half score 1.
     */
    private BigQuesBean createBigQues(int targetType) {
        int quesCount = workBean.getQuesdatas().size();
        int startSort = 0;
        // startSort ends as the quesort of the last small question in the last big question that
        // has any. Big questions with empty lists are passed over, and startSort stays 0 when
        // there are none.
        for (BigQuesBean bigQuesBean : workBean.getQuesdatas()) {
            List<SmallQuesBean> quesList = bigQuesBean.getQues();
            if (quesList.size() > 0) {
                SmallQuesBean quesBean = quesList.get(quesList.size() - 1);
                if (quesBean != null) {
                    startSort = quesBean.getQuesort();
                }
            }
        }
        BigQuesBean bigQuesBean = new BigQuesBean();
        // Sort is zero-based while the title numeral is one-based: with two existing big
        // questions, sort is 2 and the title starts with the Chinese numeral for 3.
        bigQuesBean.setSort(quesCount);
        bigQuesBean.setId("ques_" + quesCount + "_" + StringUtils.getUniqueId());
        bigQuesBean.setTypeid(targetType);
        bigQuesBean.setTitle(StringUtils.toChineseNumber(quesCount + 1) + "、" + HomeWorkHelper.INSTANCE.getQuesTypeName(targetType));
        // Continues small-question numbering: if the last existing small question has quesort 5,
        // the new block starts at 6.
        bigQuesBean.setStartsort(startSort + 1);
        bigQuesBean.setOptionscount("4");
        bigQuesBean.setPerscore(2);
        bigQuesBean.setHalfscore(1);
        bigQuesBean.setOptiontype("0");
        // Only type id 3 also gets isphoto and iscorrect set to 1.
        if (targetType == 3) {
            bigQuesBean.setIsphoto(1);
            bigQuesBean.setIscorrect(1);
        }
        return bigQuesBean;
    }

    public void setOnClickAddListener(OnAddQuestionListener addListener) {
        this.addListener = addListener;
    }

    /**
     * When sent, the type grid is emptied so no tile can be tapped, and the divider is shown.
     * Otherwise the divider hides and all seven type tiles appear.
     */
    public void setSent(boolean sent) {
        if (sent) {
            adapter.replaceData(new ArrayList<>());
            divider.setVisibility(VISIBLE);
            return;
        }
        divider.setVisibility(GONE);
        List<String> list = Arrays.asList(TYPE_NAMES);
        adapter.replaceData(list);
    }

    /**
     * Receives each newly built big question; this view always passes isBigQues as true.
     */
    public interface OnAddQuestionListener {
        void onAddQuestion(boolean isBigQues, BigQuesBean bigQues);
    }
}
