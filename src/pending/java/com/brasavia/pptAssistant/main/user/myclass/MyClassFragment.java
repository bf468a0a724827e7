/*
 * Lists the signed-in user's classes in headed sections, with pull-to-refresh. initView wires the
 * list and starts the first load with the spinner on. Each load fetches the classes, splits them
 * by class type into two sections and replaces the adapter data. Tapping a class row opens
 * ClassManagerFragment for it, while header rows are ignored. All requests share one
 * CompositeDisposable disposed in onDestroy.
 */
package com.brasavia.pptAssistant.main.user.myclass;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.main.user.myclass.adapter.MyClassAdapter;
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity;
import com.brasavia.pptAssistant.main.user.myclass.entity.SectionClassModel;
import com.brasavia.pptAssistant.main.user.myclass.response.ClassResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MyClassFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private CompositeDisposable disposables;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private MyClassAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_class;
    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.iv_back).setOnClickListener(this);
        recyclerView = mRootView.findViewById(R.id.rv_my_class_list);
        adapter = new MyClassAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SectionClassModel sectionClassModel = (SectionClassModel) adapter1.getItem(position);
            if (sectionClassModel == null) {
                return;
            }
            // Header rows are skipped so that only class rows open a detail screen.
            if (sectionClassModel.isHeader) {
                return;
            }
            // The detail title joins grade and class name with no separator: grade "Grade 1" and
            // class "Class 2" give "Grade 1Class 2".
            start(ClassManagerFragment.newInstance(sectionClassModel.t.getId(), sectionClassModel.t.getGradeName()
                    + sectionClassModel.t.getClassName(), sectionClassModel.t.getLeaderIds()));
        });
        recyclerView.setAdapter(adapter);
        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // The value is in pixels: a pull must travel 200 pixels before onRefresh fires.
        refreshLayout.setDistanceToTriggerSync(200);
        disposables = new CompositeDisposable();
        // The spinner is switched on by hand because setRefreshing does not call onRefresh; the
        // first load is started directly below.
        refreshLayout.setRefreshing(true);
        loadClasses();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back finishes the whole hosting activity instead of popping this fragment.
                _mActivity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads the full list; doFinally in loadClasses ends the spinner.
        loadClasses();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private View createEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view, recyclerView, false);
        TextView emptyTitle = view.findViewById(R.id.tv_empty_title);
        emptyTitle.setText("暂无班级");
        return view;
    }

    private void loadClasses() {
        disposables.add(HttpOkGoHelper.get(ApiUrls.getTeacherClassAndStuCount())
                .addParam("userId", UserSession.getUserId())
                .toObservable(ClassResponse.class)
                .compose(RxTransformers.applySchedulers())
                .doFinally(() -> {
                    // This runs after success or error, so the spinner always stops; the empty
                    // view is attached once, after the first response, so it never shows before
                    // data arrives.
                    refreshLayout.setRefreshing(false);
                    if (adapter.getEmptyView() == null) {
                        adapter.setEmptyView(createEmptyView());
                    }
                })
                .subscribe(response -> {
                            List<SectionClassModel> result = new ArrayList<>();
                            List<ClassEntity> ads = new ArrayList<>();
                            List<ClassEntity> lvs = new ArrayList<>();
                            for (ClassEntity classEntity : response.getData()) {
                                // Type "1" goes to the first section and "3" to the second; any
                                // other type is left out of the list.
                                switch (classEntity.getClassType()) {
                                    case "1":
                                        ads.add(classEntity);
                                        break;
                                    case "3":
                                        lvs.add(classEntity);
                                        break;
                                }
                            }
                            // Headers are added only for non-empty groups. For types [3, 1, 2, 1]
                            // the result is header 行政班, the two type-1 classes, header 分层班, then
                            // the type-3 class; the type-2 class is dropped.
                            if (!ads.isEmpty()) {
                                result.add(new SectionClassModel(true, "行政班"));
                                for (ClassEntity classEntity : ads) {
                                    result.add(new SectionClassModel(classEntity));
                                }
                            }
                            if (!lvs.isEmpty()) {
                                result.add(new SectionClassModel(true, "分层班"));
                                for (ClassEntity classEntity : lvs) {
                                    result.add(new SectionClassModel(classEntity));
                                }
                            }
                            // replaceData swaps the whole list, so rows from an earlier load never
                            // remain; an empty result leaves only the empty view.
                            adapter.replaceData(result);
                        },
                        throwable -> ToastUtils.show(throwable.getMessage())));
    }
}
