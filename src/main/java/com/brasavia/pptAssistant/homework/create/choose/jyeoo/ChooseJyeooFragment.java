/*
 * Lets the user browse questions from one source (a chapter, a knowledge point or a paper), filter
 * them by type, difficulty and region, and tick them into a homework draft kept under type code
 * "103". Startup reads the arguments and fetches the filter tags. That response builds the three
 * filter popups and then starts the first page load. Each filter change disposes any running list
 * request and reloads from page 1. Every selection edit updates both selectedList and homeWorkBean
 * and writes both back to the cache, and onSupportVisible reloads them so edits made on other
 * pages show here. Paper mode loads everything at once, shows a total score and grouped section
 * headers, and has no load-more.
 */
package com.brasavia.pptAssistant.homework.create.choose.jyeoo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.ApiResponse;
import com.brasavia.common.http.BaseStringResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.SpanUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper;
import com.brasavia.pptAssistant.homework.cache.question.QuesBeanBuilder;
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel;
import com.brasavia.pptAssistant.homework.create.choose.ChooseQuestionAdapter;
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean.SearchTagBean;
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.response.JyeooChooseResponse;
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.response.JyeooSearchResponse;
import com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup.RegionMultiPopupView;
import com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup.TypeMultiPopupView;
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment;
import com.brasavia.pptAssistant.homework.create.chosen.SingleQuestionDetailFragment;
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean.JyeooPointBean;
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel;
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel;
import com.brasavia.pptAssistant.homework.response.CommonCacheJyeooSaveBean;
import com.brasavia.pptAssistant.homework.view.TiKuWebViewPool;
import com.brasavia.pptAssistant.homework.view.TagView;
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView;
import com.brasavia.pptAssistant.widget.recyclerview.SectionDecoration;
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

/**
 * description：选题页，按章节、知识点或试卷筛选题目
 */
public class ChooseJyeooFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filter tags for type, difficulty and region; each opens its popup and shows the current
     * choice as its text, and its arrow turns 180 degrees while the popup is open.
     */
    private TagView ll_type;
    private TagView ll_difficulty;
    private TagView ll_region;
    /**
     * Row holding the three filter tags, kept hidden until a list outside paper mode loads
     * successfully.
     */
    private View ll_tag;
    private View view_line;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TypeMultiPopupView mTypePop;
    private TagSelectPopupView mDifficultyPop;
    private RegionMultiPopupView mRegionPop;
    private SectionDecoration decoration;
    private String chapterId;//章节id
    private String title;//标题
    private TextView tv_chosen;// 已选
    private View ll_choose_all; // 全选
    private TextView tv_sum_score; // 总分

    /**
     * Raw tag lists from the tag request. onRefresh uses the non-null difficulty and type lists to
     * tell that tags were already loaded.
     */
    private List<SearchTagBean.ItemTypesBean> typeList;
    private List<SearchTagBean.DifficultiesBean> difficultyList;
    private List<SearchTagBean.ProvincesBean> regionList;

    private ChooseQuestionAdapter mAdapter;
    /**
     * Page size sent as "limit"; a page shorter than this ends load-more.
     */
    private final int limit = 10;
    /**
     * Each disposable guards its own kind of request: while one is still live, the matching send
     * method returns at once, so requests of one kind never overlap.
     */
    private Disposable mTagDisposable;
    private Disposable mListDisposable;
    private Disposable mRegionDisposable;
    /**
     * Collects every request so onDestroy can drop them all.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Page number starting at 1; it is reset on a fresh load and incremented after each successful
     * page.
     */
    private int page = 1;

    /**
     * Current filter choices; null sends an empty value for that parameter, and so does the "all"
     * entry because its value is "".
     */
    private TreePopBean selectType;
    private TreePopBean selectDifficulty;
    private TreePopBean selectRegion;

    /**
     * Questions the user has ticked, replaced from the cache in initView and onSupportVisible; it
     * is always saved together with homeWorkBean so the two caches stay in step.
     */
    private List<BaseTikuQuesModel> selectedList = new ArrayList<>();
    private HomeWorkBean homeWorkBean; // 作业实体

    private JyeooPointBean knowledge;// 知识点

    private String paperId;// 试卷id

    /**
     * Only one of chapterId, knowledge and paperId is meant to be set; sendBookListRequest checks
     * the chapter first, then the knowledge point, and falls back to the paper.
     */
    public static ChooseJyeooFragment newInstance(String title, String chapterId, JyeooPointBean knowledge, String paper_id) {
        Bundle args = new Bundle();
        args.putString("CHOOSE_QUESTION_CHAPTER_ID", chapterId);
        args.putString("CHOOSE_QUESTION_TITLE", title);
        args.putParcelable("CHOOSE_QUESTION_KNOWLEDGE_ID", knowledge);
        args.putString("CHOOSE_QUESTION_PAPER_ID", paper_id);
        ChooseJyeooFragment fragment = new ChooseJyeooFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * type: 1 chapter (id is the chapter), 2 knowledge point, 3 paper (id is the paper).
     */
    public static ChooseJyeooFragment newInstance(int type, String title, String id, JyeooPointBean knowledge) {
        // For example, type 3 with id "p9" gives an empty chapterId, a null knowledge and paperId
        // "p9", so the page runs in paper mode.
        return newInstance(title, type == 1 ? id : "", type == 2 ? knowledge : null, type == 3 ? id : "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_choose_jyeoo;
    }

    @Override
    protected void initView() {
        // Without arguments all three sources stay null, and the list request falls into the paper
        // branch with a null id.
        if (getArguments() != null) {
            chapterId = getArguments().getString("CHOOSE_QUESTION_CHAPTER_ID");
            title = getArguments().getString("CHOOSE_QUESTION_TITLE");
            knowledge = getArguments().getParcelable("CHOOSE_QUESTION_KNOWLEDGE_ID");
            paperId = getArguments().getString("CHOOSE_QUESTION_PAPER_ID");
        }
        ll_type = mRootView.findViewById(R.id.ll_type);
        ll_difficulty = mRootView.findViewById(R.id.ll_difficulty);
        ll_region = mRootView.findViewById(R.id.ll_region);
        ll_tag = mRootView.findViewById(R.id.ll_tag);
        view_line = mRootView.findViewById(R.id.view_line);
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
        initRecyclerView();
        // The tag response also starts the first list load, so this one call fills the whole page.
        sendBookTagRequest(false, false, false);
        ll_tag.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);

        // 初始化作业格式，已选集合
        homeWorkBean = com.brasavia.pptAssistant.homework.cache.HomeWorkCache.INSTANCE.getSelectedHomeWork("103");
        selectedList = com.brasavia.pptAssistant.homework.cache.HomeWorkCache.getSelectedQuesList("103");
        // If the cached homework has no questions, it is rebuilt from the cached selected list and
        // saved right away, so both cache entries agree before any edit.
        if (homeWorkBean.getQuesdatas().isEmpty()) {
            homeWorkBean = QuesBeanBuilder.buildHomeWork(selectedList);
            homeWorkBean.setHwTypeCode("103");
            saveSelectList();
        }

        // The score row appears only in paper mode; here the adapter is still empty, so it shows
        // zero until doFinally of the list request recounts.
        if (!TextUtils.isEmpty(paperId)) {
            rl_sum_score.setVisibility(View.VISIBLE);
            checkSumScore();
        }
    }

    /**
     * Sums the scores of all loaded questions, not only the ticked ones. A YQ item adds every
     * sub-question score and a JY item adds its own score; for example, a YQ item with 2 and 3
     * plus a JY item with 5 gives 10 over 2 items. Items of other types add nothing.
     */
    private void checkSumScore() {
        float sum = 0;
        List<BaseTikuQuesModel> data = mAdapter.getData();
        for (BaseTikuQuesModel quesItem : data) {
            if (quesItem instanceof YQTikuQuesModel) {
                for (YQTikuQuesModel.DataBean.QsBean item : ((YQTikuQuesModel) quesItem).getData().getQs()) {
                    sum += item.getScore();
                }
            } else if (quesItem instanceof JYTiKuQuesModel) {
                sum += ((JYTiKuQuesModel) quesItem).getScore();
            }
        }
        SpanUtils.with(tv_sum_score)
                .append("共")
                .append(mAdapter.getItemCount() + "")
                .setForegroundColor(mContext.getResources().getColor(R.color.text_green))
                .append("题，满分")
                .append(HomeWorkHelper.INSTANCE.formatScoreText(sum))
                .setForegroundColor(mContext.getResources().getColor(R.color.text_green))
                .append("分")
                .create();
    }

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
        // The adapter tag is this fragment's hash code, the same tag onDestroyView uses to recycle
        // pooled web views.
        mAdapter = new ChooseQuestionAdapter(String.valueOf(hashCode()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Load-more and item spacing are set up only outside paper mode, because a paper arrives
        // in one request.
        if (TextUtils.isEmpty(paperId)) {
            mAdapter.setOnLoadMoreListener(() -> sendBookListRequest(false, selectType, selectDifficulty, selectRegion), mRecyclerView);
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_12)));
        }
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BaseTikuQuesModel item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.questionView) //查看详情
            {
                _mActivity.start(SingleQuestionDetailFragment.newInstance(item, "103", true, 0));
            } else if (view.getId() == R.id.rl_bottom) {
                //选中状态改变
                boolean selected = !item.isSelected();
                // The item is not ticked when checkQuesLimit returns true for one more question;
                // unticking is never blocked.
                if (selected && QuesBeanBuilder.checkQuesLimit(1, selectedList, true)) {
                    return;
                }
                item.setSelected(selected);
                if (item.isSelected()) {
                    selectedList.add(item);
                    QuesBeanBuilder.addQuesToHomeWork(homeWorkBean, item);
                    // The homework's big questions are sorted again after each add, so the order
                    // does not depend on the order of clicks.
                    QuesBeanBuilder.sortBigQues(homeWorkBean);
                } else {
                    // Removal matches by ID in both the list and the homework, so a copy reloaded
                    // from the cache is found even if it is a different object.
                    QuesBeanBuilder.removeQuesById(selectedList, item.getID());
                    QuesBeanBuilder.removeQuesByQuestionId(homeWorkBean, item.getID());
                }
                mAdapter.notifyItemChanged(position);
                refreshCount();
                //缓存
                saveSelectList();
            }
        });

        //重写悬浮标题
        decoration = new SectionDecoration(DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_10)) {
            @Override
            public String getSection(int position) {
                // An out-of-range position gives an empty section and a null view instead of
                // throwing while the list changes.
                if (mAdapter.getData().size() <= position || position < 0) {
                    return "";
                }
                return mAdapter.getData().get(position).getHeader();
            }

            @Override
            public View getSectionView(int position) {
                if (mAdapter.getData().size() <= position || position < 0) {
                    return null;
                }

                View header = LayoutInflater.from(mContext).inflate(R.layout.layout_home_work_suit_paper_header, null, false);
                TextView tv_header = header.findViewById(R.id.tv_title);
                tv_header.setText(mAdapter.getData().get(position).getHeader());
                return header;
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            pop();
        } else if (id == R.id.tv_chosen) // 已选列表
        {
            // Opens the preview of ticked questions; changes made there come back through
            // onSupportVisible.
            this.start(ChosenQuestionFragment.newInstanceForHwType("103"));
        } else if (id == R.id.ll_type)//题型
        {
            // If the popup is not built yet (tags not loaded or the tag request failed), tags are
            // requested with this popup's flag, and the popup opens through performClick once it
            // is built.
            if (mTypePop != null) {
                mTypePop.showPopupWindow(ll_type);
                ll_type.setTagImgRotation(180);
            } else {
                sendBookTagRequest(true, false, false);
            }
        } else if (id == R.id.ll_difficulty)//难度
        {
            if (mDifficultyPop != null) {
                mDifficultyPop.showPopupWindow(ll_difficulty);
                ll_difficulty.setTagImgRotation(180);
            } else {
                sendBookTagRequest(false, true, false);
            }
        } else if (id == R.id.ll_region) // 地域
        {
            if (mRegionPop != null) {
                mRegionPop.showPopupWindow(ll_region);
                ll_region.setTagImgRotation(180);
            } else {
                sendBookTagRequest(false, false, true);
            }
        } else if (id == R.id.ll_choose_all)// 全选
        {
            // Toggles against the adapter's current all-selected state, so a page that is partly
            // ticked gets fully ticked.
            boolean chooseAll = !mAdapter.isSelectAll();
            int size = mAdapter.getData().size();
            if (size <= 0) {
                return;
            }
            List<BaseTikuQuesModel> modifyList = new ArrayList<>();
            for (BaseTikuQuesModel item : mAdapter.getData()) {
                if (chooseAll && !item.isSelected()) {
                    // The count passed includes the items already queued in this pass, because
                    // selectedList is merged only after the loop. When the limit is reached the
                    // loop stops, and the items ticked before that stay ticked.
                    if (QuesBeanBuilder.checkQuesLimit(modifyList.size() + 1, selectedList, true)) {
                        break;
                    }
                    item.setSelected(true);
                    QuesBeanBuilder.addQuesToHomeWork(homeWorkBean, item);
                    QuesBeanBuilder.sortBigQues(homeWorkBean);
                    modifyList.add(item);
                } else if (!chooseAll && item.isSelected()) {
                    item.setSelected(false);
                    // On untick only the homework is changed here; selectedList loses these items
                    // in the merge below.
                    QuesBeanBuilder.removeQuesByQuestionId(homeWorkBean, item.getID());
                    modifyList.add(item);
                }
            }
            // Adds the collected items to selectedList when ticking all, or removes them when
            // unticking.
            QuesBeanBuilder.mergeQuesList(selectedList, modifyList, chooseAll);
            // 刷新状态
            mAdapter.refreshSelectState(selectedList);
            refreshCount();
            //缓存
            saveSelectList();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TiKuWebViewPool.getInstance().recycleByTag(String.valueOf(hashCode()));
    }

    /**
     * 请求题库标签列表
     */
    private void sendBookTagRequest(boolean needShowTypePop, boolean needShowDifficultyPop, boolean needShowRegionPop) {
        // If a tag request is still running, a second click or refresh is dropped, and its popup
        // flag is lost with it.
        if (mTagDisposable != null && !mTagDisposable.isDisposed()) {
            return;
        }
        showLoadView(true);
        mTagDisposable = HttpOkGoHelper
                .get(ApiUrls.getSearchInfoBySubject())
                .addParam("userId", UserSession.getUserId())
                .addParam("subjectId", UserSession.getSubjectId())
                .toObservable(BaseStringResponse.class)
                .map(s -> GsonUtil.fromJson(s.data, SearchTagBean.class))
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(response -> {
                    // A response without difficulties stops here: no popups are built and no list
                    // loads.
                    if (response.getDifficulties() == null) {
                        showLoadView(false);
                        return;
                    }
                    // The popups are built first so that the list request below can use the
                    // restored selections, such as the cached region.
                    difficultyList = response.getDifficulties();
                    initDifficultyPop(difficultyList, needShowDifficultyPop);
                    typeList = response.getItem_types();
                    initTypePop(typeList, needShowTypePop);
                    regionList = response.getProvinces();
                    initRegionPop(regionList, needShowRegionPop);
                    // 获取第一个列表
                    sendBookListRequest(true, selectType, selectDifficulty, selectRegion);
                }, throwable -> {
                    // On failure the empty view shows the error and the popups stay null, so the
                    // next tag click retries.
                    mAdapter.setEmptyView(getEmptyView(throwable));
                    showLoadView(false);
                    LogUtils.log(throwable.getMessage());
                });

        mCompositeDisposable.add(mTagDisposable);
    }

    /**
     * 难度筛选
     */
    private void initDifficultyPop(List<SearchTagBean.DifficultiesBean> list, boolean needToShowPopView) {
        // Entry 0 is always "all difficulties" with an empty value, and the server values follow
        // it.
        final List<TreePopBean> mPopList = new ArrayList<>();
        mPopList.add(new TreePopBean("全部难度", ""));
        for (SearchTagBean.DifficultiesBean item : list) {
            mPopList.add(new TreePopBean(item.getName(), "" + item.getValue()));
        }
        // When the popup is rebuilt after a later tag request, the earlier choice is looked up in
        // the new list so it stays selected.
        int selected = 0;
        if (mDifficultyPop != null) {
            selected = mDifficultyPop.findSelectedPosition(mPopList);
        }
        mDifficultyPop = new TagSelectPopupView(
                mContext,
                mPopList,
                selected
        );
        mDifficultyPop.setItemClickListener((adapter, view, position) -> {
            ll_difficulty.setTagText(mPopList.get(position).getName());
            // A new choice disposes the running list so the guard in sendBookListRequest lets the
            // fresh load through.
            selectDifficulty = mPopList.get(position);
            //取消已有请求
            if (mListDisposable != null && !mListDisposable.isDisposed()) {
                mListDisposable.dispose();
            }
            sendBookListRequest(true, selectType, selectDifficulty, selectRegion);
        });
        ll_difficulty.setTagText(mPopList.get(selected).getName());
        mDifficultyPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_difficulty.setTagImgRotation(0);
            }
        });

        if (needToShowPopView) {
            // performClick goes through onClick, which now finds the popup built and opens it.
            ll_difficulty.performClick();
        }
    }

    /**
     * 创建题型筛选
     */
    private void initTypePop(List<SearchTagBean.ItemTypesBean> list, boolean needToShowPopView) {
        final List<TreePopBean> mPopList = new ArrayList<>();
        mPopList.add(new TreePopBean("全部题型", ""));
        for (SearchTagBean.ItemTypesBean item : list) {
            mPopList.add(new TreePopBean(item.getName(), "" + item.getValue()));
        }

        // Unlike difficulty, the popup is built without a saved position; only the tag text is
        // restored from selectType.
        mTypePop = new TypeMultiPopupView(
                mContext,
                mPopList
        );
        mTypePop.setOnTypeSelectListener(popupItem -> {
            ll_type.setTagText(popupItem.getName());
            selectType = popupItem;
            //取消已有请求
            if (mListDisposable != null && !mListDisposable.isDisposed()) {
                mListDisposable.dispose();
            }
            sendBookListRequest(true, selectType, selectDifficulty, selectRegion);
        });
        ll_type.setTagText(selectType != null ? selectType.getName() : mPopList.get(0).getName());
        mTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_type.setTagImgRotation(0);
            }
        });

        if (needToShowPopView) {
            ll_type.performClick();
        }
    }

    /**
     * 地域筛选
     */
    private void initRegionPop(List<SearchTagBean.ProvincesBean> list, boolean needToShowPop) {
        final List<TreePopBean> mPopList = new ArrayList<>();
        mPopList.add(new TreePopBean("全部地区", ""));
        for (SearchTagBean.ProvincesBean item : list) {
            mPopList.add(new TreePopBean(item.getName(), item.getValue()));
        }
        // A user type of 2 is passed to the region popup, and it also affects how the cached city
        // is selected.
        boolean isEduUser = UserSession.getCurrentUser() != null && UserSession.getCurrentUser().getUserType() == 2;
        mRegionPop = new RegionMultiPopupView(mContext, mPopList, isEduUser);
        mRegionPop.setOnRegionSelectListener(popupItem -> {
            updateRegion(popupItem);
        });
        // A city saved in the common cache preselects the region and sets selectRegion before the
        // first list load, so that load is already filtered by it.
        CommonCacheJyeooSaveBean cache = HomeWorkCache.getCommonCacheJyeoo();
        if (cache != null && cache.getCity() != null) {
            mRegionPop.selectCity(cache.getCity(), isEduUser);
            selectRegion = new TreePopBean(cache.getCity().getName(), cache.getCity().getKey());
        }
        ll_region.setTagText(selectRegion != null ? selectRegion.getName() : mPopList.get(0).getName());
        mRegionPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_region.setTagImgRotation(0);
            }
        });

        if (needToShowPop) {
            ll_region.performClick();
        }
    }

    /**
     * isNext true means a fresh load from page 1 that clears the list; false appends the next
     * page, as load-more does.
     */
    private void sendBookListRequest(boolean isNext, TreePopBean selectType, TreePopBean selectDifficulty, TreePopBean selectRegion) {
        // A load-more that arrives while a request is live is dropped; callers that change filters
        // dispose the old request first so theirs is not dropped.
        if (mListDisposable != null && !mListDisposable.isDisposed()) {
            return;
        }
        showLoadView(true);
        if (isNext) {
            page = 1;
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.setEnableLoadMore(false);
        }
        // A blank empty view hides the "no questions" message while the request runs.
        mAdapter.setEmptyView(new View(mContext));

        Observable<List<? extends BaseTikuQuesModel>> request;
        if (!TextUtils.isEmpty(chapterId)) {
            // Chapter mode also needs the book key from the common cache.
            request = HttpOkGoHelper.get(ApiUrls.getQuestionsByCategoryId())
                    .addParam("bookId", HomeWorkCache.getCommonCacheJyeoo().getBook().getKey())
                    .addParam("categoryId", chapterId)
                    .addParam("userId", UserSession.getUserId())
                    .addParam("subjectId", UserSession.getSubjectId())
                    .addParam("schoolId", UserSession.getSchoolId())
                    .addParam("cate", selectType == null ? "" : "" + selectType.getValue())
                    .addParam("degree", selectDifficulty == null ? "" : "" + selectDifficulty.getValue())
                    .addParam("region", selectRegion == null ? "" : selectRegion.getValue())
                    .addParam("limit", String.valueOf(limit))
                    .addParam("page", String.valueOf(page))
                    .addParam("po", "0")
                    .addParam("pd", "1")
                    .toObservable(JyeooChooseResponse.class)
                    .map(response -> {
                        // A response without data maps to an empty list, which the subscriber
                        // treats as the last page.
                        if (response.getData() != null && response.getData().getData() != null) {
                            return response.getData().getData();
                        } else {
                            return new ArrayList<>();
                        }
                    });
        } else if (knowledge != null) {
            request = HttpOkGoHelper.get(ApiUrls.getQuestionsByPointId())
                    .addParam("userId", UserSession.getUserId())
                    .addParam("subjectId", UserSession.getSubjectId())
                    .addParam("schoolId", UserSession.getSchoolId())
                    .addParam("p1", knowledge.getP1())
                    .addParam("p2", knowledge.getP2())
                    .addParam("p3", knowledge.getP3())
                    .addParam("cate", selectType == null ? "" : "" + selectType.getValue())
                    .addParam("degree", selectDifficulty == null ? "" : "" + selectDifficulty.getValue())
                    .addParam("region", selectRegion == null ? "" : selectRegion.getValue())
                    .addParam("limit", String.valueOf(limit))
                    .addParam("page", String.valueOf(page))
                    .addParam("po", "0")
                    .addParam("pd", "1")
                    .toObservable(JyeooChooseResponse.class)
                    .map(response -> {
                        if (response.getData() != null && response.getData().getData() != null) {
                            return response.getData().getData();
                        } else {
                            return new ArrayList<>();
                        }
                    });
        } else {
            // Paper mode fetches the whole paper. Each group key becomes the header of its
            // questions, and the groups are flattened in server order so the section decoration
            // can draw them.
            request = HttpOkGoHelper.get(ApiUrls.getReportDetail())
                    .addParam("id", paperId)
                    .addParam("userId", UserSession.getUserId())
                    .addParam("subjectId", UserSession.getSubjectId())
                    .toObservable(JyeooSearchResponse.class)
                    .map(response -> {
                        List<BaseTikuQuesModel> list = new ArrayList<>();
                        if (response.getData() != null && response.getData().getGroups() != null) {
                            for (JyeooSearchResponse.DataBean.GroupsBean item : response.getData().getGroups()) {
                                for (JYTiKuQuesModel jyTiKuQuesModel : item.getValue()) {
                                    jyTiKuQuesModel.setHeader(item.getKey());
                                }
                                list.addAll(item.getValue());
                            }
                        }
                        return list;
                    });
        }

        mListDisposable = request
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> {
                    if (!TextUtils.isEmpty(paperId)) {
                        ll_choose_all.setVisibility(View.VISIBLE);
                        checkSumScore();
                    }
                    if (!TextUtils.isEmpty(paperId)) {
                        // The decoration is removed before it is added so repeated loads do not
                        // stack duplicate headers.
                        mRecyclerView.removeItemDecoration(decoration);
                        mRecyclerView.addItemDecoration(decoration);
                    }
                    mAdapter.setEnableLoadMore(true);
                    showLoadView(false);
                })
                .subscribe(response -> {
                    // page is only incremented after a successful response, so a failed page is
                    // requested again on the next load-more.
                    page++;
                    // 加载更多
                    if (response.size() < limit) {
                        mAdapter.loadMoreEnd(isNext);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Marks new items already in selectedList by matching IDs, so questions ticked
                    // earlier or elsewhere appear ticked.
                    for (BaseTikuQuesModel item : response) {
                        for (BaseTikuQuesModel quesModel : selectedList) {
                            if (quesModel.getID().equals(item.getID())) {
                                item.setSelected(true);
                            }
                        }
                    }
                    mAdapter.addData(response);
                    // This empty view is set after the data is added, so it appears only when the
                    // list is still empty.
                    mAdapter.setEmptyView(getEmptyView(null));
                    if (TextUtils.isEmpty(paperId)) {
                        ll_tag.setVisibility(View.VISIBLE);
                        view_line.setVisibility(View.VISIBLE);
                    }
                    refreshCount();
                }, throwable -> {
                    // On error the empty view shows the cause, and load-more is marked failed so
                    // it can be retried.
                    mAdapter.loadMoreFail();
                    mAdapter.setEmptyView(getEmptyView(throwable));
                    LogUtils.log(throwable.getMessage());
                });
        mCompositeDisposable.add(mListDisposable);
    }

    /**
     * 显示已选题的题量
     */
    private void refreshCount() {
        // With no selection the preview entry is hidden; otherwise it shows the count, for example
        // "预览已选题(3)".
        int count = selectedList.size();
        if (count == 0) {
            tv_chosen.setVisibility(View.GONE);
        } else {
            tv_chosen.setVisibility(View.VISIBLE);
            tv_chosen.setText(String.format(Locale.CHINA, "预览已选题(%d)", count));
        }
        // 刷新全选状态
        ll_choose_all.setSelected(mAdapter.isSelectAll());
    }

    @Override
    public void onRefresh() {
        // If tags were loaded, only the list is reloaded from page 1; otherwise the tag request is
        // retried, which then loads the list.
        if (difficultyList != null && typeList != null) {
            sendBookListRequest(true, selectType, selectDifficulty, selectRegion);
        } else {
            sendBookTagRequest(false, false, false);
        }
        // The swipe spinner stops at once; showLoadView shows progress while the request runs.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void showLoadView(boolean show) {
        // Showing creates a default loading view and hiding dismisses all of them, so nested show
        // calls are all closed by one hide.
        if (show) {
            CommonLoadView.createDefault(mContext);
        } else {
            CommonLoadView.dismissAll();
        }
    }

    /**
     * While a region save is running, further picks are ignored.
     */
    private void updateRegion(TreePopBean popupItem) {
        if (mRegionDisposable != null && !mRegionDisposable.isDisposed()) {
            return;
        }

        // Without a common cache the pick is dropped and the popup stays open.
        CommonCacheJyeooSaveBean cache = HomeWorkCache.getCommonCacheJyeoo();
        if (cache == null) {
            return;
        }
        // The in-memory cache gets the new city before the request; it is saved through
        // saveCommonCacheJyeoo only on success.
        cache.setCity(new CommonCacheJyeooSaveBean.CityBean(
                popupItem.getValue(),
                popupItem.getName(),
                popupItem.getExtra()
        ));
        // The whole cache is sent as JSON so the server keeps the chosen city.
        mRegionDisposable = HttpOkGoHelper
                .get(ApiUrls.insertCommonCatch())
                .addParam("uId", UserSession.getUserId())
                .addParam("appType", "401")
                .addParam("catchList", GsonUtil.toJson(cache))
                .toObservable(ApiResponse.class)
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> {
                    // The popup closes whether the save succeeds or fails.
                    if (mRegionPop != null) {
                        mRegionPop.dismiss();
                    }
                })
                .subscribe(response -> {
                    // Only after a successful save do the tag text, selectRegion and the list
                    // change, so a failed save keeps the previous filter.
                    HomeWorkCache.saveCommonCacheJyeoo(cache);
                    ll_region.setTagText(popupItem.getName());
                    selectRegion = popupItem;
                    //取消已有请求
                    if (mListDisposable != null && !mListDisposable.isDisposed()) {
                        mListDisposable.dispose();
                    }
                    sendBookListRequest(true, selectType, selectDifficulty, selectRegion);
                }, throwable -> {
                    // The loading view is hidden by hand here because no list request follows on
                    // failure.
                    showLoadView(false);
                    ToastUtils.showMessage("更新地区失败 " + throwable.getMessage());
                });

        mCompositeDisposable.add(mRegionDisposable);
    }

    private void saveSelectList() {
        // Both entries are written under "103" together, as initView and onSupportVisible read
        // them as a pair.
        com.brasavia.pptAssistant.homework.cache.HomeWorkCache.INSTANCE.saveSelectedHomeWork("103", homeWorkBean);
        com.brasavia.pptAssistant.homework.cache.HomeWorkCache.INSTANCE.saveSelectedQuesList("103", selectedList);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads from the cache on each return to this page, since the preview and detail pages
        // can change the selection.
        selectedList = com.brasavia.pptAssistant.homework.cache.HomeWorkCache.getSelectedQuesList("103");
        homeWorkBean = com.brasavia.pptAssistant.homework.cache.HomeWorkCache.INSTANCE.getSelectedHomeWork("103");
        // The type code is set again on the reloaded homework, so saves from this page always
        // carry "103".
        homeWorkBean.setHwTypeCode("103");
        //刷新选中状态
        mAdapter.refreshSelectState(selectedList);
        refreshCount();
    }

    // 创建空布局
    private View getEmptyView(Throwable throwable) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view, mRecyclerView, false);
        TextView tv_empty_title = view.findViewById(R.id.tv_empty_title);
        View iv_bg = view.findViewById(R.id.bg);
        View tv_to_create = view.findViewById(R.id.tv_to_create);

        if (throwable == null) {
            tv_empty_title.setText("没有相应的题目，换其他条件试试吧~");
        } else if (throwable instanceof NetWorkThrowable) {
            tv_empty_title.setText(R.string.check_network);
        } else {
            tv_empty_title.setText(String.format("%s %s", throwable.getLocalizedMessage(), getString(R.string.contact_manager)));
        }

        iv_bg.setBackgroundResource(R.mipmap.default_nohomework);
        // The "create" button in the shared empty layout is always hidden on this page.
        tv_to_create.setVisibility(View.GONE);
        return view;
    }
}
