/*
 * Shows one bank question in a pooled web view, with its difficulty, type and use count, and lets
 * the user add it to or remove it from the selected questions for a type code. newInstance packs
 * the question and options into the arguments; initView reads them back, borrows a web view from
 * TiKuWebViewPool under this fragment's hash-code tag, and calls sendRequest to render the
 * question. A toggle in onClick writes both the selected list and the homework bean back to
 * HomeWorkCache. onDestroyView returns the web view under the same tag, and onDestroy disposes any
 * pending fetch.
 */
package com.brasavia.pptAssistant.homework.create.chosen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel;
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache;
import com.brasavia.pptAssistant.homework.cache.question.JyeooTypeChecker;
import com.brasavia.pptAssistant.homework.cache.question.QuesBeanBuilder;
import com.brasavia.pptAssistant.homework.hwtype.HomeWorkLabelStyler;
import com.brasavia.pptAssistant.homework.hwtype.TiKuQuestionCache;
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel;
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel;
import com.brasavia.pptAssistant.homework.view.TiKuWebView;
import com.brasavia.pptAssistant.homework.view.TiKuWebViewPool;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SingleQuestionDetailFragment extends BaseFragment implements View.OnClickListener {
    private TiKuWebView mWebView;
    private Disposable mDisposable;
    private BaseTikuQuesModel iTikuQuesModel;
    private SuperTextView tv_choose;
    private boolean showAdd;
    private String typeCode;
    private int useCount;

    public static SingleQuestionDetailFragment newInstance(BaseTikuQuesModel iTikuQuesModel, String typeCode, boolean showAdd, int useCount) {
        Bundle args = new Bundle();
        // Only YQTikuQuesModel and JYTiKuQuesModel are stored, both under the one key that
        // initView reads back as the base type.
        if(iTikuQuesModel instanceof YQTikuQuesModel){
            args.putParcelable("HOME_WORK_TIKU_QUESTION", (YQTikuQuesModel) iTikuQuesModel);
        }else if(iTikuQuesModel instanceof JYTiKuQuesModel){
            args.putParcelable("HOME_WORK_TIKU_QUESTION", (JYTiKuQuesModel) iTikuQuesModel);
        }
        args.putBoolean("HOME_WORK_SHOW_ADD",showAdd);
        args.putString("HOME_WORK_TIKU_HW_TYPE_CODE",typeCode);
        args.putInt("HOME_WORK_TIKU_USE_COUNT", useCount);
        SingleQuestionDetailFragment fragment = new SingleQuestionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the full question for this ID and type code and renders it; if a fetch is still
     * running, a second call does nothing.
     */
    private void sendRequest() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        mDisposable = TiKuQuestionCache.INSTANCE.fetchQuestion(iTikuQuesModel.getID(), typeCode, 0, true)
                .subscribe(iTikuQuestion -> {
                    if(iTikuQuestion instanceof TiKuQuesModel){
                        TiKuQuesModel model = (TiKuQuesModel) iTikuQuestion;
                        mWebView.loadQuesHtml(TiKuQuestionCache.INSTANCE.escapeJsString(model.getHtml()),model.getTikuQuesTagIds(),true,false);
                    }else if(iTikuQuestion instanceof JYTiKuQuesModel){
                        JYTiKuQuesModel model = (JYTiKuQuesModel) iTikuQuestion;
                        mWebView.loadJYQuestion(model
                                .createWebObjectWithAnswer(1, 0, QuesBeanBuilder.INSTANCE.formatAnswer(0, model.getAnswers()), "", true));
                    }
                }, throwable -> {
                    // Fall back to the locally held question data
                    if(iTikuQuesModel instanceof YQTikuQuesModel){
                        String html = ((YQTikuQuesModel) iTikuQuesModel).getData().getHtml();
                        mWebView.loadQuesHtml(TiKuQuestionCache.INSTANCE.escapeJsString(html),"",false,false);
                    }else if(iTikuQuesModel instanceof JYTiKuQuesModel){
                        JYTiKuQuesModel model = (JYTiKuQuesModel) iTikuQuesModel;
                        mWebView.loadJYQuestion(model
                                .createWebObjectWithAnswer(1, 0, QuesBeanBuilder.INSTANCE.formatAnswer(0, model.getAnswers()), "", true));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_single_details;
    }

    @Override
    protected void initView() {
        if(getArguments() != null){
            iTikuQuesModel = getArguments().getParcelable("HOME_WORK_TIKU_QUESTION");
            showAdd = getArguments().getBoolean("HOME_WORK_SHOW_ADD");
            typeCode = getArguments().getString("HOME_WORK_TIKU_HW_TYPE_CODE");
            useCount = getArguments().getInt("HOME_WORK_TIKU_USE_COUNT");
        }

        View iv_back = mRootView.findViewById(R.id.iv_back);
        // Tagging with this instance's hashCode lets onDestroyView hand back exactly this view to
        // the pool.
        mWebView = TiKuWebViewPool.getInstance().obtainView((ViewGroup) findViewById(R.id.fl_webView), String.valueOf(hashCode()));
        SuperTextView tv_top_difficulty = mRootView.findViewById(R.id.tv_top_difficulty);
        tv_choose = mRootView.findViewById(R.id.tv_choose);
        TextView tv_type = mRootView.findViewById(R.id.tv_type);
        TextView tv_time = mRootView.findViewById(R.id.tv_time);
        // The use-count label is blank unless the count is positive; for example, 3 shows "已用：3次".
        tv_time.setText(useCount > 0 ? "已用：" + useCount + "次" : "");

        tv_choose.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // Rendering starts before the labels are filled in, and sendRequest relies on
        // iTikuQuesModel and typeCode read above.
        sendRequest();

        if(iTikuQuesModel instanceof YQTikuQuesModel){
            YQTikuQuesModel model = (YQTikuQuesModel) iTikuQuesModel;
            HomeWorkLabelStyler.setDifficultyLevel(tv_top_difficulty,model.getData().getDifficulty());
            tv_type.setText(QuesBeanBuilder.INSTANCE.getTypeName(model));
        }else if(iTikuQuesModel instanceof JYTiKuQuesModel){
            JYTiKuQuesModel model = (JYTiKuQuesModel) iTikuQuesModel;
            HomeWorkLabelStyler.setDifficultyValue(tv_top_difficulty,model.getDegree());
            tv_type.setText(model.getCateName());
        }

        // The add/remove button shows only when the caller asked for it, and its style starts from
        // the model's current selected flag.
        tv_choose.setVisibility(showAdd ? View.VISIBLE : View.GONE);
        HomeWorkLabelStyler.setSelectState(tv_choose,iTikuQuesModel.isSelected());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            pop();
        } else if (id == R.id.tv_choose) {
            // Adding is refused when checkQuesLimit returns true for one more question; removing
            // is never checked against the limit.
            boolean select = !iTikuQuesModel.isSelected();
            if(select && QuesBeanBuilder.checkQuesLimit(1,HomeWorkCache.getSelectedQuesList(typeCode),JyeooTypeChecker.INSTANCE.isType103(typeCode))){
                return;
            }
            iTikuQuesModel.setSelected(select);
            HomeWorkLabelStyler.setSelectState(tv_choose,select);
            // Edits a copy of the cached list, so the cache changes only through the two saves at
            // the end.
            List<BaseTikuQuesModel> mQuesList = new ArrayList<>(HomeWorkCache.getSelectedQuesList(typeCode));
            HomeWorkBean homeWorkBean = HomeWorkCache.INSTANCE.getSelectedHomeWork(typeCode);
            // The ID lookup keeps a question from being added twice or removed when absent; after
            // an add the bean's big questions are re-sorted.
            if(select && QuesBeanBuilder.INSTANCE.indexOfQuesId(iTikuQuesModel.getID(),mQuesList) == -1){
                mQuesList.add(iTikuQuesModel);
                QuesBeanBuilder.addQuesToHomeWork(homeWorkBean,iTikuQuesModel);
                QuesBeanBuilder.sortBigQues(homeWorkBean);
            }else if(!select && QuesBeanBuilder.INSTANCE.indexOfQuesId(iTikuQuesModel.getID(),mQuesList) != -1){
                QuesBeanBuilder.removeQuesById(mQuesList,iTikuQuesModel.getID());
                QuesBeanBuilder.removeQuesByQuestionId(homeWorkBean,iTikuQuesModel.getID());
            }
            // The list and the homework bean are saved together so both stay in step for this type
            // code.
            HomeWorkCache.INSTANCE.saveSelectedQuesList(typeCode,mQuesList);
            HomeWorkCache.INSTANCE.saveSelectedHomeWork(typeCode,homeWorkBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the borrowed web view under the tag used in initView; the view is recycled with
        // the fragment's view, not with the fragment.
        TiKuWebViewPool.getInstance().recycleByTag(String.valueOf(hashCode()));
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses any audio in the question when the fragment is hidden, since the web view is not
        // released until its view is destroyed.
        if (mWebView != null) {
            mWebView.pauseAudio();
        }
    }
}
