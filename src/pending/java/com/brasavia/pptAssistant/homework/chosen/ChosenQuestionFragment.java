/*
 * Shows the questions picked for a homework as one list and lets the teacher edit it, then save it
 * as a draft or move on to sending it. The list has a header row for each big question, followed
 * by its small questions. The working bean `homeWork` and the selected question models
 * `quesModels` are shared with `HomeWorkCache` under `hwTypeCode`. `refreshQuestionList` is the
 * single place that rebuilds the rows, renumbers them, recomputes the total and writes both
 * objects back to the cache. `onSupportVisible` reloads them from the cache each time the fragment
 * becomes visible. When opened on a draft id with the add flag set, `onEnterAnimationEnd` fetches
 * the work JSON and the matching question details before the list is filled, and records a JSON
 * snapshot for unsaved-change checks.
 */
package com.brasavia.pptAssistant.homework.chosen;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.report.ReportUtils;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.TimeUtils;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.StringUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.common.view.ConfirmDialog;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.HomeWorkFragment;
import com.brasavia.pptAssistant.homework.choose.view.QuestionView;
import com.brasavia.pptAssistant.homework.chosen.bean.QuestionSaveDraftBean;
import com.brasavia.pptAssistant.homework.chosen.model.HomeWorkTikuQuesItemModel;
import com.brasavia.pptAssistant.homework.create.HomeWorkApi;
import com.brasavia.pptAssistant.homework.custom.ScoreFormatter;
import com.brasavia.pptAssistant.homework.custom.bean.BigQuesBean;
import com.brasavia.pptAssistant.homework.custom.bean.SmallQuesBean;
import com.brasavia.pptAssistant.homework.custom.bean.workJson.DraftResponseBean;
import com.brasavia.pptAssistant.homework.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.custom.dialog.BigQuesEditDialog;
import com.brasavia.pptAssistant.homework.custom.dialog.OnQuestionSavedListener;
import com.brasavia.pptAssistant.homework.custom.dialog.ScoreEditDialog;
import com.brasavia.pptAssistant.homework.custom.event.HomeWorkRefreshEvent;
import com.brasavia.pptAssistant.homework.entity.ITikuQuesModel;
import com.brasavia.pptAssistant.homework.jyeoo.HomeWorkJyeooHomeFragment;
import com.brasavia.pptAssistant.homework.school.SchoolPaperHomeFragment;
import com.brasavia.pptAssistant.homework.school.SchoolPermissionUtils;
import com.brasavia.pptAssistant.homework.send.HomeWorkSendFragment;
import com.brasavia.pptAssistant.homework.tiku.HomeWorkTikuHelper;
import com.brasavia.pptAssistant.homework.tiku.SingleQuestionDetailFragment;
import com.brasavia.pptAssistant.homework.tiku.review.HomeWorkReviewFragment;
import com.brasavia.pptAssistant.homework.tiku.sync.HomeWorkSyncFragment;
import com.brasavia.pptAssistant.homework.view.TiKuWebViewManager;
import com.brasavia.pptAssistant.main.teach.TeachFeatureSwitch;
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ChosenQuestionFragment extends BaseFragment implements View.OnClickListener
        , OnQuestionSavedListener {
    private RecyclerView recyclerView;
    /**
     * Created once in `initRecyclerView` around the initial `homeWork` and `quesModels`. When
     * `homeWork` is later replaced, the new bean must be handed over through `setHomeWork`.
     */
    private ChosenQuestionAdapter adapter;
    /**
     * Working question structure. It starts as an empty bean, is replaced from `HomeWorkCache` in
     * `onSupportVisible` and by the server result in `loadHomeWorkFromServer`, and is edited in
     * place by the dialogs and deletions.
     */
    private HomeWorkBean homeWork = new HomeWorkBean();

    //cache
    private List<ITikuQuesModel> quesModels = new ArrayList<>();
    /**
     * Built lazily on first use and then reused. The type code and `editable` flag are fixed when
     * it is built, and only the big question and the listener change on later calls.
     */
    private BigQuesEditDialog bigQuesDialog;

    //arguments
    private String hwTypeCode;
    /**
     * Read from the arguments, defaulting to 2. Values 1 and 5 make the list editable, and 2 and 0
     * decide which buttons are shown in `initView`.
     */
    private int draftState;
    //草稿Id
    private String draftId = "";
    //是否预览试题
    private boolean preview;
    //是否加载服务器数据否则直接从缓存拿数据
    private boolean loadFromDraft;
    //是否显示编辑提示
    private boolean editable;

    //是否转发作业草稿
    private boolean forward;
    //显示添加按钮
    private boolean showAdd;
    /**
     * When below 2 it hides the add button for state 0 without forwarding, and it triggers a
     * rebuild of the groups for forwarded Yiqi works during loading.
     */
    private int tikuVersion;
    /**
     * Gson snapshot of `homeWork`, set only after a successful server load. While it is null, the
     * comparison in `hasUnsavedChanges` can never be equal, so that check reports changes.
     */
    private String lastSavedJson;

    private TextView titleView;
    /**
     * Filled by `checkSumScore` with the question count and full score, each number coloured
     * green.
     */
    private TextView sumScoreView;

    /**
     * Always sets the show-add flag to true. Together with a non-empty draft id, this makes
     * `initView` set `loadFromDraft`, so the list is fetched from the server.
     */
    public static ChosenQuestionFragment newInstanceFromDraft(int draftState
            , String draftId, boolean preview, boolean forward, String hwTypeCode, int tikuVersion) {
        Bundle bundle = new Bundle();
        bundle.putInt("HOME_WORK_DRAFT_STATE", draftState);
        bundle.putString("HOME_WORK_DRAFT_ID", draftId);
        bundle.putBoolean("HOME_WORK_IS_PREVIEW", preview);
        bundle.putBoolean("HOME_WORK_IS_FORWARD", forward);
        bundle.putString("HOME_WORK_TIKU_HW_TYPE_CODE", hwTypeCode);
        bundle.putBoolean("HOME_WORK_TIKU_SHOW_ADD", true);
        bundle.putInt("HOME_WORK_TIKU_VERSION", tikuVersion);
        ChosenQuestionFragment fragment = new ChosenQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilds this screen after a question picker, reusing the bundle stored by
     * `HomeWorkCache.saveArguments` in `onClick`, so the draft id, state and flags carry over.
     * Show-add is forced to false, which stops the server reload, hides the add button and makes
     * `hasUnsavedChanges` return false. The list then comes only from the cache.
     */
    public static ChosenQuestionFragment newInstanceForTypeCode(String hwTypeCode) {
        ChosenQuestionFragment fragment = new ChosenQuestionFragment();
        Bundle bundle = HomeWorkCache.getSavedArguments();
        if (bundle != null) {
            bundle.putBoolean("HOME_WORK_TIKU_SHOW_ADD", false);
            fragment.setArguments(bundle);
        } else {
            // Fallback when nothing was saved: only the type code is set, so `initView` reads
            // draft state 2, no preview and an empty draft id.
            bundle = new Bundle();
            bundle.putBoolean("HOME_WORK_TIKU_SHOW_ADD", false);
            bundle.putString("HOME_WORK_TIKU_HW_TYPE_CODE", hwTypeCode);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_chosen_question;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            draftId = getArguments().getString("HOME_WORK_DRAFT_ID", "");
            // With the default of 2, a bundle without a state behaves like a new draft: save and
            // send are shown and the add button may appear.
            draftState = getArguments().getInt("HOME_WORK_DRAFT_STATE", 2);
            forward = getArguments().getBoolean("HOME_WORK_IS_FORWARD");
            preview = getArguments().getBoolean("HOME_WORK_IS_PREVIEW");
            editable = draftState == 1 || draftState == 5;
            hwTypeCode = getArguments().getString("HOME_WORK_TIKU_HW_TYPE_CODE");
            showAdd = getArguments().getBoolean("HOME_WORK_TIKU_SHOW_ADD");
            tikuVersion = getArguments().getInt("HOME_WORK_TIKU_VERSION");
            // Loads from the server only for a non-empty draft id with show-add set, which is the
            // `newInstanceFromDraft` path; `newInstanceForTypeCode` always yields false here.
            loadFromDraft = !TextUtils.isEmpty(draftId) && showAdd;
        }

        View backButton = mRootView.findViewById(R.id.iv_back);
        View clearButton = mRootView.findViewById(R.id.tv_right);
        View saveDraftButton = mRootView.findViewById(R.id.tv_save_to_draft);
        View sendButton = mRootView.findViewById(R.id.tv_send_to_student);
        TextView nextButton = mRootView.findViewById(R.id.tv_next);
        titleView = mRootView.findViewById(R.id.tv_title);
        View tipLayout = mRootView.findViewById(R.id.cl_edit_tip);
        sumScoreView = mRootView.findViewById(R.id.tv_sum_score);
        View addButton = mRootView.findViewById(R.id.tv_add);

        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        saveDraftButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // Must run after the arguments are read, because the adapter captures `editable` and
        // `preview` when it is constructed.
        initRecyclerView();

        int visible = View.GONE;
        // The clear button shows only outside preview, in state 2 or 0. For example, state 1 or
        // any preview hides it.
        if (!preview && (draftState == 2 || draftState == 0)) {
            visible = View.VISIBLE;
        }
        clearButton.setVisibility(visible);

        // A preview or any state other than 2 swaps save and send for one next button. Its label
        // reads OK in preview, where it closes the screen, and continue editing otherwise, where
        // `onClick` goes on to sending.
        if (preview || draftState != 2) {
            saveDraftButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(preview ? "确定" : "继续编辑");
        } else {
            saveDraftButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }

        // The edit tip appears only when the list is editable (state 1 or 5) and not in preview.
        tipLayout.setVisibility(preview || !editable ? View.GONE : View.VISIBLE);

        // State 0 without forwarding hides adding for question bank versions below 2. For example,
        // state 0, forward false and version 1 hides it, while the same case with forward true
        // falls to the general rule below.
        if (draftState == 0 && !forward && tikuVersion < 2) {
            addButton.setVisibility(View.GONE);
        } else {
            visible = !preview && (draftState == 2 || draftState == 0) && showAdd
                    ? View.VISIBLE : View.GONE;
            addButton.setVisibility(visible);
        }

        boolean featureYiqi = TeachFeatureSwitch.isYiqiEnabled();
        boolean featureJingyou = TeachFeatureSwitch.isJingyouEnabled();
        boolean featureSchool = TeachFeatureSwitch.isSchoolPaperEnabled();
        // Each disabled source feature hides the add button for its own type code, overriding any
        // visibility set above.
        if (!featureYiqi && HomeWorkTikuHelper.isYiqi(hwTypeCode)) {
            addButton.setVisibility(View.GONE);
        }
        if (!featureJingyou && HomeWorkTikuHelper.isJingYou(hwTypeCode)) {
            addButton.setVisibility(View.GONE);
        }
        if (!featureSchool && SchoolPermissionUtils.isSchoolPaper(hwTypeCode)) {
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always returns true, so the default back handling never runs. The fragment pops only if
        // there is a fragment below it, and asks first when `hasUnsavedChanges` is true.
        if (hasUnsavedChanges()) {
            confirmLeave();
        } else {
            if (getPreFragment() != null) {
                pop();
            }
        }
        return true;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Sends the back arrow through the activity's back handling, so the unsaved-change
            // prompt applies to it as well.
            _mActivity.onBackPressed();
        } else if (id == R.id.tv_right) {
            // Tests the selected models, not the adapter rows, so clearing is skipped when no
            // question model is selected.
            if (quesModels.size() > 0) {
                confirmClearAll();
            }
        } else if (id == R.id.tv_save_to_draft) {
            if (hasSelectedQuestions()) {
                // `saveToDraft` only starts an asynchronous request, so the report is sent whether
                // or not the save later succeeds.
                saveToDraft();
                ReportUtils.report("03", "011", "0080", "");
            }
        } else if (id == R.id.tv_next) {
            if (preview) {
                pop();
            } else {
                if (hasSelectedQuestions()) {
                    sendToStudent();
                }
            }
        } else if (id == R.id.tv_send_to_student) {
            if (hasSelectedQuestions()) {
                sendToStudent();
            }
        } else if (id == R.id.tv_add) {
            if (homeWork == null || TextUtils.isEmpty(homeWork.getHwTypeCode())) {
                return;
            }
            // Stores the current arguments so `newInstanceForTypeCode` can rebuild this screen
            // with the same draft settings when the picker returns.
            HomeWorkCache.saveArguments(getArguments());
            // Switches on the type code stored in the bean rather than the `hwTypeCode` field.
            // Codes 101 to 104 each open a picker fragment, and any other code opens nothing.
            switch (homeWork.getHwTypeCode()) {
                case "101":
                    _mActivity.startFragment(HomeWorkSyncFragment.newInstance());
                    break;
                case "102":
                    _mActivity.startFragment(HomeWorkReviewFragment.newInstance(HomeWorkTikuHelper.isEnglishTeacher()));
                    break;
                case "103":
                    _mActivity.startFragment(HomeWorkJyeooHomeFragment.newInstance());
                    break;
                case "104":
                    _mActivity.startFragment(SchoolPaperHomeFragment.newInstance());
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides a loader that a still-running request may have shown, so it does not stay on
        // screen after the fragment is gone.
        CommonLoadView.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same hash-code key that `initRecyclerView` passes to the adapter, so only this
        // fragment's web views are released.
        TiKuWebViewManager.getInstance().release(String.valueOf(hashCode()));
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading waits until the enter animation ends. The list is cleared first, so cached rows
        // from an earlier visit do not show while the request runs.
        if (loadFromDraft) {
            clearQuestions();
            showLoadView(true);
            loadHomeWorkFromServer();
        } else {
            // Without a server load, the current bean is prepared in place and shown with the
            // normal "no questions selected" empty view.
            ScoreFormatter.prepareHomeWork(homeWork, forward);
            adapter.setEmptyView(getEmptyView(null));
            refreshQuestionList(homeWork);
        }
        // For forwarding, the draft id is cleared after `loadHomeWorkFromServer` has already used
        // it. Later saves then send an empty draft id, and `sendToStudent` passes an empty one.
        if (forward) {
            draftId = "";
        }
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (adapter != null) {
            // Stops any audio playing in the list rows when another fragment covers this one.
            adapter.stopAudio();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads from the cache every time the fragment becomes visible. This is how questions
        // added in the picker fragments, which share the same `hwTypeCode` key, appear here.
        this.homeWork = HomeWorkCache.getHomeWork(hwTypeCode);
        quesModels.clear();
        quesModels.addAll(HomeWorkCache.getSelectedQuesList(hwTypeCode));
        adapter.setHomeWork(homeWork);
        refreshQuestionList(homeWork);
    }

    //有选择题目?
    private boolean hasSelectedQuestions() {
        // Counts adapter rows, and header rows are included, so a group header with no small
        // questions still counts as a selection.
        if (adapter.getData().size() < 1) {
            ToastUtils.show("请先选择题目~");
            return false;
        }
        return true;
    }

    /**
     * Only the show-add path can report changes, and preview never does. A forwarded work counts
     * as changed while any cached selection exists. Otherwise the current JSON is compared with
     * the snapshot from the last server load.
     */
    private boolean hasUnsavedChanges() {
        if (showAdd) {
            if (preview) {
                return false;
            } else {
                //转发作业存在于本地试题缓存
                if (forward) {
                    return HomeWorkCache.getSelectedQuesList(hwTypeCode).size() > 0;
                } else {
                    return !GsonUtil.toJson(homeWork).equals(lastSavedJson);
                }
            }
        }
        return false;
    }

    private void clearQuestions() {
        // Replaces the groups with an empty list. The refresh then writes this empty state into
        // the cache as well.
        this.homeWork.setQuesdatas(new ArrayList<>());
        quesModels.clear();
        refreshQuestionList(homeWork);
    }

    /**
     * Sums `bigscore` over all groups. A group that has its own question id counts as one
     * question; otherwise each small question counts. For example, a group with an id plus a group
     * with 3 small questions gives 4.
     */
    private void checkSumScore() {
        float sumScore = 0;
        int sumCount = 0;
        for (BigQuesBean bigQues : homeWork.getQuesdatas()) {
            sumScore += bigQues.getBigscore();
            if (!TextUtils.isEmpty(bigQues.getQuestionId())) {
                sumCount += 1;
            } else {
                sumCount += bigQues.getQues().size();
            }
        }

        // Colours the digits after 共 up to 题 and those after 满分 up to the last 分. For "共4题，满分20分",
        // the spans cover "4" and "20".
        String format = String.format(Locale.CHINA, "共%s题，满分%s分", sumCount, ScoreFormatter.formatScore(sumScore));
        SpannableString spannableString = new SpannableString(format);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources()
                        .getColor(R.color.text_green)), format.indexOf("共") + 1
                , format.indexOf("题"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources()
                        .getColor(R.color.text_green)), format.indexOf("满分") + 2
                , format.lastIndexOf("分"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sumScoreView.setText(spannableString);
    }

    private View getEmptyView(Throwable throwable) {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_home_work_empty_view
                , recyclerView, false);
        TextView emptyView2 = emptyView.findViewById(R.id.tv_empty_title);
        View emptyBgView = emptyView.findViewById(R.id.bg);
        View addView = emptyView.findViewById(R.id.tv_to_create);
        // A null throwable means nothing is selected. A `NetWorkThrowable` shows the network hint,
        // and any other error shows its message followed by the contact-manager text.
        if (throwable == null) {
            emptyView2.setText("暂未选择题目");
        } else if (throwable instanceof NetWorkThrowable) {
            emptyView2.setText(R.string.check_network);
        } else {
            emptyView2.setText(String.format("%s %s", throwable.getLocalizedMessage()
                    , getString(R.string.contact_manager)));
        }
        emptyBgView.setBackgroundResource(R.mipmap.default_nohomework);
        // The create shortcut in the shared empty layout is always hidden on this screen.
        addView.setVisibility(View.GONE);

        return emptyView;
    }


    private void initRecyclerView() {
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        // The hash code string keys this fragment's web views inside the adapter, and
        // `onDestroyView` releases them by the same key.
        adapter = new ChosenQuestionAdapter(String.valueOf(hashCode()), editable, preview
                , homeWork, quesModels, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        int decorSize = DimenUtils.getDimen(mContext, R.dimen.dp_12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(decorSize));
        // The lambda parameter shadows the field, so `this.adapter` is used to fetch the clicked
        // row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeWorkTikuQuesItemModel item = this.adapter.getItem(position);
            if (view.getId() == R.id.tv_score) {
                if (preview) {
                    //预览试卷不能编辑题目
                    return;
                }
                if (null != item && item.t instanceof SmallQuesBean) {
                    SmallQuesBean quesBean = (SmallQuesBean) item.t;
                    // `bigIndex`, set by `refreshQuestionList`, points the small question back to
                    // its parent group, whose score the dialog edits.
                    BigQuesBean bigQues = this.homeWork.getQuesdatas().get(quesBean.getBigIndex());
                    if (null != bigQues) {
                        showScoreDialog(bigQues, quesBean.getSmallIndex());
                    }
                }
            } else if (view.getId() == R.id.tv_delete) {
                if (preview) {
                    //预览试卷不能编辑题目
                    return;
                }
                if (null == item) {
                    return;
                }

                confirmDeleteItem(item, position);
            } else if (view.getId() == R.id.iv_edit) {
                if (preview) {
                    //预览试卷不能编辑题目
                    return;
                }
                if (!(null != item && item.t instanceof BigQuesBean)) {
                    return;
                }
                BigQuesBean bigQues = (BigQuesBean) item.t;
                showBigQuesDialog(bigQues);
            } else if (view.getId() == R.id.questionView) {
                if (null == item) {
                    return;
                }
                if (item.t instanceof SmallQuesBean) {
                    SmallQuesBean quesBean = (SmallQuesBean) item.t;
                    // The detail page needs the full question model, looked up by id among the
                    // selected models. A small question whose model is absent opens nothing.
                    ITikuQuesModel tikuQuesById = HomeWorkTikuHelper.getQuesById(quesBean.getQuestionId()
                            , quesModels);
                    if (tikuQuesById != null) {
                        // The edit flag passed to the detail page is true only when the list is
                        // neither editable (state 1 or 5) nor in preview.
                        boolean canEdit = !editable && !preview;
                        _mActivity.startFragment(SingleQuestionDetailFragment.newInstance(tikuQuesById
                                , hwTypeCode, canEdit));
                    }
                }
            }
        });
    }

    private void loadHomeWorkFromServer() {
        Observable<DraftResponseBean> draftResponse;
        // Draft state 2 without forwarding reads the draft detail; any other case reads the work
        // detail using the same id.
        boolean fromDraft = draftState == 2 && !forward;
        if (fromDraft) {
            draftResponse = HomeWorkApi
                    .getDraftDetail(true, draftId);
        } else {
            draftResponse = HomeWorkApi
                    .getWorkDetail(true, draftId);
        }
        // A blank empty view is shown during loading, so the "no questions selected" message does
        // not flash before the data arrives.
        adapter.setEmptyView(new View(mContext));
        draftResponse.flatMap((Function<DraftResponseBean, ObservableSource<HomeWorkBean>>) draftBean -> {
                    // A response code of 1 is the only success. Otherwise the server message
                    // becomes the error, and a work JSON that cannot be parsed fails with a
                    // generic message.
                    if (draftBean.getCode() == 1) {
                        HomeWorkBean homeWorkBean;
                        homeWorkBean = ScoreFormatter.parseHomeWork(draftBean.getData().getWorkJson());
                        if (homeWorkBean != null) {
                            // The parsed bean gets this fragment's type code, which `onClick`
                            // later uses to pick which picker fragment to open.
                            homeWorkBean.setHwTypeCode(hwTypeCode);
                            ScoreFormatter.prepareHomeWork(homeWorkBean, forward);
                            return Observable.just(homeWorkBean);
                        } else {
                            return Observable.error(new Exception("数据获取失败"));
                        }
                    } else {
                        return Observable.error(new Exception(draftBean.getMsg()));
                    }
                })

                .flatMap(homeWorkBean -> {
                    // 获取题目详情
                    List<String> quesIdList = new ArrayList<>();
                    // Collects the ids to fetch: a group's own id if it has one, otherwise the id
                    // of each of its small questions.
                    if (null != homeWorkBean.getQuesdatas()) {
                        for (BigQuesBean quesBean : homeWorkBean.getQuesdatas()) {
                            if (!TextUtils.isEmpty(quesBean.getQuestionId())) {
                                quesIdList.add(quesBean.getQuestionId());
                            } else if (null != quesBean.getQues()) {
                                for (SmallQuesBean smallQuesBean : quesBean.getQues()) {
                                    quesIdList.add(smallQuesBean.getQuestionId());
                                }
                            }
                        }
                    }
                    Observable<List<ITikuQuesModel>> apiArray = null;
                    boolean isYiqi = HomeWorkTikuHelper.isYiqi(hwTypeCode);
                    boolean isJingyou = HomeWorkTikuHelper.isJingYou(hwTypeCode);
                    boolean isSchool = SchoolPermissionUtils.isSchoolPaper(hwTypeCode);
                    if (isYiqi) {
                        apiArray = HomeWorkApi.getYiqiQuesList(quesIdList);
                    } else if (isJingyou) {
                        apiArray = HomeWorkApi.getJyeooQuesList(quesIdList);
                    } else if (isSchool) {
                        apiArray = HomeWorkApi.getSchoolQuesList(quesIdList);
                    }
                    // A type code that matches none of the three question banks stops the chain
                    // with an error, which reaches the error handler.
                    if (apiArray == null) {
                        return Observable.error(new Exception("未知题目类型"));
                    }
                    return apiArray.flatMap(quesList -> {
                        // 设置题目列表
                        if (isYiqi && tikuVersion < 2
                                && null != homeWorkBean.getQuesdatas() && forward) {
                            homeWorkBean.getQuesdatas().clear();
                            homeWorkBean.setQuesdatas(HomeWorkTikuHelper.setQuesList2HomeworkBean(quesList).getQuesdatas());
                        }
                        // 设置已选题目列表
                        for (ITikuQuesModel quesViewModel : quesList) {
                            // Marks each fetched question as selected before merging them into
                            // `quesModels`, so the detail page and the pickers see them as chosen.
                            quesViewModel.setSelected(true);
                        }
                        HomeWorkTikuHelper.refreshSelectList(quesModels, quesList, true);
                        return Observable.just(homeWorkBean);
                    });
                })
                .compose(RxTransformers.ioToMain())
                .doFinally(() -> showLoadView(false))
                .subscribe(homeWorkBean -> {
                    this.homeWork = homeWorkBean;
                    titleView.setText(String.valueOf(homeWorkBean.getTitle()));
                    adapter.setHomeWork(this.homeWork);
                    adapter.setEmptyView(getEmptyView(null));
                    // The snapshot is taken after the refresh, which writes indices and numbering
                    // into the beans, so the comparison in `hasUnsavedChanges` includes those
                    // fields.
                    refreshQuestionList(this.homeWork);
                    this.lastSavedJson = GsonUtil.toJson(this.homeWork);
                }, throwable -> {
                    LogUtils.log(throwable.toString());
                    ToastUtils.show("获取题目信息失败 " + throwable.getMessage());
                    // On failure the list keeps the previous bean, and the empty view shows the
                    // error text chosen by `getEmptyView`.
                    adapter.setEmptyView(getEmptyView(throwable));
                }).isDisposed();
    }

    private void saveToDraft() {
        QuestionSaveDraftBean questionSaveDraftBean = new QuestionSaveDraftBean();
        // A fresh id is generated on every save. It becomes the work id only when the work has
        // none; saveDraft gets the work id.
        String workId = StringUtils.generateId();

        if (!TextUtils.isEmpty(this.homeWork.getWorkId())) {
            questionSaveDraftBean.setWorkid(this.homeWork.getWorkId());
        } else {
            questionSaveDraftBean.setWorkid(workId);
        }
        questionSaveDraftBean.setUid(UserSession.getUserId());

        // An existing draft keeps the bean's title. A new draft in state 2 gets today's date plus
        // the user name, and other states send no title.
        if (!TextUtils.isEmpty(draftId)) {
            //有草稿箱id的话就不用重新设置名字
            questionSaveDraftBean.setTitle(this.homeWork.getTitle());
        } else {
            //新建草稿,重新定义标题
            if (draftState == 2) {
                String userName = UserSession.getUserName();
                questionSaveDraftBean.setTitle(TimeUtils.formatNow("MM月dd日") + userName + "作业");
            }
        }
        // The groups are sent as a JSON string nested inside the outer JSON of the save request.
        questionSaveDraftBean.setQuesdatas(GsonUtil.toJson(this.homeWork.getQuesdatas()));
        questionSaveDraftBean.setSendType(2);
        questionSaveDraftBean.setHwTypeCode(this.homeWork.getHwTypeCode());

        String homeWorkJson = GsonUtil.toJson(questionSaveDraftBean);
        String uid = UserSession.getUserId();
        Observable<?> apiObservable = HomeWorkApi
                .saveDraft(true, homeWorkJson, uid, questionSaveDraftBean.getWorkid(),
                        TextUtils.isEmpty(draftId) ? "" : draftId, "1", "2",
                        "0", "" + this.homeWork.getCorrectType(), "0");

        showLoadView(true);
        apiObservable.doFinally(() -> showLoadView(false))
                .subscribe(responseBean -> popTo(HomeWorkFragment.class, false, () -> Observable.just(1)
                        .delay(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> {
                            EventBus.getDefault().post(new HomeWorkRefreshEvent(2));
                            HomeWorkTikuHelper.resetHomeworkLocalCache(hwTypeCode);
                        }).isDisposed()), (throwable) -> {
                    // Network failures show their own message; any other failure shows a generic
                    // save-failed toast.
                    if (throwable instanceof NetWorkThrowable) {
                        ToastUtils.show(throwable.getMessage());
                    } else {
                        ToastUtils.show("草稿箱保存失败");
                    }
                    LogUtils.log(throwable);
                }).isDisposed();
    }

    private void sendToStudent() {
        // Opens the send screen on the main thread with the current state, draft id, forward flag
        // and bean. The `doFinally` step hides the loader.
        Observable.just(draftId).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> showLoadView(false))
                .subscribe(ignored -> start(HomeWorkSendFragment
                                .newInstance(draftState, draftId, true, forward, homeWork))
                        , throwable -> LogUtils.log(throwable.getMessage())).isDisposed();
    }

    private void refreshQuestionList(HomeWorkBean homeWork) {
        // `index` runs across all groups, so small questions are numbered globally. For example,
        // groups of 2 and 3 give the numbers 1, 2, then 3, 4, 5.
        int index = 0;
        List<HomeWorkTikuQuesItemModel<?>> quesList = new ArrayList<>();
        if (homeWork != null && homeWork.getQuesdatas() != null) {
            for (int i = 0; i < homeWork.getQuesdatas().size(); i++) {
                BigQuesBean bigQuesBean = homeWork.getQuesdatas().get(i);
                // Also stores big and small indices, which the score dialog, the row clicks and
                // `onQuestionSaved` rely on. Every group must have a non-null small-question list
                // here.
                bigQuesBean.setBigIndex(i);
                quesList.add(new HomeWorkTikuQuesItemModel<>(bigQuesBean, true
                        , String.valueOf(bigQuesBean.getTypeid())));
                for (int j = 0; j < bigQuesBean.getQues().size(); j++) {
                    SmallQuesBean smallQuesBean = bigQuesBean.getQues().get(j);
                    smallQuesBean.setQuesort(++index);
                    smallQuesBean.setBigIndex(i);
                    smallQuesBean.setSmallIndex(j);
                    quesList.add(new HomeWorkTikuQuesItemModel<>(smallQuesBean, false
                            , String.valueOf(bigQuesBean.getTypeid())));
                }
            }
        }
        adapter.replaceData(quesList);
        checkSumScore();
        // Each refresh writes the bean and the selected models back to the cache, which is what
        // `onSupportVisible` and the pickers read.
        HomeWorkCache.saveHomeWork(hwTypeCode, homeWork);
        HomeWorkCache.saveSelectedQuesList(hwTypeCode, quesModels);
    }

    private void showBigQuesDialog(BigQuesBean bigQuesBean) {
        if (bigQuesDialog == null) {
            bigQuesDialog = new BigQuesEditDialog.Builder(mContext)
                    .setHwTypeCode(hwTypeCode)
                    .setEditable(editable)
                    .build();
        }
        bigQuesDialog.setBigQues(bigQuesBean);
        bigQuesDialog.setListener(this);
        // The listener is set on each call, so saving in the dialog reaches `onQuestionSaved` on
        // this fragment.
        if (!bigQuesDialog.isShowing()) {
            bigQuesDialog.show();
        }
    }

    private void confirmClearAll() {
        ConfirmDialog.show(mContext, "确定清空全部已选题吗？清空后将无法恢复", "删除"
                , new ConfirmDialog.Callback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Audio is stopped before the rows it plays in are removed.
                        adapter.stopAudio();
                        clearQuestions();
                    }
                });
    }

    private void showLoadView(boolean show) {
        if (show) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.dismiss();
        }
    }

    private void confirmDeleteItem(HomeWorkTikuQuesItemModel<?> item, int position) {
        ConfirmDialog.show(mContext, "删除后不可恢复，确定删除吗？", "删除"
                , new ConfirmDialog.Callback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Only small-question rows are deleted; confirming on a header row does
                        // nothing.
                        if (!item.isHeader) {
                            // The row's view may be off screen, in which case there is no audio to
                            // pause.
                            QuestionView questionView = (QuestionView) adapter.getViewByPosition(position
                                    , R.id.questionView);
                            if (questionView != null) {
                                questionView.pauseAudio();
                            }
                            SmallQuesBean smallQues = (SmallQuesBean) item.t;
                            // Removes the question by id from both the bean and the selected
                            // models, so the two stay in step. The refresh then renumbers the rest
                            // and updates the cache.
                            HomeWorkTikuHelper.removeQuesItem2Homework(homeWork, smallQues.getQuestionId());
                            HomeWorkTikuHelper.removeQuesItem(quesModels, smallQues.getQuestionId());
                            refreshQuestionList(homeWork);
                        }
                    }
                });
    }

    private void confirmLeave() {
        ConfirmDialog.show(mContext, "当前有未保存的题目，确定要离开吗？", new ConfirmDialog.Callback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Leaving discards the edits on screen. The cache written by the last refresh is
                // left as it is.
                if (getPreFragment() != null) {
                    pop();
                }
            }
        });
    }

    private void showScoreDialog(BigQuesBean bigQuesBean, int quesPosition) {
        // Drops everything up to the first "、" from the group title. For example, "一、选择题" becomes
        // "选择题", and a title without "、" is kept whole because `indexOf` returns -1.
        String title = bigQuesBean.getTitle().substring(bigQuesBean.getTitle().indexOf("、") + 1);
        // A new score dialog is built on each call, unlike the big question dialog, which is
        // reused.
        ScoreEditDialog scoreDialog = new ScoreEditDialog.Builder(mContext)
                .setTitle(title)
                .setHwTypeCode(hwTypeCode)
                .setQuestion(bigQuesBean, quesPosition)
                .build();
        scoreDialog.setListener(this);
        if (!scoreDialog.isShowing()) {
            scoreDialog.show();
        }
    }
    //---------------------------callback------------------------------

    @Override
    public void onQuestionSaved(boolean isAddNew, BigQuesBean bigQuesBean) {
        // A new group is appended; an edited one replaces the group at the `bigIndex` set by the
        // last refresh. The refresh then renumbers the questions and updates the total and the
        // cache.
        if (isAddNew) {
            homeWork.getQuesdatas().add(bigQuesBean);
        } else {
            homeWork.getQuesdatas().set(bigQuesBean.getBigIndex(), bigQuesBean);
        }
        refreshQuestionList(homeWork);
    }
}
