/*
 * Shows a class's students in a grid with their praise and improvement scores, narrowed by pinyin
 * initials typed on an on-screen keyboard and evaluated one at a time or as a selection through a
 * shared popup. loadData fetches the list for the SORT_TYPE argument into allData, re-marks
 * earlier selections and hands it to the adapter; searches replace the shown rows with prefix
 * matches from allData, and onBackClicked puts the full list back. When the dialog reports an
 * evaluation, its ids string is matched against each shown row and the score is added in place.
 * Column count and spacing are recomputed when the view is built and on every configuration
 * change.
 */
package com.brasavia.pptAssistant.evaluation.child;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.decoration.GridSpaceDecoration;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.evaluation.EvaluationHomeFragment;
import com.brasavia.pptAssistant.evaluation.ReportLauncher;
import com.brasavia.pptAssistant.evaluation.child.adapter.StudentSingleAdapter;
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationDialog;
import com.brasavia.pptAssistant.evaluation.edit.EditEvaluationMainFragment;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity;
import com.brasavia.pptAssistant.evaluation.group.response.StudentResponse;
import com.brasavia.pptAssistant.evaluation.quick_search.QuickSearchKeyBoard;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * mRootView, mContext and _mActivity come from StudentFragment; the overridden methods answer the
 * parent EvaluationHomeFragment about counts, selection and the keyboard.
 */
public class StudentSingleFragment extends StudentFragment implements QuickSearchKeyBoard.OnKeyBoardClickListener, SwipeRefreshLayout.OnRefreshListener {
    private StudentSingleAdapter adapter;

    /**
     * Starts with sort type 0, the "pingyin" order; class id and name go into the arguments, the
     * listener only into a field.
     */
    public static StudentSingleFragment newInstance(OnSelectionChangeListener listener, String classId, String className) {
        StudentSingleFragment fragment = new StudentSingleFragment();
        fragment.setListener(listener);
        Bundle args = new Bundle();
        args.putString("CLASS_ID", classId);
        args.putString("CLASS_NAME", className);
        args.putInt("SORT_TYPE", 0);
        fragment.setArguments(args);
        return fragment;
    }

    private QuickSearchKeyBoard keyBoard;

    /**
     * Kept as a field because updateGridLayout runs again on every configuration change.
     */
    private RecyclerView recyclerView;

    /**
     * Current list request; while active, loadData starts no other, and onStop disposes it.
     */
    private Disposable disposable;

    private View emptyView;

    //所有的数据
    private List<StudentEntity> allData = new ArrayList<>();

    private EvaluationDialog evaluationDialog;

    private SwipeRefreshLayout refreshLayout;
    /**
     * Receives the selected count after each tap in select mode; null means taps are not reported.
     */
    private OnSelectionChangeListener listener;

    public void setListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 更新字母索引
     *
     * @param index 要检索的索引
     */
    private void updateLetterIndex(int index) {
        // Letters come from the already filtered rows at the given position; with index 1 and rows
        // "ls" and "lw" the keys are 's' and 'w', repeats passed on as they are.
        List<StudentEntity> data = adapter.getData();
        List<Character> letters = new ArrayList<>();
        for (StudentEntity datum : data) {
            // Digits are stripped first, so "ls3" is read as "ls".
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
        List<StudentEntity> filterList = new ArrayList<>();
        for (StudentEntity datum : allData) {
            // Always matched against the full allData, never the rows shown now.
            String dataPinyinFirst = datum.getPinyin_first().replaceAll("\\d+", "");
            int index = dataPinyinFirst.indexOf(pinyin);
            // Prefix only: "ls" matches "l" or "ls" but not "s"; an empty code keeps every row
            // since indexOf of "" is 0.
            if (index == 0) {
                filterList.add(datum);
            }
        }
        adapter.replaceData(filterList);
    }

    /**
     * 设备旋转更新RecyclerView Layout
     */
    private void updateGridLayout() {
        // Portrait always uses 3 columns; landscape fits as many as the width allows. Example:
        // with the dimensions at 30 and 106 pixels on a 1280-pixel-wide screen, (1280 - 30) / (106
        // + 30) = 9 columns by integer division.
        int screenWidth = ScreenUtils.getScreenWidth();
        int allSpacing = CommonUtils.dimenToPixelSize(R.dimen.dp_30);
        int itemWidth = CommonUtils.dimenToPixelSize(R.dimen.dp_106);
        int spacing = CommonUtils.dimenToPixelSize(R.dimen.dp_10);
        boolean portrait = ScreenUtils.isPortrait();
        int spanCount;
        if (portrait) {
            spanCount = 3;
        } else {
            spanCount = (screenWidth - allSpacing) / (itemWidth + allSpacing);
        }
        GridLayoutManager layoutManager;
        // The existing GridLayoutManager is reused and only its span count changes; a new one is
        // made only on the first call.
        if (recyclerView.getLayoutManager() == null) {
            layoutManager = new GridLayoutManager(mContext, spanCount);
        } else {
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanCount(spanCount);
        }
        recyclerView.setLayoutManager(layoutManager);
        // The single decoration added by the previous call is removed first, so spacing does not
        // pile up with each rotation.
        if (recyclerView.getItemDecorationCount() > 0) {
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // Landscape uses the wider dp_30 gap, portrait keeps dp_10.
        if (!portrait) {
            spacing = allSpacing;
        }
        recyclerView.addItemDecoration(new GridSpaceDecoration().setSpace(spacing));
    }

    /**
     * 恢复筛选列表之前的选中项（排序返回原来的列表）
     *
     * @param filterList 筛选列表
     * @return 恢复选中后的列表
     */
    private List<StudentEntity> restoreSelection(List<StudentEntity> filterList) {
        // Carries selections over a reload by reading the rows still shown, so it must run before
        // replaceData; outside select mode the list comes back unchanged. Example: a shown,
        // selected student with id "12" makes the fetched entry with id "12" selected too.
        if (adapter.isSelectMode()) {
            for (StudentEntity studentEntity : adapter.getData()) {
                if (studentEntity.isSelected()) {
                    for (StudentEntity bean : filterList) {
                        // Compared by id, not object identity; selected ids absent from the new
                        // list are dropped.
                        if (bean.getId().equals(studentEntity.getId())) {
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
    private void applyEvaluation(String studentIds, EvaluationBean bean) {
        // Only rows in the adapter are scored, so students hidden by the current filter keep their
        // old values.
        for (int i = 0; i < adapter.getData().size(); i++) {
            StudentEntity datum = adapter.getItem(i);
            // A row matches when its id occurs as a whole token inside the studentIds string.
            if (datum != null && containsId(studentIds, datum.getId())) {
                datum.setTempEvaluation(bean);
                // Positive type adds to praise, zero or negative to impro; e.g. impro 1 with type
                // 0 and score 3 becomes 4.
                if (bean.getType() > 0) {
                    datum.setPraise(datum.getPraise() + bean.getScore());
                } else {
                    datum.setImpro(datum.getImpro() + bean.getScore());
                }
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * The id is quoted, so its characters match literally, and word characters and hyphens count
     * as part of a token. With ids "12,345": "12" and "345" match, "34" does not because '5'
     * follows it, and "a-12" would not match "12".
     */
    private static boolean containsId(String ids, String id) {
        return Pattern.compile("(^|[^\\w-])" + Pattern.quote(id) + "($|[^\\w-])").matcher(ids).find();
    }

    /**
     * 显示评价微窗
     */
    private void showEvaluationDialog(ArrayList<StudentEntity> students) {
        // Without arguments there is no class, so nothing is shown.
        if (getArguments() == null) {
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        String className = getArguments().getString("CLASS_NAME");
        // The dialog and its listener are built once; later calls only refresh class and students
        // before showing it.
        if (evaluationDialog == null) {
            evaluationDialog = new EvaluationDialog(mContext);
            evaluationDialog.setOnEvaluationListener(new EvaluationDialog.EvaluationDialogListener() {
                @Override
                public void onEditEvaluation(int evaId) {
                    _mActivity.start(EditEvaluationMainFragment.newInstance(evaId));
                }

                @Override
                public void onStudentsEvaluated(@NotNull String key, @NotNull EvaluationBean value) {
                    applyEvaluation(key, value);
                }

                // Reports from this list always open as student reports, the groupId carrying the
                // student's id as the dialog supplies it.
                @Override
                public void onReportClick(boolean isGroup, @NotNull String classId, @NotNull String groupId, @NotNull String groupName) {
                    ReportLauncher.openStudentReport(_mActivity, classId, groupId, groupName);
                }

                // Group results have no rows in this student list.
                @Override
                public void onGroupsEvaluated(@NotNull List<? extends Map<String, String>> key, @NotNull EvaluationBean value) {
                    //no-op
                }
            });
        }
        evaluationDialog.setClassId(classId).setClassName(className).setStudents(students).showPopup();
    }

    /**
     * Filters, then rebuilds the keys at the position just after the typed code, e.g. index 2
     * after "ls".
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
        // An empty list never counts as all selected.
        return adapter.getSelectedCount() != 0 && adapter.getSelectedCount() == adapter.getData().size();
    }

    @Override
    public void onBackClicked() {
        // Restores the full list and lets the parent, cast to EvaluationHomeFragment, show its
        // search entry again.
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
        return R.layout.fragment_evaluation_home_single;
    }

    @Override
    protected void initView() {
        // Everything loadData, search and the grid use is created here, so this must run before
        // them.
        keyBoard = mRootView.findViewById(R.id.mQuickSearchKeyBoard);
        keyBoard.setOnKeyBoardClick(this);
        emptyView = mRootView.findViewById(R.id.cl_empty);
        recyclerView = mRootView.findViewById(R.id.rv_student_list);
        ArrayList<StudentEntity> students = new ArrayList<>();
        adapter = new StudentSingleAdapter(students);

        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // Layout is set before the adapter is attached.
        updateGridLayout();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            StudentEntity item = adapter.getItem(position);
            if (item != null) {
                if (adapter.isSelectMode()) {
                    //选择模式
                    item.setSelected(!item.isSelected());
                    // The toggled bean is written back so its cell redraws, then the count goes to
                    // the listener.
                    adapter.setData(position, item);
                    if (listener != null) {
                        listener.onSelectedCountChanged(adapter.getSelectedCount());
                    }
                } else {
                    //非选择模式
                    ArrayList<StudentEntity> selected = new ArrayList<>();
                    // Outside select mode a tap evaluates just the tapped student, wrapped in a
                    // one-item list.
                    selected.add(item);
                    showEvaluationDialog(selected);
                }
            }
        });
    }

    @Override
    public void loadData() {
        refreshLayout.setRefreshing(true);
        // An unfinished request wins: the spinner is cleared again and no second request starts.
        if (disposable != null && !disposable.isDisposed()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (getArguments() == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        // SORT_TYPE must be 0, 1 or 2, choosing "pingyin", "praise" or "impro".
        String sort = new String[]{"pingyin", "praise", "impro"}[getArguments().getInt("SORT_TYPE")];
        // Unlike the group list, no teacher id is sent; results are observed on the main thread
        // because they update views.
        disposable = HttpOkGoHelper.get(ApiUrls.getStuEvaList())
                .addParam("classId", classId)
                .addParam("sort", sort)
                .toObservable(StudentResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success, failure or disposal; the empty view reflects what the
                    // adapter holds then, the old rows after a failure.
                    refreshLayout.setRefreshing(false);
                    emptyView.setVisibility(adapter.getData().size() >= 1 ? View.GONE : View.VISIBLE);
                })
                .subscribe(data -> {
                    TextView emptyText = emptyView.findViewById(R.id.textView6);
                    // allData is refilled in place so searches and onBackClicked keep reading the
                    // same list object.
                    allData.clear();
                    allData.addAll(data.getData());
                    // The returned list is allData itself, with earlier selections re-marked.
                    List<StudentEntity> restoreList = restoreSelection(allData);
                    adapter.replaceData(restoreList);
                    emptyText.setText(R.string.evaluation_student_null);
                    // The parent re-checks its choose-all state after rows and selections change.
                    if (getParentFragment() instanceof EvaluationHomeFragment) {
                        ((EvaluationHomeFragment) getParentFragment()).updateChooseAllState();
                    }
                }, throwable -> {
                    // On failure the shown rows stay and only a message appears.
                    ToastUtils.showMessage("学生列表获取失败，请检查网络后重试");
                });
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        loadData();
    }

    @Override
    public void setClassArguments(String classId, String className, int sortType) {
        // Replaces all arguments; takes effect on the next loadData, which is not called here.
        Bundle args = new Bundle();
        args.putString("CLASS_ID", classId);
        args.putString("CLASS_NAME", className);
        args.putInt("SORT_TYPE", sortType);
        setArguments(args);
    }

    @Override
    public void setSelectable(boolean selectable) {
        // Before initView there is no adapter, so the call is ignored.
        if (adapter == null) {
            return;
        }
        adapter.setSelectMode(selectable);
        if (!selectable) {
            setSelectMode(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Columns and spacing follow the new orientation, then the keyboard re-lays itself out.
        updateGridLayout();
        keyBoard.updateLayout();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void setSelectMode(boolean selectMode) {
        adapter.selectAll(selectMode);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Disposing ends an unfinished request so a later loadData can start again, and doFinally
        // clears the spinner.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
