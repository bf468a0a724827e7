/*
 * Lets a user build, edit or view a homework answer sheet made of big questions with small
 * questions, plus question and answer attachment lists, and then save it as a draft or move on to
 * the send screen. initView reads the launch arguments into mode flags and wires the list adapter,
 * its header and its two attachment footers. An existing work is fetched by loadWork after the
 * enter animation, while a new one is restored from HomeWorkCache. Question edits arrive through
 * dialog callbacks and are always followed by refreshQuesItems, which rebuilds the flattened list
 * from homeWorkBean. Saving or sending runs checkAnswersSet, then uploadResources, which ends in
 * saveWork or goToSendWork.
 */
package com.brasavia.pptAssistant.homework.custom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.http.NetWorkThrowable;
import com.brasavia.common.oss.OssHelper;
import com.brasavia.common.report.ReportUtils;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.StringUtils;
import com.brasavia.common.utils.TimeUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.utils.FileUtils;
import com.brasavia.common.utils.permission.PermissionUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.common.view.ConfirmDialog;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.api.StoragePaths;
import com.brasavia.common.user.UserSession;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.camera.ImagePicker;
import com.brasavia.pptAssistant.homework.HomeWorkFragment;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.create.HomeWorkApi;
import com.brasavia.pptAssistant.homework.custom.dialog.QuestionDialog;
import com.brasavia.pptAssistant.homework.custom.dialog.QuestionDialogListener;
import com.brasavia.pptAssistant.homework.custom.dialog.ScoreDialog;
import com.brasavia.pptAssistant.homework.custom.adapter.AnswerSheetAdapter;
import com.brasavia.pptAssistant.homework.custom.event.HomeWorkRefreshEvent;
import com.brasavia.pptAssistant.homework.custom.bean.BigQuesBean;
import com.brasavia.pptAssistant.homework.custom.bean.DocBean;
import com.brasavia.pptAssistant.homework.custom.bean.LocalCacheModel;
import com.brasavia.pptAssistant.homework.custom.bean.SmallQuesBean;
import com.brasavia.pptAssistant.homework.custom.bean.UploadResponseBean;
import com.brasavia.pptAssistant.homework.custom.bean.workJson.DraftResponseBean;
import com.brasavia.pptAssistant.homework.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.custom.model.HomeWorkQuesItemModel;
import com.brasavia.pptAssistant.homework.custom.resource.HomeWorkResourceActivity;
import com.brasavia.pptAssistant.homework.custom.view.QuestionAndAnswerView;
import com.brasavia.pptAssistant.homework.custom.view.SetAnswerSheetView;
import com.brasavia.pptAssistant.homework.filleva.HomeWorkFillEvaAnswerActivity;
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean;
import com.brasavia.pptAssistant.homework.send.HomeWorkSendFragment;
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel;
import com.brasavia.pptAssistant.resourcelib.open_file.DocType;
import com.brasavia.pptAssistant.resourcelib.open_file.DocTypeUtils;
import com.brasavia.pptAssistant.widget.ActionSheetDialog;
import com.brasavia.pptAssistant.widget.pop.ContextPopup;
import com.brasavia.pptAssistant.widget.pop.PopupItem;
import com.brasavia.lib_websocket.utils.HashUtils;
import com.jelly.mango.MultiplexImage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import top.zibin.luban.Luban;

public class HomeWorkCustomFragment extends BaseFragment implements View.OnClickListener, QuestionDialogListener, QuestionAndAnswerView.OnAddClickListener, SetAnswerSheetView.OnAddQuestionListener {

    /**
     * Upper bound used by pickFromAlbum when it sizes the album picker for one attachment list.
     */
    public static final int MAX_IMAGE_COUNT = 9;
    /**
     * Request codes that startActivityForResult uses and that onActivityResult matches to tell a
     * resource pick from a fill-in answer edit.
     */
    public static final int REQUEST_CODE_RESOURCE = 2;
    public static final int REQUEST_CODE_FILL_EVA = 3;
    private static final String TAG = HomeWorkCustomFragment.class.getName();

    private TextView tvTitle;
    private SetAnswerSheetView answerSheetView;

    private AnswerSheetAdapter answerSheetAdapter;
    /**
     * Flattened rows for the adapter: each big question is a header row, followed by its small
     * questions in order. The adapter receives this same list instance, and refreshQuesItems
     * refills it in place.
     */
    private final List<HomeWorkQuesItemModel<?>> quesItems = new ArrayList<>();
    /**
     * Source of truth for the questions. loadWork replaces it, so the adapter and the header view
     * are handed the new instance there.
     */
    private HomeWorkBean homeWorkBean = new HomeWorkBean();

    private QuestionAndAnswerView questionView;
    private QuestionAndAnswerView answerView;
    private String draftId;
    // 作业状态，2 为草稿编辑，1、5 视为已发送
    private int draftState = 2;
    //是否是发送状态，发送状态与已发布、正在批阅相同，只可以查看答题卡
    private boolean isSent;
    //是否是问题详情的预览状态
    private boolean isPreview;
    //是否是作业转发
    private boolean isForward;
    //是否是新作业（没有草稿 id）
    private boolean isNewWork;
    // 选图目标：1 问题，2 答案
    private int pickSource = 0;

    /**
     * Kept as a field so the popup's item-click lambda can dismiss the popup it belongs to.
     */
    private ContextPopup popup;

    @Override
    public void onClick(View v) {
        // Save to draft and send both run the answer check first, and only then start the upload.
        // The isDraft flag decides whether the upload ends in saveWork or goToSendWork.
        int id = v.getId();
        if (id == R.id.iv_back) {
            _mActivity.onBackPressed();
        } else if (id == R.id.tv_save_to_draft) {
            if (checkAnswersSet()) {
                setLoading(true);
                uploadResources(true);
                ReportUtils.report("03", "011", "0080", "");
            }
        } else if (id == R.id.tv_send_to_student) {
            if (checkAnswersSet()) {
                setLoading(true);
                uploadResources(false);
            }
        } else if (id == R.id.tv_next) {
            // In preview the button reads "确定" and only closes the page. Otherwise it takes the
            // same path as sending to students.
            if (isPreview) {
                pop();
            } else {
                if (checkAnswersSet()) {
                    setLoading(true);
                    uploadResources(false);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_custom;
    }

    @Override
    protected void initView() {
        TextView tvSendToStudent;
        TextView tvSaveToDraft;
        TextView btnNext;
        View rlTitle;
        View ivBack;
        RecyclerView rvAnswerSheet;
        TextView tvSetAnswerSheet;

        // Without arguments the defaults hold: draft state 2, no id, not preview or forward, which
        // makes this a new editable work.
        if (getArguments() != null) {
            draftId = getArguments().getString("HOME_WORK_DRAFT_ID");
            draftState = getArguments().getInt("HOME_WORK_DRAFT_STATE", 2);
            isSent = draftState == 1 || draftState == 5;
            isPreview = getArguments().getBoolean("HOME_WORK_IS_PREVIEW", false);
            isForward = getArguments().getBoolean("HOME_WORK_IS_FORWARD", false);
        }
        // A missing draft id is what marks a brand-new work. That decides between restoring the
        // local cache and loading from the server, and whether the title bar is shown.
        isNewWork = TextUtils.isEmpty(draftId);

        tvSendToStudent = mRootView.findViewById(R.id.tv_send_to_student);
        tvSaveToDraft = mRootView.findViewById(R.id.tv_save_to_draft);
        btnNext = mRootView.findViewById(R.id.tv_next);
        rlTitle = mRootView.findViewById(R.id.rl_title);
        ivBack = mRootView.findViewById(R.id.iv_back);
        answerSheetView = mRootView.findViewById(R.id.ll_set_answer_sheet);
        tvTitle = mRootView.findViewById(R.id.tv_title);
        rvAnswerSheet = mRootView.findViewById(R.id.rv_answer_sheet);
        View clTip = mRootView.findViewById(R.id.cl_edit_tip);
        tvSetAnswerSheet = mRootView.findViewById(R.id.tv_set_answer_sheet);

        tvSendToStudent.setOnClickListener(this);
        tvSaveToDraft.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        // The adapter shares quesItems and homeWorkBean with this fragment, so changes made to
        // them here show up once the adapter is notified.
        answerSheetAdapter = new AnswerSheetAdapter(quesItems, homeWorkBean, isPreview, isSent);
        rvAnswerSheet.setLayoutManager(new LinearLayoutManager(mContext));
        rvAnswerSheet.setAdapter(answerSheetAdapter);
        answerSheetAdapter.setAnswerListener(new AnswerSheetAdapter.AnswerActionListener() {
            @Override
            public void onScoreClick(FillEvaRightAnswerBean itemData, SmallQuesBean smallQuesBean, int index) {
                if (isPreview) {
                    return;
                }
                BigQuesBean bigQuesBean = homeWorkBean.getQuesdatas().get(smallQuesBean.getBigIndex());
                if (bigQuesBean != null) {
                    showScoreDialog(bigQuesBean, smallQuesBean.getSmallIndex(), index);
                }
            }

            @Override
            public void onDataChanged() {
                answerSheetView.updateSummary();
            }

            @Override
            public void onAnswerClick(FillEvaRightAnswerBean.AnswerBean item, String id, int size) {
                if (isPreview) {
                    return;
                }
                HomeWorkFillEvaAnswerActivity.start(_mActivity, REQUEST_CODE_FILL_EVA,
                        item, id, size);
            }
        });

        // A long press works only while editing. It highlights the row (a header highlights its
        // whole group) and opens the delete popup, whose dismissal clears the highlight again.
        // Returning true consumes the event in every case.
        answerSheetAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (isPreview) {
                return true;
            }
            // 长按弹出单独删除的提示
            if (!isSent) {
                HomeWorkQuesItemModel<?> model = answerSheetAdapter.getItem(position);
                if (model != null) {
                    setItemSelected(position, model, true);
                    showItemPopup(view, position);
                }
            }
            return true;
        });

        answerSheetAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (isPreview) {
                return;
            }
            // The edit icon reopens QuestionDialog with isAdd false, so saving replaces the big
            // question at its bigIndex through onBigQuesSaved.
            if (view.getId() == R.id.iv_edit) {
                if (quesItems.get(position) != null && quesItems.get(position).t instanceof BigQuesBean) {
                    onAddQuestion(false, (BigQuesBean) quesItems.get(position).t);
                }
            } else if (view.getId() == R.id.tv_score) {
                // The score label opens the score dialog with blank index -1, unlike onScoreClick,
                // which passes a specific blank.
                if (quesItems.get(position) != null && quesItems.get(position).t instanceof SmallQuesBean) {
                    SmallQuesBean smallQuesBean = (SmallQuesBean) quesItems.get(position).t;
                    BigQuesBean bigQuesBean = homeWorkBean.getQuesdatas().get(smallQuesBean.getBigIndex());
                    if (bigQuesBean != null) {
                        showScoreDialog(bigQuesBean, smallQuesBean.getSmallIndex(), -1);
                    }
                }
            }
        });

        // 答题卡 - 头部
        answerSheetView.setHomeWorkBean(homeWorkBean);
        answerSheetView.setOnClickAddListener(this);
        answerSheetView.setSent(isSent || isPreview);
        // While editing, the answer sheet header from the layout stays fixed above the list. When
        // sent or previewing, that view is hidden and a fresh SetAnswerSheetView becomes the
        // adapter header, so it scrolls with the questions. From here on the field points at that
        // header copy.
        if (!isSent && !isPreview) {
            answerSheetView.setVisibility(View.VISIBLE);
        } else {
            answerSheetView.setVisibility(View.GONE);
            answerSheetView = new SetAnswerSheetView(mContext);
            answerSheetAdapter.addHeaderView(answerSheetView);
        }

        // 提问 - 底部
        questionView = new QuestionAndAnswerView(mContext, true, isSent, isPreview);
        questionView.setOnClickChildListener(this);
        answerSheetAdapter.addFooterView(questionView);

        // 答案 - 底部
        answerView = new QuestionAndAnswerView(mContext, false, isSent, isPreview);
        answerView.setOnClickChildListener(this);
        answerSheetAdapter.addFooterView(answerView);

        // The add entries start visible only for a new work. For an existing work loadWork sets
        // them again once the documents arrive.
        if (!isNewWork) {
            questionView.setAddVisible(false);
            answerView.setAddVisible(false);
        } else {
            questionView.setAddVisible(true);
            answerView.setAddVisible(true);
        }

        if (!isNewWork) {
            rlTitle.setVisibility(View.VISIBLE);
        } else {
            rlTitle.setVisibility(View.GONE);
        }

        tvSetAnswerSheet.setText(isSent ? R.string.home_work_answer_sheet : R.string.home_work_set_answer_sheet);

        // Only an editable draft (state 2, not preview) shows both save and send. Every other case
        // shows a single button, labelled "确定" in preview and "继续编辑" otherwise.
        if (isPreview || draftState != 2) {
            tvSaveToDraft.setVisibility(View.GONE);
            tvSendToStudent.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setText(isPreview ? "确定" : "继续编辑");
        } else {
            tvSaveToDraft.setVisibility(View.VISIBLE);
            tvSendToStudent.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.GONE);
        }

        // 编辑提示显示控制：prewiew不显示，草稿箱不显示
        clTip.setVisibility((isPreview || !isSent) ? View.GONE : View.VISIBLE);

        // A new work picks up the locally cached questions and attachments left by the last back
        // press. refreshQuesItems runs even with no cache, so the header summary is always
        // computed.
        if (isNewWork) {
            LocalCacheModel cacheModel = getCacheModel();
            if (cacheModel != null) {
                homeWorkBean.setQuesdatas(cacheModel.getQuesBeans());
                questionView.setData(cacheModel.getQuesDocBeans());
                answerView.setData(cacheModel.getAnsDocBeans());
            }
            refreshQuesItems();
        }

    }

    /**
     * Relays rotation and other configuration changes to both attachment views so they can rebuild
     * their layout managers.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (answerView != null) {
            answerView.updateLayoutManager();
        }
        if (questionView != null) {
            questionView.updateLayoutManager();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_RESOURCE) {
            // 来自作业资源列表 如云课件、本地课件的返回
            ResourceModel resourceModel = data.getParcelableExtra("SELECT_RESOURCE");
            boolean isQuestion = data.getBooleanExtra("HOME_WORK_SELECT_RESOURCE_IS_QUESTION", false);
            boolean isFromCloud = data.getBooleanExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", false);
            if (resourceModel != null) {
                DocBean docBean = new DocBean("");
                docBean.setTitle(resourceModel.getTitle());
                if (isFromCloud) {
                    docBean.setId(resourceModel.getQid());
                    docBean.setFile_url(resourceModel.getRemoteUrl());
                    docBean.setImageList(resourceModel.getImgUrls());
                } else {
                    docBean.setLocalPath(resourceModel.getLocalUrl());
                }
                if (isQuestion) {
                    questionView.addItem(docBean);
                } else {
                    answerView.addItem(docBean);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FILL_EVA && data != null) {
            // 来自填空评参考答案的返回
            FillEvaRightAnswerBean.AnswerBean answerBean = data.getParcelableExtra("FILL_EVA_ANSWER");
            String id = data.getStringExtra("FILL_EVA_SMALL_ID");
            int pos = data.getIntExtra("FILL_EVA_BLANK_INDEX", 0);

            // The small question is found by id across all rows. Its answer is parsed, the blank
            // at pos gets a new detail list, and the whole answer is written back as JSON.
            for (HomeWorkQuesItemModel<?> item : quesItems) {
                Object object = item.t;
                // 根据id找到题目
                if (object instanceof SmallQuesBean && ((SmallQuesBean) object).getId().equals(id)) {
                    SmallQuesBean small = (SmallQuesBean) item.t;
                    FillEvaRightAnswerBean beans = GsonUtil.fromJson(small.getAnswer(), FillEvaRightAnswerBean.class);
                    // If the stored answer has no blank at pos, nothing changes. For example, pos
                    // 2 with only two blanks is skipped.
                    if (beans != null && beans.getAnswer() != null && beans.getAnswer().size() > pos) {
                        FillEvaRightAnswerBean.AnswerBean argumentAnswer = beans.getAnswer().get(pos);
                        if (answerBean.getDetailAnswer() != null && argumentAnswer != null) {
                            List<FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean> details = new ArrayList<>();
                            // Empty blank answers from the editor are dropped. For example,
                            // returned details "3", "" and "x" store only "3" and "x".
                            for (FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean detailAnswer : answerBean.getDetailAnswer()) {
                                if (TextUtils.isEmpty(detailAnswer.getBlankAnswer())) {
                                    continue;
                                }

                                FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean detailAnswerBean = new FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean();
                                detailAnswerBean.setContainFormula(detailAnswer.isContainFormula());
                                detailAnswerBean.setAnswerAddress(detailAnswer.getAnswerAddress());
                                detailAnswerBean.setBlankAnswer(detailAnswer.getBlankAnswer());
                                details.add(detailAnswerBean);
                            }
                            argumentAnswer.setDetailAnswer(details);
                        }
                        small.setAnswer(GsonUtil.toJson(beans));
                    }
                }
                answerSheetAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // A new work is cached locally and the page closes without asking. An existing work with
        // changes asks for confirmation first and consumes the back press until the user confirms.
        if (isNewWork) {
            saveDraftToCache();
        } else if (hasUnsavedChanges()) {
            confirmLeave();
            return true;
        }
        // Pops back when there is a previous fragment in the stack, otherwise finishes the hosting
        // activity.
        if (getPreFragment() != null) {
            pop();
        } else {
            _mActivity.finish();
        }
        return true;
    }

    private void saveDraftToCache() {
        // The cache stores the question list together with the current answer and question
        // attachments, which initView reads back for the next new work.
        LocalCacheModel model = new LocalCacheModel(homeWorkBean.getQuesdatas(), answerView.getData(), questionView.getData());
        HomeWorkCache.save(model);
    }

    private LocalCacheModel getCacheModel() {
        return HomeWorkCache.load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonLoadView.hide();
    }

    /**
     * The argument keys written here are the same ones initView reads.
     */
    public static HomeWorkCustomFragment newInstance(int draftState, String draftId, boolean isPreview, boolean isForward) {
        HomeWorkCustomFragment fragment = new HomeWorkCustomFragment();
        Bundle args = new Bundle();
        args.putInt("HOME_WORK_DRAFT_STATE", draftState);
        args.putString("HOME_WORK_DRAFT_ID", draftId);
        args.putBoolean("HOME_WORK_IS_PREVIEW", isPreview);
        args.putBoolean("HOME_WORK_IS_FORWARD", isForward);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // An existing work is fetched only after the enter transition finishes. The loading view
        // stays up until loadWork's callbacks hide it.
        if (!isNewWork) {
            showLoadView(true);
            loadWork(draftId);
        }
    }


    /**
     * 保存当前页面全部题目
     *
     * @param isAdd      是添加还是编辑
     * @param bigQuesBean 新生成的题目信息
     */
    @Override
    public void onBigQuesSaved(boolean isAdd, BigQuesBean bigQuesBean) {
        // Adding appends a big question at the end. Editing replaces the one at its bigIndex,
        // which is valid only because refreshQuesItems renumbers bigIndex after every change. Both
        // paths then rebuild the rows.
        if (isAdd) {
            homeWorkBean.getQuesdatas().add(bigQuesBean);
        } else {
            homeWorkBean.getQuesdatas().set(bigQuesBean.getBigIndex(), bigQuesBean);
        }
        refreshQuesItems();
    }

    /**
     * 添加小题/编辑，使用dialog的方式
     */
    @Override
    public void onAddQuestion(boolean isAdd, BigQuesBean bigQuesBean) {
        // The same dialog serves adding and editing. setSent passes the sent flag so the dialog
        // can adapt to a work that was already sent.
        QuestionDialog questionDialog = new QuestionDialog.Builder(mContext)
                .setBigQues(bigQuesBean)
                .setTitle("")
                .setAdd(isAdd)
                .setSent(isSent)
                .build();
        questionDialog.setListener(this);
        if (!questionDialog.isShowing()) {
            questionDialog.show();
        }
    }

    /**
     * 问题/答案上传资源选择
     * 来自 拍照/相册/作业资源列表/本地列表
     */
    @Override
    public void onAddClick(boolean isQuestion) {
        ActionSheetDialog actionListDialog;
        // The picker callback receives only file paths, so the target list is kept in this field
        // for appendPickedDocs: 1 means question, 2 means answer.
        pickSource = isQuestion ? 1 : 2;

        List<ActionSheetDialog.Item> actionItemList = new ArrayList<>();
        actionItemList.add(new ActionSheetDialog.Item(R.string.dialog_image_select_from_photo));
        actionItemList.add(new ActionSheetDialog.Item(R.string.dialog_image_select_from_album));
        actionItemList.add(new ActionSheetDialog.Item(R.string.dialog_image_select_from_cloud));
        actionItemList.add(new ActionSheetDialog.Item(R.string.dialog_image_select_from_local));

        // The action positions follow the order of actionItemList: camera, album, cloud resources,
        // local resources. Only the camera needs a permission grant before picking.
        actionListDialog = new ActionSheetDialog(mContext, (position, actionName) -> {
            String source = "";
            switch (position) {
                case 0:
                    source = "photo";
                    PermissionUtils.requestPermission(this,
                            this::pickFromCamera,
                            Manifest.permission.CAMERA
                    );
                    break;
                case 1:
                    source = "album";
                    pickFromAlbum(isQuestion);
                    break;
                case 2:
                    source = "cloud";
                    Intent fromCloudIntent = HomeWorkResourceActivity.newIntent(mContext, true, isQuestion);
                    startActivityForResult(fromCloudIntent, REQUEST_CODE_RESOURCE);
                    break;
                case 3:
                    source = "local";
                    Intent fromLocalIntent = HomeWorkResourceActivity.newIntent(mContext, false, isQuestion);
                    startActivityForResult(fromLocalIntent, REQUEST_CODE_RESOURCE);
                    break;
            }

            // Each pick is reported with the chosen source, using a different event code for
            // question and answer picks.
            ReportUtils.report("03", "011", isQuestion ? "0056" : "0057", String.format("{\\\"from\\\": \\\"%s\\\"}", source));
        }, actionItemList);
        if (actionListDialog.isShowing()) actionListDialog.dismiss();
        actionListDialog.show();
    }

    /**
     * The pick limit is computed from the current size of the target list. For example, 3 items
     * gives 9 - 3 + 1 = 7.
     */
    private void pickFromAlbum(boolean isQuestion) {
        int size;
        if (isQuestion) {
            size = questionView.getItemCount();
        } else {
            size = answerView.getItemCount();
        }
        ImagePicker.pickMultiple(MAX_IMAGE_COUNT - size + 1, this::appendPickedDocs);
    }

    private void pickFromCamera() {
        ImagePicker.pickSingle(this::appendPickedDocs);
    }

    /**
     * Each path becomes a DocBean with only a local path, so uploadResources will compress and
     * upload it later. When pickSource is 0, the paths are ignored.
     */
    private void appendPickedDocs(ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) return;
        if (pickSource == 1) {
            List<DocBean> items = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                items.add(new DocBean("").setLocalPath(paths.get(i)));
            }
            questionView.addItems(items);
        } else if (pickSource == 2) {
            List<DocBean> items = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                items.add(new DocBean("").setLocalPath(paths.get(i)));
            }
            answerView.addItems(items);
        }
    }

    /**
     * Header rows and small-question rows are told apart by isHeader.
     */
    private void setItemSelected(int position, HomeWorkQuesItemModel<?> model, boolean selected) {
        // Selecting a header also selects all of its small questions. Those rows directly follow
        // the header in the flattened list, so positions position+1 through position+size are
        // refreshed.
        if (model.isHeader) {
            BigQuesBean bigQuesBean = (BigQuesBean) model.t;
            bigQuesBean.setSelected(selected);
            answerSheetAdapter.refreshNotifyItemChanged(position);

            if (homeWorkBean.getQuesdatas() != null && homeWorkBean.getQuesdatas().get(bigQuesBean.getBigIndex()) != null) {
                List<SmallQuesBean> ques = homeWorkBean.getQuesdatas().get(bigQuesBean.getBigIndex()).getQues();
                for (SmallQuesBean small : ques) {
                    small.setSelected(selected);
                }
                answerSheetAdapter.notifyItemRangeChanged(position + 1, ques.size());
            }
        } else {
            ((SmallQuesBean) model.t).setSelected(selected);
            answerSheetAdapter.refreshNotifyItemChanged(position);
        }
    }

    /**
     * A plain draft is read from the draft endpoint. A forwarded work, or one that is not a draft,
     * is read as a published work.
     */
    private void loadWork(String draft_id) {
        Observable<DraftResponseBean> observable;
        if (draftState == 2 && !isForward) {
            observable = HomeWorkApi.getDraftDetail(false, draft_id);
        } else {
            observable = HomeWorkApi.getWorkDetail(false, draft_id);
        }

        // Code 1 is treated as success. Any other code, or an error, hides the loading view and
        // shows a load-failure toast.
        observable.subscribe(bean -> {
            if (bean.getCode() == 1) {
                HomeWorkBean temp = ScoreFormatter.parseWork(bean.getData().getWorkJson());
                // A forwarded work loses its draft id, so saving creates a new draft instead of
                // overwriting the source.
                if (isForward) {
                    draftId = "";
                    ScoreFormatter.markForward(temp, true);
                }
                if (temp != null) {
                    tvTitle.setText(String.valueOf(temp.getTitle()));
                    // The loaded bean replaces the field, so the adapter and the header view are
                    // pointed at it before the rows are rebuilt.
                    homeWorkBean = temp;
                    answerSheetAdapter.setHomeWork(temp);
                    answerSheetView.setHomeWorkBean(homeWorkBean);
                    refreshQuesItems();

                    // 保留最初的作答信息
                    originalJson = GsonUtil.toJson(homeWorkBean);
                }

                // 问题资源展示：已发送或预览且没有资源时隐藏
                int quesSize = bean.getData().getDocList().size();
                // Question attachments are hidden only when sent or previewing with none to show.
                // Answer attachments are hidden only in preview with none.
                if ((isSent || isPreview) && quesSize == 0) {
                    questionView.setAddVisible(false);
                } else {
                    questionView.setAddVisible(true);
                    for (DocBean docBean : bean.getData().getDocList()) {
                        docBean.setImageList(buildImageList(docBean));
                    }
                    questionView.setData(bean.getData().getDocList());
                }

                // 答案资源展示：预览且没有资源时隐藏
                int answerSize = bean.getData().getAnswerdocList().size();
                if (isPreview && answerSize == 0) {
                    answerView.setAddVisible(false);
                } else {
                    answerView.setAddVisible(true);
                    for (DocBean docBean : bean.getData().getAnswerdocList()) {
                        docBean.setImageList(buildImageList(docBean));
                    }
                    answerView.setData(bean.getData().getAnswerdocList());
                }

                showLoadView(false);
            } else {
                showLoadView(false);
                ToastUtils.show("加载失败");
            }
        }, throwable -> {
            showLoadView(false);
            ToastUtils.show("加载失败");
        }).isDisposed();
    }

    /**
     * Builds the preview images for a document. A converted non-image with img_count 3 gives
     * result_url plus "/0.0.1.png", "/0.0.2.png" and "/0.0.3.png". A converted image gives its
     * img_url. An unconverted image gives its file_url, and an unconverted non-image gives an
     * empty list.
     */
    public List<MultiplexImage> buildImageList(DocBean docBean) {
        List<MultiplexImage> imageUrls = new ArrayList<>();
        if (docBean.getConvert_state() == 1 && !TextUtils.isEmpty(docBean.getResult_url()) &&
                docBean.getImg_count() > 0) { // 转码完成
            if (DocTypeUtils.getType(docBean.getFile_url()) == DocType.image) {
                imageUrls.add(new MultiplexImage(ApiUrls.toFileUrl(docBean.getImg_url()), 1));
            } else {
                for (int i = 1; i <= docBean.getImg_count(); i++) {
                    String imageItemUrl = ApiUrls.toFileUrl(docBean.getResult_url()) + "/0." + 0 + "." + i + ".png";
                    imageUrls.add(new MultiplexImage(imageItemUrl, 1));
                }
            }
        } else {
            if (DocTypeUtils.getType(docBean.getFile_url()) == DocType.image) {
                imageUrls.add(new MultiplexImage(ApiUrls.toFileUrl(docBean.getFile_url()), 1));
            }
        }
        return imageUrls;
    }

    /**
     * Empty until loadWork succeeds, so any draft that failed to load counts as changed.
     */
    private String originalJson = "";

    /**
     * Fills the bean's identity, title and attachment id strings, serializes it, and posts it
     * through saveHomeWork together with the draft id.
     */
    private void saveWork(String questions, String answers) {
        // A work without a workId gets a freshly generated card id before being saved.
        if (TextUtils.isEmpty(homeWorkBean.getWorkId())) {
            homeWorkBean.setCardId(StringUtils.generateId());
        }
        homeWorkBean.setUid(UserSession.getUserId());
        // Drafts always get a generated title built from the current month and day plus the user's
        // name, replacing any loaded title.
        if (draftState == 2) {
            String name = UserSession.getUserName();
            homeWorkBean.setTitle(TimeUtils.format("MM月dd日") + name + "作业");
        }
        homeWorkBean.setDocids(questions);
        homeWorkBean.setAnwserdocids(answers);
        homeWorkBean.setSendType(2);
        String json = GsonUtil.toJson(homeWorkBean);
        String uid = UserSession.getUserId();
        String workId = homeWorkBean.getWorkId();
        String tempDraftId = TextUtils.isEmpty(draftId) ? "" : draftId;

        HomeWorkApi.saveHomeWork(
                false, json, uid, workId, tempDraftId,
                "1", "", "0",
                homeWorkBean.getCorrectType() + "", "0"
        ).subscribe(t1 -> {
            setLoading(false);
            ToastUtils.show("保存成功");
            ScoreFormatter.clearCache();

            // An empty draft id means this was a new work (or a forward). It closes or clears
            // itself and posts a refresh event right away.
            if (TextUtils.isEmpty(tempDraftId)) {
                // 从创建入口进来的
                if (getPreFragment() != null) {
                    pop();
                } else {
                    clearAll();
                }
                EventBus.getDefault().post(new HomeWorkRefreshEvent(2));
            } else {
                // An existing draft returns to HomeWorkFragment. The refresh event is posted on
                // the main thread 100 ms after popTo's callback runs.
                popTo(HomeWorkFragment.class, false, () -> Observable.just(1)
                        .delay(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> EventBus.getDefault()
                                .post(new HomeWorkRefreshEvent(2)))
                        .isDisposed()
                );
            }
        }, throwable -> {
            setLoading(false);
            if (throwable instanceof NetWorkThrowable) {
                ToastUtils.show("网络异常，请检查网络连接");
            } else {
                ToastUtils.show("草稿箱保存失败 " + throwable.toString());
                LogUtils.error("草稿箱保存失败 " + throwable.toString());
            }
        }).isDisposed();
    }

    private void showLoadView(boolean isShow) {
        if (isShow) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.hide();
        }
    }

    /**
     * Empties both the question data and the attachment lists and refreshes the summary, leaving
     * the page ready for another new work when there is nothing to pop back to.
     */
    public void clearAll() {
        quesItems.clear();
        homeWorkBean.getQuesdatas().clear();
        answerSheetAdapter.replaceData(quesItems);
        questionView.setData(new ArrayList<>());
        answerView.setData(new ArrayList<>());
        answerSheetView.updateSummary();
    }

    /**
     * Rebuilds the flattened rows and renumbers bigIndex and smallIndex, which deletion, editing
     * and scoring all rely on. It also recomputes each big question's totals: small scores 2, 3
     * and 5 give a bigscore of 10 and a quecount of 3.
     */
    private void refreshQuesItems() {
        quesItems.clear();
        for (int i = 0; i < homeWorkBean.getQuesdatas().size(); i++) {
            BigQuesBean bigQuesBean = homeWorkBean.getQuesdatas().get(i);
            bigQuesBean.setBigIndex(i);
            float quesScore = 0;
            for (int k = 0; k < bigQuesBean.getQues().size(); k++) {
                SmallQuesBean xQuesBean = bigQuesBean.getQues().get(k);
                xQuesBean.setSmallIndex(k);
                xQuesBean.setBigIndex(i);
                // Each small question takes its option count from its parent's optionscount
                // setting.
                xQuesBean.setOpinionCount(StringUtils.parseOptionCount(bigQuesBean.getOptionscount()));
                quesScore += xQuesBean.getScore();
            }
            bigQuesBean.setBigscore(quesScore);
            bigQuesBean.setQuecount(bigQuesBean.getQues().size());

            HomeWorkQuesItemModel<BigQuesBean> header = new HomeWorkQuesItemModel<>(bigQuesBean, true, String.valueOf(bigQuesBean.getTypeid()));
            quesItems.add(header);
            for (SmallQuesBean xQuesBean : bigQuesBean.getQues()) {
                HomeWorkQuesItemModel<SmallQuesBean> quesBean = new HomeWorkQuesItemModel<>(xQuesBean, false, String.valueOf(bigQuesBean.getTypeid()));
                quesItems.add(quesBean);
            }
        }
        // The adapter is pointed at homeWorkBean again before its data is replaced, because
        // loadWork may have swapped the bean.
        answerSheetAdapter.setHomeWork(homeWorkBean);
        answerSheetAdapter.replaceData(quesItems);
        answerSheetView.updateSummary();
    }

    private void confirmDeleteItem(HomeWorkQuesItemModel<?> item) {
        ConfirmDialog.show(mContext, "删除后不可恢复，确定删除吗？", "删除", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // A header deletes the whole big question at its bigIndex. Because
                // refreshQuesItems renumbers right after, the indices of later questions shift
                // down by one.
                if (item.isHeader) {
                    BigQuesBean bigQuesBean = (BigQuesBean) item.t;
                    homeWorkBean.getQuesdatas().remove(bigQuesBean.getBigIndex());
                    refreshQuesItems();
                } else {
                    SmallQuesBean smallQuesBean = (SmallQuesBean) item.t;
                    // 删除对应的小题目，若题目无剩余则删除整道大题，删除后刷新列表
                    BigQuesBean bigQuesBean = homeWorkBean.getQuesdatas().get(smallQuesBean.getBigIndex());

                    // Removing the only small question removes its big question too, so no empty
                    // group is left behind.
                    if (bigQuesBean.getQues().size() == 1) {
                        // 只剩一道题的话删除当前的大题目
                        homeWorkBean.getQuesdatas().remove(smallQuesBean.getBigIndex());
                    } else {
                        bigQuesBean.getQues().remove(smallQuesBean);
                    }
                    refreshQuesItems();
                }
            }
        });
    }

    /**
     * position is captured at long-press time and used both for deleting and for clearing the
     * highlight. It stays valid because the list is rebuilt only after a confirmed deletion.
     */
    private void showItemPopup(View view, int position) {
        // 长按题目显示删除弹窗
        List<PopupItem> popupItemList = new ArrayList<>();
        popupItemList.add(new PopupItem("删除"));
        popup = new ContextPopup(mContext,
                (adapter, view1, position1) -> {
                    HomeWorkQuesItemModel<?> model = quesItems.get(position);
                    if (model != null) {
                        confirmDeleteItem(model);
                    }
                    popup.dismiss();
                },
                popupItemList);
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                HomeWorkQuesItemModel<?> model = quesItems.get(position);
                if (model != null) {
                    setItemSelected(position, model, false);
                }
            }
        });
        popup.showPopupWindow(view);
    }

    /**
     * Called from uploadResources on an io thread. Observable.just with observeOn moves the
     * loading reset and the fragment start onto the main thread.
     */
    private void goToSendWork(String ques, String answer) {
        homeWorkBean.setDocids(ques);
        homeWorkBean.setAnwserdocids(answer);
        Observable.just(draftId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    setLoading(false);
                    HomeWorkSendFragment homeWorkSendFragment = HomeWorkSendFragment.newInstance(draftState, draftId, false, isForward, homeWorkBean);
                    _mActivity.startFragment(homeWorkSendFragment);
                }, throwable -> {
                }).isDisposed();
    }

    /**
     * For a loaded draft, any difference between the current JSON and the snapshot counts as a
     * change. Otherwise, an unsent work with at least one big question counts as unsaved.
     */
    public boolean hasUnsavedChanges() {
        // 预览状态 直接退出
        if (isPreview) return false;
        // 为草稿箱的答案时
        if (!TextUtils.isEmpty(draftId)) {
            String json = GsonUtil.toJson(homeWorkBean);
            // 答案发生变更
            return !json.equals(originalJson);
        }

        // 首次答题，已有题目
        return !isSent && homeWorkBean != null && homeWorkBean.getQuesdatas() != null && !homeWorkBean.getQuesdatas().isEmpty();
    }

    /**
     * Confirming leaves the same way a normal back press does: pop when a previous fragment
     * exists, otherwise finish the activity.
     */
    private void confirmLeave() {
        ConfirmDialog.showCancelable(mContext, "当前有未保存的题目，确定要离开吗？", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                if (getPreFragment() != null) {
                    pop();
                } else {
                    _mActivity.finish();
                }
            }
        });
    }

    /**
     * small is the small question's index within bigBean and blank is a blank index, or -1 from
     * the score label. The type name shown comes from the big question's typeid.
     */
    private void showScoreDialog(BigQuesBean bigBean, int small, int blank) {
        ScoreDialog scoreDialog = new ScoreDialog.Builder(mContext)
                .setQuestion(bigBean, small)
                .setBlankIndex(blank)
                .setTypeName(ScoreFormatter.getTypeName(bigBean.getTypeid()))
                .build();
        scoreDialog.setListener(this);
        if (!scoreDialog.isShowing()) {
            scoreDialog.show();
        }
    }

    private void setLoading(boolean isLoading) {
        if (isLoading) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.hide();
        }
    }

    /**
     * Numbers and tags both attachment lists first (sortNum starts at 1), so the merged stream can
     * be split back into question and answer ids after uploading.
     */
    private void uploadResources(boolean isDraft) {
        List<DocBean> questionList = questionView.getData();
        List<DocBean> answerList = answerView.getData();
        for (int i = 0; i < questionList.size(); i++) {
            DocBean bean = questionList.get(i);
            bean.setQuestion(true);
            bean.setSortNum(i + 1);
        }
        for (int i = 0; i < answerList.size(); i++) {
            DocBean bean = answerList.get(i);
            bean.setQuestion(false);
            bean.setSortNum(i + 1);
        }

        // With both lists empty, loading is dismissed and neither saveWork nor goToSendWork runs.
        if (questionList.size() < 1 && answerList.size() < 1) {
            setLoading(false);
            return;
        }

        // Both lists are merged into one stream, with entries whose file_url is "add" dropped.
        // concatMap uploads one document at a time, keeping the output in the question-then-answer
        // order.
        Observable.just(questionList, answerList)
                .observeOn(Schedulers.io())
                .flatMap(Observable::fromIterable)
                .filter(docBean -> !"add".equals(docBean.getFile_url()))
                .observeOn(Schedulers.io())
                .concatMap(bean -> {
                    String localPath = bean.getLocalPath();
                    // Items without a local path, or that already have a remote file_url, pass
                    // through unchanged. That covers cloud picks and anything uploaded on an
                    // earlier attempt.
                    if (TextUtils.isEmpty(localPath) || !TextUtils.isEmpty(bean.getFile_url())) {
                        return Observable.just(bean);
                    }
                    String ossUrl = ScoreFormatter.buildOssUrl(localPath);
                    return Observable.just(bean.getLocalPath())
                            .observeOn(Schedulers.io())
                            .map(path -> {
                                // Images are compressed with Luban into the temp directory.
                                // cachePath is recorded only when the output lies inside that
                                // directory, so only generated files are deleted later.
                                if (DocTypeUtils.getType(path) == DocType.image) {
                                    String compressedDir = StoragePaths.getTempDir();
                                    File file = Luban.with(mContext)
                                            .load(path)
                                            .ignoreBy(400)
                                            .setTargetDir(compressedDir)
                                            .get().get(0);
                                    String thumb = file.getAbsolutePath();
                                    if (!TextUtils.isEmpty(thumb) && thumb.contains(compressedDir)) {
                                        bean.setCachePath(thumb);
                                    }
                                    LogUtils.info("检查本地资源 图片 压缩路径：" + thumb);
                                    return thumb;
                                }
                                LogUtils.info("检查本地资源 非图片 路径：" + bean.getLocalPath());
                                return path;
                            })
                            .flatMap(s -> {
                                // A missing file fails the whole upload, naming the list and the
                                // 1-based sortNum of the missing resource.
                                if (FileUtils.exists(s)) {
                                    return Observable.just(s);
                                } else {
                                    LogUtils.error(String.format("上传%s资源，本地文件不存在。路径为%s", bean.isQuestion() ? "题目" : "答案", bean.getLocalPath()));
                                    return Observable.error(new Exception(String.format("%s第%s个资源不存在", bean.isQuestion() ? "题目" : "答案", bean.getSortNum())));
                                }
                            })
                            .flatMap(path -> {
                                // After the file is stored through OssHelper, it is registered
                                // with the upload API. The returned id and the storage URL are
                                // written onto the bean, so a later attempt skips this item.
                                if (OssHelper.syncUpload(ossUrl, path)) {
                                    String key = "local_" + StringUtils.generateId();
                                    return Observable.just(bean)
                                            .observeOn(Schedulers.io())
                                            .flatMap(docBean -> {
                                                String title = FileUtils.getFileName(docBean.getLocalPath());
                                                String md5 = HashUtils.md5(docBean.getLocalPath());
                                                String userId = UserSession.getUserId();
                                                return HttpOkGoHelper.post(ApiUrls.uploadUrl())
                                                        .addParam("url", ossUrl)
                                                        .addParam("title", title)
                                                        .addParam("md5", md5)
                                                        .addParam("userId", userId)
                                                        .addParam("fileId", key)
                                                        .toObservable(UploadResponseBean.class);
                                            })
                                            .flatMap(uploadResponseBean -> {
                                                bean.setId(uploadResponseBean.getData().getId());
                                                bean.setFile_url(ossUrl);
                                                return Observable.just(bean);
                                            });
                                } else {
                                    LogUtils.error(String.format("OSS上传资源失败 %s", bean.toString()));
                                    return Observable.error(new Exception("OSS上传资源失败"));
                                }
                            });
                })
                .toList()
                .toObservable()
                .observeOn(Schedulers.io())
                .map(docBeanList -> {
                    // Splits the uploaded ids by the isQuestion flag and joins each group with
                    // commas. For example, question ids a and b become "a,b".
                    List<String> quesIdList = new ArrayList<>();
                    List<String> answerIdList = new ArrayList<>();
                    for (DocBean docBean : docBeanList) {
                        if (docBean.isQuestion()) {
                            quesIdList.add(docBean.getId());
                        } else {
                            answerIdList.add(docBean.getId());
                        }

                        // 上传完成，删除缓存文件
                        if (!TextUtils.isEmpty(docBean.getCachePath())) {
                            FileUtils.delete(docBean.getCachePath());
                            LogUtils.info("上传完成，清除临时文件：" + docBean.getCachePath());
                        }
                    }

                    String questions = TextUtils.join(",", quesIdList);
                    String answers = TextUtils.join(",", answerIdList);
                    // 发送到草稿箱
                    if (isDraft) {
                        saveWork(questions, answers);
                    } else {
                        goToSendWork(questions, answers);
                    }
                    return docBeanList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        docBeanList -> LogUtils.info(String.format("作业资源上传完成，共%s个。%s", docBeanList.size(), GsonUtil.toJson(docBeanList))),
                        throwable -> {
                            if (throwable instanceof NetWorkThrowable) {
                                ToastUtils.show("网络异常，请检查网络连接");
                            } else {
                                ToastUtils.show("作业资源上传失败，请尝试删除重新添加 " + throwable.getMessage());
                                LogUtils.error("作业资源上传失败 " + throwable.toString());
                            }
                            setLoading(false);
                        }
                ).isDisposed();
    }

    /**
     * Gathers the big questions from the header rows and fails with a toast on the first small
     * question missing a correct answer. With no big questions at all, it asks for an answer sheet
     * first.
     */
    private boolean checkAnswersSet() {
        List<BigQuesBean> result = new ArrayList<>();

        for (HomeWorkQuesItemModel<?> next : quesItems) {
            if (next.isHeader) {
                result.add((BigQuesBean) next.t);
            }
        }

        if (result.size() < 1) {
            ToastUtils.show("请设置答题卡后发送!");
            return false;
        }

        for (BigQuesBean big : result) {
            for (SmallQuesBean ques : big.getQues()) {
                // Types 3, 4 and 6 are skipped. Type 7 needs a parsable JSON answer, and all other
                // types need only a non-empty answer string.
                if (big.getTypeid() == 3 || big.getTypeid() == 6 || big.getTypeid() == 4) {
                    // 类型 3、4、6 不校验答案
                    continue;
                }
                if (big.getTypeid() == 7) {
                    // 填空评
                    if (TextUtils.isEmpty(ques.getAnswer())) {
                        ToastUtils.show(big.getTitle() + "第" + ques.getQuesort() + "题未设置正确答案!");
                        return false;
                    }
                    FillEvaRightAnswerBean rightAnswer = GsonUtil.fromJson(ques.getAnswer(), FillEvaRightAnswerBean.class);
                    if (rightAnswer == null || rightAnswer.getAnswer() == null) {
                        ToastUtils.show(big.getTitle() + "第" + ques.getQuesort() + "题未设置正确答案!");
                        return false;
                    }
                    // 校验每个填空是否有答案
                    for (FillEvaRightAnswerBean.AnswerBean answerBean : rightAnswer.getAnswer()) {
                        if (answerBean.getDetailAnswer() == null) {
                            ToastUtils.show(big.getTitle() + "第" + ques.getQuesort() + "题未设置正确答案!");
                            return false;
                        }
                        boolean isNotEmpty = answerBean.getDetailAnswer().size() >= 1;
                        // 是否有答案是空的
                        for (FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean detailAnswerBean : answerBean.getDetailAnswer()) {
                            if (TextUtils.isEmpty(detailAnswerBean.getBlankAnswer())) {
                                isNotEmpty = false;
                                break;
                            }
                        }
                        if (!isNotEmpty) {
                            ToastUtils.show(big.getTitle() + "第" + ques.getQuesort() + "题未设置正确答案!");
                            return false;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(ques.getAnswer())) {
                        ToastUtils.show(big.getTitle() + "第" + ques.getQuesort() + "题未设置正确答案!");
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
