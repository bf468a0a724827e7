/*
 * Shows the questions of one bank source (a chapter, a knowledge point, a suit or
 * teaching-supplement paper, a school test bank or a school textbook catalogue) and lets the user
 * select them into a homework kept in HomeWorkCache. initView reads the source ids from the
 * arguments, derives a type code that keys the cache, and sends a tag request; when it succeeds,
 * the type, difficulty and region filter popups are built and the first page of questions is
 * loaded. Filter picks, pull-to-refresh and load-more all go through sendBookListRequest, which
 * picks one endpoint chain by which id is set and ignores calls while a request is still running.
 * Each select or deselect updates both selectedList and homeWorkBean and then saves both under the
 * type code; onSupportVisible reloads them from the cache.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseStringResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache;
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper;
import com.brasavia.pptAssistant.homework.cache.question.QuesBeanBuilder;
import com.brasavia.pptAssistant.homework.cache.question.Type104Helper;
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel;
import com.brasavia.pptAssistant.homework.create.choose.ChooseQuestionAdapter;
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.QuestionResponse;
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.SchoolPaperContentResponse;
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.SchoolPaperSortResponse;
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.SuitPaperResponse;
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.TikuTagResponse;
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.YiqiAndJyeooPaperInfoResponse;
import com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup.TypeMultiPopupView;
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment;
import com.brasavia.pptAssistant.homework.create.chosen.SingleQuestionDetailFragment;
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel;
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;
import com.brasavia.pptAssistant.homework.view.TiKuWebViewPool;
import com.brasavia.pptAssistant.homework.view.TagView;
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView;
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class ChooseQuestionFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size sent to the paged endpoints; any response shorter than this ends load-more.
     */
    private final int limit = 10;
    private String chapterId;
    private ChooseQuestionAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TypeMultiPopupView mTypePop;
    private TagSelectPopupView mDifficultyPop;
    private TagSelectPopupView mRegionPop;
    /**
     * Next page to request: reset to 1 on a refresh and incremented after each successful
     * response.
     */
    private int page = 1;
    /**
     * In-flight guard for the question list: while it is not disposed, sendBookListRequest returns
     * without doing anything.
     */
    private Disposable mListDisposable;
    /**
     * In-flight guard for the tag request, used the same way by sendBookTagRequest.
     */
    private Disposable mTagDisposable;
    private TagView ll_type, ll_difficulty, ll_region;
    private View view_line;
    private View ll_tag, ll_choose_all;
    /**
     * Filled from the tag response; onRefresh treats a null difficulty or type list as tags not
     * yet loaded.
     */
    private List<TikuTagResponse.DataBean.DifficultiesBean> difficultyList;
    private List<TikuTagResponse.DataBean.ItemTypesBean> typeList;
    private List<TikuTagResponse.DataBean.ProvincesBean> regionList;
    /**
     * Source ids from the arguments; which one is non-empty decides the endpoint, the type code
     * and which controls are shown.
     */
    private String title, knowledge, paperId, teachSupplementId, schoolPaperId;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Current filter picks; each is null until the user picks, and a null pick is sent as an empty
     * parameter.
     */
    private TreePopBean selectType, selectDifficulty, selectRegion;
    /**
     * Questions chosen for this type code; replaced by the cached list in initView and
     * onSupportVisible, and kept in step with homeWorkBean.
     */
    private List<BaseTikuQuesModel> selectedList = new ArrayList<>();
    private HomeWorkBean homeWorkBean;
    private String typeCode;
    private TextView tv_chosen;
    private TextView tv_sum_score;
    private String primaryCode, textbookId, bookCode;

    /**
     * Callers leave all but one id empty, because getTypeCode and sendBookListRequest test the ids
     * in a fixed order and the first non-empty one wins.
     */
    public static ChooseQuestionFragment newInstance(String title, String chapterId, String teachSupplementId, String knowledge
            , String paperId, String schoolPaperId) {
        Bundle bundle = new Bundle();
        bundle.putString("CHOOSE_QUESTION_TITLE", title);
        bundle.putString("CHOOSE_QUESTION_CHAPTER_ID", chapterId);
        bundle.putString("CHOOSE_QUESTION_TEACH_SUPPLEMENT_ID", teachSupplementId);
        bundle.putString("CHOOSE_QUESTION_KNOWLEDGE_ID", knowledge);
        bundle.putString("CHOOSE_QUESTION_PAPER_ID", paperId);
        bundle.putString("CHOOSE_QUESTION_SCHOOL_PAPER_ID", schoolPaperId);
        ChooseQuestionFragment fragment = new ChooseQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * type: 1 chapter (a primary code marks the primary bank), 2 teach supplement paper, 3 knowledge point,
     * 4 suit paper, 5 school paper, 6 school textbook catalogue (extra is the book code).
     */
    public static ChooseQuestionFragment newInstance(int type, String title, String id, String code, String extra) {
        // For types 1 to 5 the id fills one slot, e.g. type 4 with id "p1" gives paperId "p1" and
        // every other id empty; type 6 fills none of these and sets only textbookId below.
        ChooseQuestionFragment fragment = newInstance(title, type == 1 ? id : "", type == 2 ? id : "", type == 3 ? id : "",
                type == 4 ? id : "", type == 5 ? id : "");
        // Stored for every type, but it is read only together with a non-empty chapterId: it makes
        // the type code "105" and is sent as primaryCode on the chapter request.
        fragment.getArguments().putString("CHOOSE_QUESTION_PRIMARY_CODE", code);
        fragment.getArguments().putString("CHOOSE_QUESTION_TEXTBOOK_ID", type == 6 ? id : "");
        fragment.getArguments().putString("CHOOSE_QUESTION_BOOK_CODE", extra);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_choose_question;
    }

    @Override
    protected void initView() {

        // Without arguments every id stays null, getTypeCode returns "" and no list branch matches
        // a source id.
        if (getArguments() != null) {
            String chapterId = getArguments().getString("CHOOSE_QUESTION_CHAPTER_ID");
            this.chapterId = chapterId;
            title = getArguments().getString("CHOOSE_QUESTION_TITLE");
            knowledge = getArguments().getString("CHOOSE_QUESTION_KNOWLEDGE_ID");
            paperId = getArguments().getString("CHOOSE_QUESTION_PAPER_ID");
            teachSupplementId = getArguments().getString("CHOOSE_QUESTION_TEACH_SUPPLEMENT_ID");
            schoolPaperId = getArguments().getString("CHOOSE_QUESTION_SCHOOL_PAPER_ID");
            primaryCode = getArguments().getString("CHOOSE_QUESTION_PRIMARY_CODE");
            textbookId = getArguments().getString("CHOOSE_QUESTION_TEXTBOOK_ID");
            bookCode = getArguments().getString("CHOOSE_QUESTION_BOOK_CODE");

        }
        ll_tag = mRootView.findViewById(R.id.ll_tag);
        view_line = mRootView.findViewById(R.id.view_line);
        ll_type = mRootView.findViewById(R.id.ll_type);
        ll_difficulty = mRootView.findViewById(R.id.ll_difficulty);
        ll_region = mRootView.findViewById(R.id.ll_region);
        TextView tv_title = mRootView.findViewById(R.id.tv_title);
        View iv_back = mRootView.findViewById(R.id.iv_back);
        mSwipeRefreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        tv_chosen = mRootView.findViewById(R.id.tv_chosen);
        ll_choose_all = mRootView.findViewById(R.id.ll_choose_all);
        tv_sum_score = mRootView.findViewById(R.id.tv_sum_score);
        View rl_sum_score = mRootView.findViewById(R.id.rl_sum_score);
        ll_type.setOnClickListener(this);
        ll_difficulty.setOnClickListener(this);
        ll_region.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        tv_chosen.setOnClickListener(this);
        ll_choose_all.setOnClickListener(this);
        tv_title.setText(title);

        // The adapter must exist before the tag request and checkSumScore, since both paths read
        // mAdapter.
        initRecyclerView();
        // All flags false: the popups are built but not opened, and the tag success then loads the
        // first page.
        sendBookTagRequest(false, false, false);
        // 默认隐藏筛选布局
        ll_tag.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        // The type code keys both cached objects, so each source type works on its own selection.
        typeCode = getTypeCode();
        // 刚进入时赋值homeWorkBean
        homeWorkBean = HomeWorkCache.INSTANCE.getSelectedHomeWork(typeCode);
        selectedList = HomeWorkCache.getSelectedQuesList(typeCode);
        // When the cached homework has no questions, it is rebuilt from the cached selected list
        // so the two agree, and then written back.
        if (homeWorkBean.getQuesdatas().isEmpty()) {
            homeWorkBean = QuesBeanBuilder.buildHomeWork(selectedList);
            homeWorkBean.setHwTypeCode(typeCode);
            saveSelectList();
        }
        // Paper sources show the score bar; the adapter is still empty here, so the total reads 0
        // until doFinally recounts after the list loads.
        if (showSelectAllBtn()) {
            rl_sum_score.setVisibility(View.VISIBLE);
            checkSumScore();
        }
    }

    /**
     * Adds up the score of every sub-question in YQTikuQuesModel items, while JYTiKuQuesModel
     * items add nothing. It shows "共N题，满分S分" with N and S in green, e.g. 12 items worth 30 give
     * "共12题，满分30分", where "12" is colored from after 共 to 题 and "30" from after 满分 to the final 分.
     */
    private void checkSumScore() {
        float sum_score = 0;
        for (BaseTikuQuesModel model : mAdapter.getData()) {
            if (model instanceof YQTikuQuesModel) {
                List<YQTikuQuesModel.DataBean.QsBean> list = ((YQTikuQuesModel) model).getData().getQs();
                for (YQTikuQuesModel.DataBean.QsBean qsBean : list) {
                    sum_score += qsBean.getScore();
                }
            } else if (model instanceof JYTiKuQuesModel) {
                // scores of this model type are not counted
            }
        }

        String text = String.format(Locale.CHINA, "共%s题，满分%s分", mAdapter.getItemCount(), HomeWorkHelper.INSTANCE.formatScoreText(sum_score));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_green)), text.indexOf("共") + 1, text.indexOf("题"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // lastIndexOf is used because 满分 itself contains 分, and the score ends just before the
        // last character of the text.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_green)), text.indexOf("满分") + 2, text.lastIndexOf("分"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_sum_score.setText(spannableString);
    }

    /**
     * Tests run in order: chapterId "c1" with primaryCode "" gives "101", and with a primary code
     * it gives "105". A school paper and a textbook catalogue both give "104", and no id at all
     * gives "".
     */
    private String getTypeCode() {
        if (!TextUtils.isEmpty(chapterId) && !TextUtils.isEmpty(primaryCode)) {
            return "105";
        } else if (!TextUtils.isEmpty(chapterId) || !TextUtils.isEmpty(teachSupplementId)) {
            return "101";
        } else if (!TextUtils.isEmpty(paperId) || !TextUtils.isEmpty(knowledge)) {
            return "102";
        } else if (!TextUtils.isEmpty(schoolPaperId) || !TextUtils.isEmpty(textbookId)) {
            return "104";
        } else {
            return "";
        }
    }

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
        // The fragment hashCode tags the adapter's web views so onDestroyView can recycle exactly
        // these.
        mAdapter = new ChooseQuestionAdapter(String.valueOf(hashCode()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_12)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Only chapter and knowledge sources are paged; the other sources load everything in one
        // response and get no load-more listener.
        if (isNeedLoadMore()) {
            mAdapter.setOnLoadMoreListener(() -> {
                // Continues with the current filters and isRefresh false, so the page counter
                // carries on; the call is dropped if a request is still running.
                sendBookListRequest(false, selectType, selectDifficulty, selectRegion);
            }, mRecyclerView);
        }
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BaseTikuQuesModel qsBean = mAdapter.getItem(position);
            if (qsBean == null) {
                return;
            }
            if (view.getId() == R.id.questionView) {
                // Tapping the question body opens its detail page; tapping the bottom bar toggles
                // selection.
                _mActivity.start(SingleQuestionDetailFragment.newInstance(qsBean, typeCode, true, 0));
            } else if (view.getId() == R.id.rl_bottom) {
                // The toggled value is computed first, so the limit check applies only when adding
                // and a deselect is always allowed.
                boolean isSelected = !qsBean.isSelected();
                // A true result from checkQuesLimit for one more question returns before any state
                // changes.
                if (isSelected && QuesBeanBuilder.checkQuesLimit(1, selectedList, false)) {
                    return;
                }
                qsBean.setSelected(isSelected);
                if (qsBean.isSelected()) {
                    selectedList.add(qsBean);

                    //添加至homeWorkBean
                    QuesBeanBuilder.addQuesToHomeWork(homeWorkBean, qsBean);
                    // The big questions are re-sorted after every add, so the homework order does
                    // not depend on the click order.
                    QuesBeanBuilder.sortBigQues(homeWorkBean);

                } else {
                    // 对选题列表进行删除
                    QuesBeanBuilder.removeQuesById(selectedList, qsBean.getID());
                    // 对homework中的quesList进行删除
                    QuesBeanBuilder.removeQuesByQuestionId(homeWorkBean, qsBean.getID());
                }
                // Redraws the row, updates the counter and choose-all state, and persists both
                // selections.
                mAdapter.notifyItemChanged(position);
                refreshCount();
                saveSelectList();
            }
        });
    }

    private boolean isNeedLoadMore() {
        // Same condition as showTagView: only chapter and knowledge sources page and filter.
        return !TextUtils.isEmpty(chapterId) || !TextUtils.isEmpty(knowledge);
    }

    private void initTypePop(List<TikuTagResponse.DataBean.ItemTypesBean> datas, boolean isShow) {
        List<TreePopBean> typeItemsList = new ArrayList<>();
        // The leading "all" entry has an empty value, so picking it sends an empty type and clears
        // the filter.
        typeItemsList.add(new TreePopBean("全部题型", ""));
        for (TikuTagResponse.DataBean.ItemTypesBean tagBean : datas) {
            TreePopBean popupItem = new TreePopBean(tagBean.getName(), tagBean.getValue() + "");
            List<TreePopBean> tagList = null;
            // Child types become nested entries only when the server sends children.
            if (tagBean.getChilds() != null) {
                tagList = new ArrayList<>();
                for (TikuTagResponse.DataBean.ItemTypesBean tag : tagBean.getChilds()) {
                    TreePopBean item = new TreePopBean(tag.getName(), tag.getValue() + "");
                    tagList.add(item);
                }
                popupItem.setChildren(tagList);
            }
            typeItemsList.add(popupItem);
        }
        mTypePop = new TypeMultiPopupView(mContext, typeItemsList);
        mTypePop.setOnTypeSelectListener(selectType -> {
            ll_type.setTagText(selectType.getName());
            this.selectType = selectType;
            // Disposing first is needed, since otherwise the in-flight guard would drop the new
            // request and the old filter's result would be shown.
            if (mListDisposable != null && !mListDisposable.isDisposed()) {
                mListDisposable.dispose();
            }
            sendBookListRequest(true, this.selectType, selectDifficulty, selectRegion);
        });
        // The type popup keeps no selected index when rebuilt; only the label is restored (the "all"
        // entry's before a pick).
        ll_type.setTagText(this.selectType != null ? this.selectType.getName() : typeItemsList.get(0).getName());
        mTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_type.setTagImgRotation(0);
            }
        });
        if (isShow) {
            // performClick goes through onClick, which now finds the popup and shows it; this is
            // how a tap made before the tags loaded ends up opening the popup.
            ll_type.performClick();
        }


    }

    private void initDifficultyPop(List<TikuTagResponse.DataBean.DifficultiesBean> datas, boolean isShow) {
        List<TreePopBean> items = new ArrayList<>();
        items.add(new TreePopBean("全部难度", ""));
        for (TikuTagResponse.DataBean.DifficultiesBean tagBean : datas) {
            TreePopBean popupItem = new TreePopBean(tagBean.getName(), tagBean.getValue() + "");
            items.add(popupItem);
        }
        // A rebuilt popup keeps the pick by asking the previous popup for its selected position in
        // the new items; the first build starts at 0, the "all" entry.
        int checkIndex = mDifficultyPop == null ? 0 : mDifficultyPop.findSelectedPosition(items);
        mDifficultyPop = new TagSelectPopupView(mContext, items, checkIndex);
        mDifficultyPop.setItemClickListener((adapter, view, position) -> {
            ll_difficulty.setTagText(items.get(position).getName());
            selectDifficulty = items.get(position);
            if (mListDisposable != null && !mListDisposable.isDisposed()) {
                mListDisposable.dispose();
            }
            sendBookListRequest(true, selectType, selectDifficulty, selectRegion);

        });

        ll_difficulty.setTagText(items.get(checkIndex).getName());

        mDifficultyPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_difficulty.setTagImgRotation(0);
            }
        });

        if (isShow) {
            ll_difficulty.performClick();
        }

    }

    private void initRegionPop(List<TikuTagResponse.DataBean.ProvincesBean> datas, boolean isShow) {
        List<TreePopBean> items = new ArrayList<>();
        items.add(new TreePopBean("全部地区", ""));
        for (TikuTagResponse.DataBean.ProvincesBean tagBean : datas) {
            // Regions are keyed by the province _id rather than by a numeric value.
            TreePopBean popupItem = new TreePopBean(tagBean.getName(), tagBean.get_id());
            items.add(popupItem);
        }
        int checkIndex = mRegionPop == null ? 0 : mRegionPop.findSelectedPosition(items);
        mRegionPop = new TagSelectPopupView(mContext, items, checkIndex);

        mRegionPop.setItemClickListener((adapter, view, position) -> {
            ll_region.setTagText(items.get(position).getName());
            selectRegion = items.get(position);
            if (mListDisposable != null && !mListDisposable.isDisposed()) {
                mListDisposable.dispose();
            }
            sendBookListRequest(true, selectType, selectDifficulty, selectRegion);
        });

        // The label shows the picked region, or the "all" entry's before a pick.
        ll_region.setTagText(selectRegion != null ? selectRegion.getName() : items.get(0).getName());
        mRegionPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_region.setTagImgRotation(0);
            }
        });
        if (isShow) {
            ll_region.performClick();
        }
    }


    private void sendBookListRequest(boolean isRefresh, TreePopBean type, TreePopBean difficulty, TreePopBean region) {
        // Returns while a request is running, so load-more during a load is ignored and the filter
        // listeners must dispose first.
        if (mListDisposable != null && !mListDisposable.isDisposed()) {
            return;
        }
        showLoadView(true);
        if (isRefresh) {
            page = 1;
            // A refresh clears the list and turns load-more off until doFinally turns it back on.
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.setEnableLoadMore(false);
        }
        // A blank empty view while loading keeps the no-results message from showing over the
        // cleared list.
        mAdapter.setEmptyView(new View(mContext));
        Observable<List<? extends YQTikuQuesModel>> observable;
        // Order: chapter, then knowledge, then textbook catalogue (content request, then a
        // structure request whose result tags the loaded list), then the paper branches.
        if (!TextUtils.isEmpty(chapterId)) {
            // Paged chapter list, filtered by type, difficulty and region, with primaryCode passed
            // through.
            observable = HttpOkGoHelper
                    .get(ApiUrls.getQuestionList())
                    .addParam("userId", UserSession.getUserId())
                    .addParam("type", type == null ? "" : type.getValue() + "")
                    .addParam("difficulty", difficulty == null ? "" : difficulty.getValue() + "")
                    .addParam("idList", chapterId)
                    .addParam("primaryCode", primaryCode)
                    .addParam("provincesList", region == null ? "" : region.getValue() + "")
                    .addParam("limit", String.valueOf(limit))
                    .addParam("page", String.valueOf(page))
                    .toObservable(BaseStringResponse.class)
                    .map(QuestionResponseParser.INSTANCE)
                    .map(QuestionItemsExtractor.INSTANCE);
        } else if (!TextUtils.isEmpty(knowledge)) {
            // Paged knowledge-point list; the same filters are sent under the names tageId and
            // provinces.
            observable = HttpOkGoHelper
                    .get(ApiUrls.getQuestionsByKnowledge())
                    .addParam("userId", UserSession.getUserId())
                    .addParam("type", type == null ? "" : type.getValue() + "")
                    .addParam("difficulty", difficulty == null ? "" : difficulty.getValue() + "")
                    .addParam("tageId", knowledge == null ? "" : knowledge)
                    .addParam("provinces", region == null ? "" : region.getValue() + "")
                    .addParam("limit", String.valueOf(limit))
                    .addParam("page", String.valueOf(page))
                    .toObservable(BaseStringResponse.class)
                    .map(QuestionResponseParser.INSTANCE)
                    .map(QuestionItemsUnwrapper.INSTANCE);
        } else if (!TextUtils.isEmpty(textbookId)) {
            // 校本教材目录：题目按目录结构标上大题
            observable = HttpOkGoHelper
                    .get(ApiUrls.getQueListByCatalog())
                    .addParam("catalogCode", textbookId)
                    .addParam("bookCode", bookCode)
                    .toObservable(SchoolPaperContentResponse.class)
                    .map(SchoolPaperContentExtractor.INSTANCE)
                    .map(TikuQuestionListCacher.INSTANCE)
                    .flatMap(list -> HttpOkGoHelper.get(ApiUrls.getQuestionStructureByCatalog())
                            .addParam("catalogCode", textbookId)
                            .addParam("bookCode", bookCode)
                            .toObservable(SchoolPaperSortResponse.class)
                            .map(SchoolPaperSortDataExtractor.INSTANCE)
                            .map(new SchoolPaperSortTagApplier(list)));
        } else {
            // With no paper or supplement id, the school test bank is loaded in two sequential
            // requests, content then structure; otherwise a suit paper is loaded, and a
            // teaching-supplement id takes precedence over paperId.
            if (TextUtils.isEmpty(paperId) && TextUtils.isEmpty(teachSupplementId)) {
                // 试卷bankId
                observable = HttpOkGoHelper
                        .get(ApiUrls.getTestBankQuestionInfo())
                        .addParam("testBankId", schoolPaperId)
                        .toObservable(SchoolPaperContentResponse.class)
                        .map(SchoolPaperContentExtractor.INSTANCE)
                        .map(TikuQuestionListCacher.INSTANCE)
                        .flatMap(list -> HttpOkGoHelper.get(ApiUrls.loadTestStructure())
                                .addParam("testBankId", schoolPaperId)
                                .toObservable(SchoolPaperSortResponse.class)
                                .map(SchoolPaperSortDataExtractor.INSTANCE)
                                .map(new SchoolPaperSortTagApplier(list)));
            } else {
                // 套卷
                observable = HttpOkGoHelper
                        .get(!TextUtils.isEmpty(teachSupplementId) ? ApiUrls.teachingSupplementsPaper() : ApiUrls.getPaperInfos())
                        .addParam("userId", UserSession.getUserId())
                        .addParam("paperId", !TextUtils.isEmpty(teachSupplementId) ? teachSupplementId : paperId)
                        .toObservable(BaseStringResponse.class)
                        .map(SuitPaperResponseParser.INSTANCE)
                        .map(SuitPaperPartsFlattener.INSTANCE);
            }
        }
        // doFinally runs after both success and failure, so load-more is re-enabled, the loader
        // hidden and the paper score recounted either way.
        mListDisposable = observable
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> {
                    if (showSelectAllBtn()) {
                        ll_choose_all.setVisibility(View.VISIBLE);
                        // 测验（或其他）显示总分
                        checkSumScore();
                    }
                    mAdapter.setEnableLoadMore(true);
                    showLoadView(false);
                })
                .as(RxLife.as(this))
                .subscribe((Consumer<List<? extends YQTikuQuesModel>>) qsBeans -> {
                    // Advances only on success, so a failed page is requested again on the next
                    // load-more.
                    page++;
                    // Example: a first page of 10 gives page 2 and loadMoreComplete; a later page
                    // of 4 ends load-more. A non-paged source with fewer than 10 questions ends
                    // here on its first response.
                    if (qsBeans.size() < limit) {
                        mAdapter.loadMoreEnd(isRefresh);
                    } else {
                        mAdapter.loadMoreComplete();
                    }

                    // 重新设置选中状态
                    for (YQTikuQuesModel quesParam : qsBeans) {
                        for (BaseTikuQuesModel item : selectedList) {
                            if (TextUtils.equals(item.getID(), quesParam.getID())) {
                                quesParam.setSelected(true);
                            }
                        }
                    }
                    mAdapter.addData(qsBeans);

                    // Only after data has arrived is the real "no questions" view set, so an empty
                    // result shows it.
                    mAdapter.setEmptyView(getEmptyView(null));
                    // The filter bar appears only for chapter and knowledge sources, while the
                    // divider appears for every source.
                    if (showTagView()) {
                        ll_tag.setVisibility(View.VISIBLE);
                    }
                    view_line.setVisibility(View.VISIBLE);
                    refreshCount();
                }, e -> {
                    // On failure the empty view shows a network or server message chosen by
                    // getEmptyView.
                    mAdapter.loadMoreFail();
                    mAdapter.setEmptyView(getEmptyView(e));
                    LogUtils.log(e.getMessage());
                });
    }

    private boolean showSelectAllBtn() {
        // Paper and school test-bank sources show choose-all and the score total.
        return !TextUtils.isEmpty(paperId) || !TextUtils.isEmpty(teachSupplementId) || !TextUtils.isEmpty(schoolPaperId);
    }

    private boolean showTagView() {
        return !TextUtils.isEmpty(chapterId) || !TextUtils.isEmpty(knowledge);
    }

    private void refreshCount() {
        int selectedCount = selectedList.size();
        // The preview button is hidden at zero; e.g. 3 selected shows "预览已选题(3)".
        if (selectedCount == 0) {
            tv_chosen.setVisibility(View.GONE);
        } else {
            tv_chosen.setVisibility(View.VISIBLE);
            tv_chosen.setText(String.format(Locale.CHINA, "预览已选题(%d)", selectedCount));
        }
        // Choose-all mirrors whether the adapter reports every loaded item as selected.
        ll_choose_all.setSelected(mAdapter.isSelectAll());
    }

    private void sendBookTagRequest(boolean isShowType, boolean isShowDifficulty, boolean isShowRegion) {
        // Returns while a tag request is running, so repeated taps on a filter send one request.
        if (mTagDisposable != null && !mTagDisposable.isDisposed()) {
            return;
        }
        showLoadView(true);
        mTagDisposable = HttpOkGoHelper
                .get(ApiUrls.getSearchInfo())
                .addParam("userId", UserSession.getUserId())
                .toObservable(YiqiAndJyeooPaperInfoResponse.class)
                .map(YiqiTagResponseParser.INSTANCE)
                .compose(RxTransformers.ioToMainTransformer())
                .as(RxLife.as(this))
                .subscribe(response -> {
                    // Only with data are the popups built and the first list request sent.
                    if (response.getData() != null) {
                        difficultyList = response.getData().getDifficulties();
                        // Each popup's show flag comes from the filter tap that triggered this
                        // request, so only the tapped popup opens.
                        initDifficultyPop(difficultyList, isShowDifficulty);
                        typeList = response.getData().getItem_types();
                        initTypePop(typeList, isShowType);
                        regionList = response.getData().getProvinces();
                        initRegionPop(regionList, isShowRegion);
                        sendBookListRequest(true, selectType, selectDifficulty, selectRegion);
                    }
                }, e -> {
                    mAdapter.setEmptyView(getEmptyView(e));
                    showLoadView(false);
                    LogUtils.log(e.getMessage());
                });
    }

    private View getEmptyView(Throwable e) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, mRecyclerView, false);
        TextView tv_empty_title = view.findViewById(R.id.tv_empty_title);
        View bg = view.findViewById(R.id.bg);
        View tv_to_create = view.findViewById(R.id.tv_to_create);
        // Null error means an empty result; a NetWorkThrowable asks the user to check the network;
        // any other error shows its message followed by the contact-manager text.
        if (e == null) {
            tv_empty_title.setText("没有相应的题目，换其他条件试试吧~");
        } else if (e instanceof NetWorkThrowable) {
            tv_empty_title.setText(R.string.check_network);
        } else {
            tv_empty_title.setText(String.format("%s %s", e.getLocalizedMessage(), getString(R.string.contact_manager)));
        }
        bg.setBackgroundResource(R.mipmap.default_nohomework);
        tv_to_create.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            pop();
        } else if (v.getId() == R.id.tv_chosen) {
            // Paper sources put the fragment title on the homework before saving, so the chosen
            // list opens with it.
            if (showSelectAllBtn()) {
                homeWorkBean.setTitle(title);
                HomeWorkCache.INSTANCE.saveSelectedHomeWork(typeCode, homeWorkBean);
            }
            start(ChosenQuestionFragment.newInstanceForHwType(typeCode));
        } else if (v.getId() == R.id.ll_type) {
            // When the tags have not loaded yet, a tap requests them with this popup's flag set,
            // so the popup opens once they arrive.
            if (mTypePop != null) {
                mTypePop.showPopupWindow(ll_type);
                ll_type.setTagImgRotation(180);
            } else {
                sendBookTagRequest(true, false, false);
            }
        } else if (v.getId() == R.id.ll_difficulty) {
            if (mDifficultyPop != null) {
                mDifficultyPop.showPopupWindow(ll_difficulty);
                ll_difficulty.setTagImgRotation(180);
            } else {
                sendBookTagRequest(false, true, false);
            }
        } else if (v.getId() == R.id.ll_region) {
            if (mRegionPop != null) {
                mRegionPop.showPopupWindow(ll_region);
                ll_region.setTagImgRotation(180);
            } else {
                sendBookTagRequest(false, false, true);
            }
        } else if (v.getId() == R.id.ll_choose_all) {
            //全选或者取消全选
            boolean isSelectAll = !mAdapter.isSelectAll();
            // Collects the questions changed here; selectedList is updated from it by
            // mergeQuesList afterwards, not inside the loop.
            List<BaseTikuQuesModel> changeList = new ArrayList<>();
            if (mAdapter.getData().size() > 0) {
                for (BaseTikuQuesModel newQuestion : mAdapter.getData()) {
                    // 全选且已选，continue
                    // 全选未选，选中 重新计算
                    if (isSelectAll && !newQuestion.isSelected()) {
                        // Before each addition the limit is checked for changeList.size()+1
                        // pending questions; a true result stops the loop, and the items already
                        // selected stay selected.
                        if (QuesBeanBuilder.checkQuesLimit(changeList.size() + 1, selectedList, false)) {
                            break;
                        }
                        newQuestion.setSelected(true);
                        //添加至homeWorkBean
                        QuesBeanBuilder.addQuesToHomeWork(homeWorkBean, newQuestion);
                        QuesBeanBuilder.sortBigQues(homeWorkBean);
                        changeList.add(newQuestion);
                    } else if (!isSelectAll && newQuestion.isSelected()) {//未全选且已选，取消
                        // A deselect removes the question from homeWorkBean here, and
                        // mergeQuesList drops it from selectedList after the loop.
                        newQuestion.setSelected(false);
                        // 对homework中的quesList进行删除
                        QuesBeanBuilder.removeQuesByQuestionId(homeWorkBean, newQuestion.getID());
                        changeList.add(newQuestion);
                    }
                }
                //重新计算选中的list
                QuesBeanBuilder.mergeQuesList(selectedList, changeList, isSelectAll);
                //重新显示选中的状态
                mAdapter.refreshSelectState(selectedList);
                // The rows are re-synced from selectedList first, so the counter and choose-all
                // state reflect the merged list.
                refreshCount();
                saveSelectList();
            }
        }
    }

    private void saveSelectList() {
        // Both objects are written under the same type code, so the cache never holds one without
        // the other's latest change.
        HomeWorkCache.INSTANCE.saveSelectedHomeWork(typeCode, homeWorkBean);
        HomeWorkCache.INSTANCE.saveSelectedQuesList(typeCode, selectedList);
    }

    private void showLoadView(boolean isShow) {
        if (isShow) {
            CommonLoadView.createDefault(mContext);
        } else {
            // dismissAll hides every load view created through CommonLoadView, not only those
            // created here.
            CommonLoadView.dismissAll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycles the web views tagged with the same hashCode given to the adapter in
        // initRecyclerView.
        TiKuWebViewPool.getInstance().recycleByTag(String.valueOf(hashCode()));
    }

    @Override
    public void onRefresh() {
        // With tags loaded only the list is refreshed; otherwise the tag request is retried, which
        // loads the list on success.
        if (difficultyList != null && typeList != null) {
            sendBookListRequest(true, selectType, selectDifficulty, selectRegion);
        } else {
            sendBookTagRequest(false, false, false);
        }
        // The swipe spinner stops at once, and the load view shows progress instead.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        String typeCode = getTypeCode();
        // Reloads the selection from the cache, so changes saved under this type code while
        // another screen was on top show up here.
        this.selectedList = HomeWorkCache.getSelectedQuesList(typeCode);
        this.homeWorkBean = HomeWorkCache.INSTANCE.getSelectedHomeWork(typeCode);
        this.homeWorkBean.setHwTypeCode(typeCode);
        // Re-marks the loaded rows from the reloaded list, then updates the counter and choose-all
        // state.
        mAdapter.refreshSelectState(this.selectedList);
        refreshCount();
    }
}
