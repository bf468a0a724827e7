/*
 * Shows the user's evaluation types in a 4-column grid split into praise and criticism tabs, with
 * a trailing "添加" sentinel item that opens EditEvaluationAddFragment. Each load fetches all types
 * and sorts them into two stored lists by praise value; the adapter then shows the current tab's
 * list plus the sentinel. Edit mode removes the sentinel, enables dragging by the icon and shows
 * delete buttons; saving the order sends each item's adapter index and copies the adapter order
 * back into the stored list. Loading runs after the enter animation and again whenever the add
 * screen comes back with a refresh flag.
 */
package com.brasavia.pptAssistant.evaluation.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.report.ReportUtils;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.ConfirmDialog;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.evaluation.edit.adapter.EditEvaluationMainAdapter;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationType;
import com.brasavia.pptAssistant.evaluation.edit.response.EvaluationTypeResponse;
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 评价编辑页面
 */
public class EditEvaluationMainFragment extends BaseFragment implements View.OnClickListener {

    private MagicIndicator magicIndicator;

    /**
     * rightText enters edit mode and cancelText leaves it; only one of them is visible at a time,
     * and saveText is visible only while editing.
     */
    private TextView cancelText;
    private TextView saveText;
    private TextView rightText;

    private RecyclerView evaluationList;

    private EditEvaluationMainAdapter adapter;

    /**
     * Replaced with fresh lists on each load; praise value 1 goes to praiseList, any other value
     * to criticismList.
     */
    private List<EvaluationType> praiseList = new ArrayList<>();
    private List<EvaluationType> criticismList = new ArrayList<>();

    /**
     * 0 is the praise tab and 1 the criticism tab; getCurrentList and the praise value handed to
     * the add screen both depend on it.
     */
    private int currentTab;

    /**
     * Collects every request started here so onDestroy can cancel them together.
     */
    private CompositeDisposable disposables;

    /**
     * Each request kind has its own disposable, which doubles as an in-flight guard against
     * starting the same request twice.
     */
    private Disposable loadDisposable;
    private Disposable deleteDisposable;
    private Disposable saveSortDisposable;
    private Disposable reserveDisposable;

    /**
     * Used only to pick the initial tab: 1 opens on praise, anything else on criticism.
     */
    private int praiseType;

    /**
     * 创建当前页面实例，调用者需传入需要展示的评价类型（表扬或批评）
     *
     * @param evaluationType 评价类型：1 表扬，其他为批评
     */
    public static EditEvaluationMainFragment newInstance(int evaluationType) {
        Bundle args = new Bundle();
        args.putInt("PRAISE_TYPE", evaluationType);
        EditEvaluationMainFragment fragment = new EditEvaluationMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_evaluation_main;
    }

    @Override
    protected void initView() {
        // Returning early here also leaves disposables null.
        if (getArguments() == null) return;
        disposables = new CompositeDisposable();
        praiseType = getArguments().getInt("PRAISE_TYPE", 1);

        rightText = mRootView.findViewById(R.id.tv_right);
        cancelText = mRootView.findViewById(R.id.tv_cancel);
        saveText = mRootView.findViewById(R.id.tv_save);
        rightText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        mRootView.findViewById(R.id.iv_back).setOnClickListener(this);
        evaluationList = mRootView.findViewById(R.id.rl_evaluation_list);
        adapter = new EditEvaluationMainAdapter(new ArrayList<>());
        evaluationList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        evaluationList.setAdapter(adapter);
        adapter.setOnItemClickListener(
                (quickAdapter, view, position) -> {
                    EvaluationType model =
                            EditEvaluationMainFragment.this.adapter.getItem(position);
                    if (model == null) return;
                    // While dragging is enabled, taps are ignored so that reordering never opens
                    // another screen.
                    if (adapter.isItemDraggable()) {
                        return;
                    }
                    // The sentinel opens the add screen with praise 1 from tab 0 and -1 from tab
                    // 1, which also decides which list the new type lands in after reload.
                    if (model.isAdd()) {
                        // 添加按钮点击
                        start(
                                EditEvaluationAddFragment.newInstanceForPraiseType(
                                        currentTab == 0 ? 1 : -1));
                    } else {
                        // Any real item opens the same screen in edit mode with that type.
                        start(EditEvaluationAddFragment.newInstance(model));
                    }
                });

        adapter.setOnItemChildClickListener(
                (quickAdapter, view, position) -> {
                    EvaluationType item = adapter.getItem(position);
                    if (item == null) return;
                    // Deletion needs confirmation. The position captured here is later removed
                    // from the adapter, and the item itself from the stored list.
                    ConfirmDialog.show(
                            getContext(),
                            "确认删除该评价类型？",
                            new DeleteEvaluationTypeListener(this, item, position));
                });

        magicIndicator = mRootView.findViewById(R.id.mMagicIndicator);

        // Title order fixes the tab indices: 0 praise and 1 criticism, matching currentTab and
        // getCurrentList.
        String[] names =
                new String[] {
                        getString(R.string.evaluation_praise),
                        getString(R.string.evaluation_criticism),
                };
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        TitleNavigatorAdapter navigatorAdapter =
                new TitleNavigatorAdapter(names);
        navigatorAdapter.addOnItemSelectListener(
                index -> {
                    // Switching tabs swaps the grid to the stored list of that tab; the sentinel
                    // is appended only outside drag mode, so switching while editing shows no add
                    // cell.
                    currentTab = index;
                    if (index == 0) {
                        adapter.replaceData(praiseList);
                        // 添加末尾
                        if (!adapter.isItemDraggable()) {
                            adapter.addData(new EvaluationType(true, "添加"));
                        }
                    } else if (index == 1) {
                        adapter.replaceData(criticismList);
                        // 添加末尾
                        if (!adapter.isItemDraggable()) {
                            adapter.addData(new EvaluationType(true, "添加"));
                        }
                    }
                });
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        TitleNavigatorAdapter.attachIndicator(magicIndicator, navigatorAdapter);
        // Set before the first load so loadEvaluationTypes shows the right tab, e.g. praiseType -1
        // gives tab 1.
        currentTab = praiseType == 1 ? 0 : 1;
        magicIndicator.onPageSelected(currentTab);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            pop();
        } else if (vId == R.id.tv_right || vId == R.id.tv_cancel) {
            // isItemDraggable is true only in edit mode, so passing it toggles: while editing this
            // leaves edit mode, otherwise it enters it; cancel leaves without sending the order.
            setEditMode(adapter.isItemDraggable());
        } else if (vId == R.id.tv_save) {
            saveSortOrder();
        }
    }

    /** 加载评价数据 */
    private void loadEvaluationTypes() {
        // 防重复点击
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            return;
        }
        // Fetches every type of the user in one request; the flatMap splits them and hands on the
        // current tab's list.
        loadDisposable =
                HttpOkGoHelper.get(ApiUrls.getEvaTypeList())
                        .addParam("userid", UserSession.getUserId())
                        .toObservable(EvaluationTypeResponse.class)
                        .compose(RxTransformers.applySchedulers())
                        .flatMap(
                                response -> {
                                    // New list objects on each load, so a reload fully replaces
                                    // earlier contents rather than adding to them.
                                    praiseList = new ArrayList<>();
                                    criticismList = new ArrayList<>();
                                    for (EvaluationType evaluationType : response.getData()) {
                                        // 把表扬和批评类型分别存储
                                        if (evaluationType.getPraise() == 1) {
                                            praiseList.add(evaluationType);
                                        } else {
                                            criticismList.add(evaluationType);
                                        }
                                    }
                                    // The tab is read when the response arrives, so a tab switched
                                    // during loading still gets its own list.
                                    return Observable.just(getCurrentList());
                                })
                        .subscribe(
                                list -> {
                                    // Outside drag mode the sentinel goes last, which setEditMode
                                    // later relies on when removing the final item.
                                    adapter.replaceData(list);

                                    // 添加末尾
                                    if (!adapter.isItemDraggable()) {
                                        adapter.addData(new EvaluationType(true, "添加"));
                                    }
                                },
                                error -> {
                                    ToastUtils.show(error.getMessage());
                                });
        disposables.add(loadDisposable);
    }

    /** 获取当前列表 */
    private List<EvaluationType> getCurrentList() {
        // Returns the stored list itself, so callers that remove, clear or addAll change the tab's
        // data directly.
        return currentTab == 0 ? praiseList : criticismList;
    }

    /** 删除该评价类型 */
    final void deleteEvaluationType(EvaluationType model, int position) {
        // 防重复点击
        if (deleteDisposable != null && !deleteDisposable.isDisposed()) {
            return;
        }
        deleteDisposable =
                HttpOkGoHelper.get(ApiUrls.deleteEvaType())
                        .addParam("id", model.getId())
                        .addParam("userid", UserSession.getUserId())
                        .toObservable(BaseResponse.class)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(
                                response -> {
                                    // The adapter is trimmed at the clicked index, and the same
                                    // item object is removed from the stored list.
                                    adapter.remove(position);
                                    getCurrentList().remove(model);
                                    // 上报删除评语成功的埋点
                                    String data =
                                            String.format(
                                                    "{\\\"name\\\": \\\"%s\\\"}", model.getName());
                                    ReportUtils.report("03", "008", "0043", data);
                                },
                                error -> {
                                    ToastUtils.show("删除失败:" + error.getMessage());
                                });
        disposables.add(deleteDisposable);
    }

    /** 保存序号 */
    private void saveSortOrder() {
        // 防重复点击
        if (saveSortDisposable != null && !saveSortDisposable.isDisposed()) {
            return;
        }
        // Sort values are adapter indices; in edit mode the sentinel is already gone, so after
        // dragging C before A and B the entries are (0, C), (1, A), (2, B).
        List<EvaluationSortEntity> sortEntities = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            EvaluationType model = adapter.getData().get(i);
            // 排除添加的View
            if (model.isAdd()) {
                continue;
            }
            sortEntities.add(new EvaluationSortEntity(i, model.getId()));
        }
        // The entries are serialised with Gson and sent as the jsonData parameter of a GET
        // request, one object with sort and id per item.
        saveSortDisposable =
                HttpOkGoHelper.get(ApiUrls.updateEvaTypeSort())
                        .addParam("userid", UserSession.getUserId())
                        .addParam("jsonData", GsonUtil.toJson(sortEntities))
                        .toObservable(BaseResponse.class)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(
                                response -> {
                                    // The stored list is refilled from the adapter before
                                    // setEditMode(true) appends the sentinel, so the sentinel
                                    // never enters the stored data.
                                    getCurrentList().clear();
                                    getCurrentList().addAll(adapter.getData());
                                    ToastUtils.show("保存成功");
                                    // Passing true leaves edit mode after the order has been
                                    // saved.
                                    setEditMode(true);
                                },
                                error -> {
                                    ToastUtils.show("保存失败:" + error.getMessage());
                                });
        disposables.add(saveSortDisposable);
    }

    /**
     * 入场动画结束后加载当前列表
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // The first load of the lists is deferred until the enter animation has finished.
        super.onEnterAnimationEnd(savedInstanceState);
        loadEvaluationTypes();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        // EditEvaluationAddFragment puts REFRESH_EVALUATION after a successful save; bundles
        // without it cause no reload.
        if (args != null && args.getBoolean("REFRESH_EVALUATION", false)) {
            loadEvaluationTypes();
        }
    }

    /**
     * 切换 adapter 编辑模式
     * @param editable 当前是否处于编辑状态，true 时退出编辑模式，false 时进入编辑模式
     * */
    private void setEditMode(boolean editable) {
        // Leaving edit mode resets the save label, which a drag may have changed, and puts the
        // sentinel back at the end.
        if (editable) {
            // 退出编辑模式，隐藏保存按钮
            saveText.setText(getResources().getString(R.string.evaluation_edit_save));
            saveText.setVisibility(View.GONE);
            // 添加按钮
            adapter.addData(new EvaluationType(true, "添加"));
            rightText.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.GONE);
            adapter.disableDragItem();
            // 取消编辑模式
            adapter.setDeleteMode(false);
        } else {
            // 进入编辑模式，显示保存按钮
            saveText.setVisibility(View.VISIBLE);
            // 删除末尾添加
            adapter.remove(adapter.getItemCount() - 1);
            rightText.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            // 初始化拖拽，排序
            ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(evaluationList);

            // 设置拖拽
            adapter.enableDragItem(touchHelper, R.id.img_evaluation_icon, false);
            // 设置拖拽监听，拖拽时修改保存按钮文字
            adapter.setOnItemDragListener(
                    new OnItemDragListener() {
                        @Override
                        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                            saveText.setText("保存排序");
                        }

                        @Override
                        public void onItemDragMoving(
                                RecyclerView.ViewHolder source,
                                int from,
                                RecyclerView.ViewHolder target,
                                int to) {}

                        @Override
                        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {}
                    });
            // 开启编辑模式
            adapter.setDeleteMode(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every load, delete and sort request still running so no callback touches the
        // destroyed views.
        disposables.dispose();
    }

    @Keep
    private static class EvaluationSortEntity {
        int sort;
        String id;

        public EvaluationSortEntity(int sort, String id) {
            this.sort = sort;
            this.id = id;
        }
    }
}
