/*
 * Shows a class's student groups with their praise and improvement scores, lets a teacher narrow
 * them by pinyin initials typed on an on-screen keyboard, select several, and evaluate them
 * through a shared popup. loadData fetches the list for the SORT_TYPE argument into allData,
 * re-marks earlier selections through restoreSelection and hands it to the adapter. Searches then
 * replace the adapter's rows with prefix matches taken from allData, while onBackClicked puts the
 * full list back. Evaluations returned by the dialog are added to the shown rows' scores in place.
 * A plus/minus stepper keeps a group count between 2 and 20 that is passed to the group allotment
 * screen, and reloads come from swipe, lazyInit or an EventBus ValueHolder carrying this class's
 * TAG.
 */
package com.brasavia.pptAssistant.evaluation.child;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.evaluation.EvaluationHomeFragment;
import com.brasavia.pptAssistant.evaluation.ReportLauncher;
import com.brasavia.pptAssistant.evaluation.ValueHolder;
import com.brasavia.pptAssistant.evaluation.child.adapter.StudentGroupAdapter;
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationDialog;
import com.brasavia.pptAssistant.evaluation.edit.EditEvaluationMainFragment;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;
import com.brasavia.pptAssistant.evaluation.group.GroupAllotMainFragment;
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity;
import com.brasavia.pptAssistant.evaluation.group.model.StudentGroupBean;
import com.brasavia.pptAssistant.evaluation.group.response.StudentGroupResponse;
import com.brasavia.pptAssistant.evaluation.quick_search.QuickSearchKeyBoard;
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * mRootView, mContext and _mActivity come from StudentFragment; the overridden methods answer the
 * parent EvaluationHomeFragment's questions about counts, selection and the search keyboard.
 */
public class StudentGroupFragment extends StudentFragment
        implements QuickSearchKeyBoard.OnKeyBoardClickListener, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private StudentGroupAdapter adapter;

    /**
     * Starts with sort type 0, which loadData turns into the "pingyin" order; class id and name
     * travel in the arguments Bundle, but the listener is only kept in a field.
     */
    public static StudentGroupFragment newInstance(OnSelectionChangeListener listener, String classId, String classGroupName) {
        StudentGroupFragment fragment = new StudentGroupFragment();
        fragment.setListener(listener);
        Bundle args = new Bundle();
        args.putString("CLASS_ID", classId);
        args.putString("CLASS_NAME", classGroupName);
        args.putInt("SORT_TYPE", 0);
        fragment.setArguments(args);
        return fragment;
    }

    private QuickSearchKeyBoard keyBoard;

    private View emptyView;

    private ImageView minusView;

    private ImageView addView;

    private TextView numberView;

    /**
     * Handle of the current list request; loadData starts no second request while this one is
     * still active, and onStop disposes it.
     */
    private Disposable disposable;

    /**
     * Also serves as the event key: subscribeRefreshEvent reloads only for a ValueHolder whose
     * value equals this string.
     */
    private static final String TAG = "StudentGroupFragment";

    //所有的数据
    private List<StudentGroupBean> allData = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    /**
     * Group count for automatic allotment; updateGroupCount keeps it within 2 to 20, loadData
     * writes it back to numberView, and the no-group button passes it on.
     */
    private int groupNumber = 5;
    private EvaluationDialog evaluationDialog;
    /**
     * Receives the selected count after every tap in select mode; when null, taps are simply not
     * reported.
     */
    private OnSelectionChangeListener listener;

    public void setListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 调整数字
     */
    private void updateGroupCount(boolean plus) {
        // Steps stop at the bounds instead of wrapping: plus at 20 and minus at 2 leave the value
        // unchanged.
        if (plus && groupNumber < 20) {
            groupNumber++;
        }
        if (!plus && groupNumber > 2) {
            groupNumber--;
        }
        // Both buttons are re-enabled first and only the one at a bound is disabled again, e.g.
        // stepping from 3 down to 2 disables minus while plus stays usable.
        minusView.setEnabled(true);
        addView.setEnabled(true);
        if (groupNumber <= 2) {
            minusView.setEnabled(false);
        }
        if (groupNumber >= 20) {
            addView.setEnabled(false);
        }
        numberView.setText(String.valueOf(groupNumber));
    }

    /**
     * 更新字母索引
     *
     * @param index 要检索的索引
     */
    private void updateLetterIndex(int index) {
        // Keys come from the rows currently shown, which are already filtered, so the keyboard
        // offers only letters that extend a match; with index 1 and rows "zs" and "zl" the keys
        // are 's' and 'l'. Rows whose initials are too short add nothing, and repeated letters are
        // passed on as they are.
        List<StudentGroupBean> data = adapter.getData();
        List<Character> letters = new ArrayList<>();
        for (StudentGroupBean datum : data) {
            // Digits are stripped before indexing, so "zs2" is read as "zs".
            String pinyinFirst = datum.getPinyin_first().replaceAll("\\d+", "");
            if (pinyinFirst.length() > index) {
                letters.add(pinyinFirst.charAt(index));
            }
        }
        keyBoard.replaceKeys(letters);
    }

    /**
     * 通过拼音过滤
     *
     * @param pinyin 拼音条件
     */
    private void filterByPinyin(String pinyin) {
        List<StudentGroupBean> filterList = new ArrayList<>();
        for (StudentGroupBean datum : allData) {
            // Each search is matched against allData, the full list, never against the rows
            // already filtered.
            String dataPinyinFirst = datum.getPinyin_first().replaceAll("\\d+", "");
            int index = dataPinyinFirst.indexOf(pinyin);
            // Only prefix matches count: "zs" matches the code "z" or "zs" but not "s"; an empty
            // code matches every row because indexOf of an empty string is 0.
            if (index == 0) {
                filterList.add(datum);
            }
        }
        // filterList holds the very bean objects from allData, not copies of them.
        adapter.replaceData(filterList);
    }

    /**
     * 恢复筛选列表之前的选中项（排序返回原来的列表）
     *
     * @param filterList 筛选列表
     * @return 恢复选中后的列表
     */
    private List<StudentGroupBean> restoreSelection(List<StudentGroupBean> filterList) {
        // Carries selections over a reload by reading the rows still in the adapter, so it must
        // run before replaceData swaps them out; outside select mode the list is returned
        // untouched. Example: if the shown row with id "7" is selected, the fetched bean with id
        // "7" is marked selected too.
        if (adapter.isSelectMode()) {
            for (StudentGroupBean studentGroupBean : adapter.getData()) {
                if (studentGroupBean.isSelected()) {
                    for (StudentGroupBean bean : filterList) {
                        // Matching is by id, not by object identity; a selected id missing from
                        // the new list leaves no trace.
                        if (bean.getId().equals(studentGroupBean.getId())) {
                            bean.setSelected(true);
                        }
                    }
                }
            }
        }
        return filterList;
    }

    /**
     * 应用评价数据到score数据
     *
     * @param studentIds 学生id对应的值
     * @param bean       评价数据
     */
    private void applyEvaluation(List<? extends Map<String, String>> studentIds, EvaluationBean bean) {
        // Only rows present in the adapter are updated, so groups hidden by the current filter
        // keep their old scores; each map in studentIds names an evaluated group under the key
        // "id".
        for (int i = 0; i < adapter.getData().size(); i++) {
            StudentGroupBean datum = adapter.getItem(i);
            if (datum != null) {
                boolean find = false;
                for (Map<String, String> studentId : studentIds) {
                    // No early exit: every map is scanned even after a hit, and a repeated id
                    // still counts as one hit.
                    if (studentId.get("id").equals(datum.getId())) {
                        find = true;
                    }
                }
                if (find) {
                    datum.setTempEvaluation(bean);
                    // A positive type adds the score to praise, zero or a negative type adds it to
                    // impro; e.g. praise 4 with type 1 and score 2 becomes 6.
                    if (bean.getType() > 0) {
                        datum.setPraise(datum.getPraise() + bean.getScore());
                    } else {
                        datum.setImpro(datum.getImpro() + bean.getScore());
                    }
                    // Only the changed row is redrawn.
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 显示评价微窗
     */
    private void showEvaluationDialog(ArrayList<GroupEntity> groups) {
        // Without arguments there is no class to evaluate, so no popup appears.
        if (getArguments() == null) {
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        String className = getArguments().getString("CLASS_NAME");
        // The dialog and its listener are built once and reused; later calls only refresh class
        // and groups before showing it.
        if (evaluationDialog == null) {
            evaluationDialog = new EvaluationDialog(mContext);
            evaluationDialog.setOnEvaluationListener(new EvaluationDialog.EvaluationDialogListener() {
                @Override
                public void onEditEvaluation(int evaId) {
                    _mActivity.start(EditEvaluationMainFragment.newInstance(evaId));
                }

                @Override
                public void onGroupsEvaluated(@NotNull List<? extends Map<String, String>> key, @NotNull EvaluationBean value) {
                    applyEvaluation(key, value);
                }

                // Student-level results have no rows in this list, so this callback does nothing.
                @Override
                public void onStudentsEvaluated(@NotNull String key, @NotNull EvaluationBean value) {
                }

                // Reports from this list are opened as group reports whatever isGroup says.
                @Override
                public void onReportClick(boolean isGroup, @NotNull String classId, @NotNull String groupId, @NotNull String groupName) {
                    ReportLauncher.openGroupReport(_mActivity, classId, groupId, groupName);
                }
            });
        }
        evaluationDialog.setClassId(classId).setClassName(className).setGroups(groups).showPopup();
    }

    /**
     * Filters first and then rebuilds the keys from the filtered rows; the code's length is the
     * position of the next letter, e.g. after "zs" the third initial is offered.
     */
    private void applySearch(String code) {
        filterByPinyin(code);
        updateLetterIndex(code.length());
    }

    @Override
    public void onContentChanged(String code) {
        applySearch(code);
    }

    @Override
    public int getTotalCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getSelectedCount() {
        return adapter.getSelectedCount();
    }

    @Override
    public void showEvaluationForAll() {
        showEvaluationDialog(adapter.getSelectedItems());
    }

    @Override
    public int getSortType() {
        if (getArguments() == null) {
            return 0;
        }
        return getArguments().getInt("SORT_TYPE");
    }

    @Override
    public boolean isAllSelected() {
        // An empty list never counts as all selected, since at least one selection is required.
        return adapter.getSelectedCount() != 0 && adapter.getSelectedCount() == adapter.getData().size();
    }

    @Override
    public void onBackClicked() {
        // Leaving search restores the full list, and the parent, cast to EvaluationHomeFragment,
        // shows its search entry again.
        adapter.replaceData(allData);
        if (getParentFragment() != null) {
            ((EvaluationHomeFragment) getParentFragment()).setSearchVisible(true);
        }
    }

    @Override
    public void setKeyBoardEnabled(boolean enabled) {
        keyBoard.setKeyBoardShown(enabled);
    }

    @Override
    public boolean isKeyBoardVisible() {
        return keyBoard.isKeyBoardShowing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation_home_group;
    }

    @Override
    protected void initView() {
        // Everything that loadData, the stepper and search touch is created here, so this must run
        // before any of them.
        keyBoard = mRootView.findViewById(R.id.mQuickSearchKeyBoard);
        keyBoard.setOnKeyBoardClick(this);
        emptyView = mRootView.findViewById(R.id.cl_empty);
        minusView = mRootView.findViewById(R.id.iv_minus);
        addView = mRootView.findViewById(R.id.iv_add);
        numberView = mRootView.findViewById(R.id.tv_number);
        mRootView.findViewById(R.id.btn_no_group).setOnClickListener(this);
        minusView.setOnClickListener(this);
        addView.setOnClickListener(this);
        RecyclerView recyclerView = mRootView.findViewById(R.id.rv_student_list);
        ArrayList<StudentGroupBean> groupStudents = new ArrayList<>();
        adapter = new StudentGroupAdapter(groupStudents);
        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addItemDecoration(new SpacesItemDecoration(CommonUtils.dimenToPixelSize(R.dimen.dp_12)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // A tap either toggles selection or opens the group, depending on the adapter's select
        // mode.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            StudentGroupBean item = adapter.getItem(position);
            if (item != null) {
                if (adapter.isSelectMode()) {
                    //选择模式
                    item.setSelected(!item.isSelected());
                    // setData writes the toggled bean back at its position so the row is redrawn,
                    // then the new count goes to the listener.
                    adapter.setData(position, item);
                    if (listener != null) {
                        listener.onSelectedCountChanged(adapter.getSelectedCount());
                    }
                } else {
                    //非选择模式
                    List<String> ids = new ArrayList<>();
                    // All shown group ids are collected in display order and sent with the tapped
                    // position, so the next screen gets the tapped group's place within that id
                    // list.
                    List<StudentGroupBean> data = adapter.getData();
                    for (StudentGroupBean datum : data) {
                        ids.add(datum.getId());
                    }
                    _mActivity.start(GroupSelectStuFragment.Companion.newInstance(
                            getArguments().getString("CLASS_ID"),
                            getArguments().getString("CLASS_NAME"),
                            position, ids));
                }
            }
        });
        // Registered with the view and unregistered in onDestroyView, so events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        refreshLayout.setRefreshing(true);
        // A request still in flight wins: the spinner set just above is cleared again and nothing
        // new starts.
        if (disposable != null && !disposable.isDisposed()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (getArguments() == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        // SORT_TYPE must be 0, 1 or 2, picking "pingyin", "praise" or "impro" as the server's sort
        // key.
        String sort = new String[]{"pingyin", "praise", "impro"}[getArguments().getInt("SORT_TYPE")];
        // The request also carries the signed-in teacher's id; results are observed on the main
        // thread because they update views.
        disposable = HttpOkGoHelper.get(ApiUrls.getGroupEvaList())
                .addParam("classId", classId)
                .addParam("sort", sort)
                .addParam("teaId", UserSession.getUserId())
                .toObservable(StudentGroupResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success, failure or disposal, so the spinner is cleared in every
                    // case; the empty view follows whatever the adapter holds then, which after a
                    // failure is the previous list.
                    refreshLayout.setRefreshing(false);
                    numberView.setText(String.valueOf(groupNumber));
                    emptyView.setVisibility(adapter.getData().size() >= 1 ? View.GONE : View.VISIBLE);
                })
                .subscribe(data -> {
                    TextView emptyText = emptyView.findViewById(R.id.textView6);
                    // allData is refilled in place, so it stays the same list object that searches
                    // and onBackClicked read.
                    allData.clear();
                    allData.addAll(data.getData());
                    // restoreSelection returns allData itself, so the adapter receives the full
                    // list with earlier selections re-marked.
                    List<StudentGroupBean> restoreList = restoreSelection(allData);
                    adapter.replaceData(restoreList);
                    emptyText.setText(R.string.evaluation_group_null);
                    // The row count and selections may have changed, so the parent re-checks its
                    // choose-all state.
                    if (getParentFragment() instanceof EvaluationHomeFragment) {
                        ((EvaluationHomeFragment) getParentFragment()).updateChooseAllState();
                    }
                }, throwable -> {
                    // On failure the old rows stay and only a message is shown.
                    ToastUtils.showMessage("小组列表获取失败，请检查网络后重试");
                });
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        loadData();
    }

    @Override
    public void setClassArguments(String classId, String className, int sortType) {
        // Replaces all arguments at once; they take effect on the next loadData, which this method
        // does not call.
        Bundle args = new Bundle();
        args.putString("CLASS_ID", classId);
        args.putString("CLASS_NAME", className);
        args.putInt("SORT_TYPE", sortType);
        setArguments(args);
    }

    @Override
    public void setSelectable(boolean selectable) {
        adapter.setSelectMode(selectable);
        if (!selectable) {
            // Switching selection off also passes false to the adapter's selectAll through
            // setSelectMode.
            setSelectMode(false);
        }
    }

    @Override
    public void setSelectMode(boolean selectMode) {
        adapter.selectAll(selectMode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_minus) {
            updateGroupCount(false);
        } else if (id == R.id.iv_add) {
            updateGroupCount(true);
        } else if (id == R.id.btn_no_group) {
            if (getArguments() == null) {
                return;
            }
            String classId = getArguments().getString("CLASS_ID");
            String className = getArguments().getString("CLASS_NAME");
            if (getParentFragment() != null) {
                ((EvaluationHomeFragment) getParentFragment())
                        .openFragment(GroupAllotMainFragment.Companion.newInstance(groupNumber, classId, className));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The keyboard recomputes its layout for the new configuration.
        keyBoard.updateLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void subscribeRefreshEvent(ValueHolder valueHolder) {
        // Only a ValueHolder whose value equals TAG triggers a reload; other values are ignored.
        if (TAG.equals(valueHolder.value)) {
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing ends an unfinished request, so the next loadData can start a fresh one, and
        // doFinally still clears the spinner.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
