/*
 * Fragment listing the students of one class, whose id, display name and leader ids arrive through
 * newInstance's arguments. The list is requested after the entry animation ends and fills a
 * ClassManagerAdapter. Tapping a row's child view asks for confirmation, then posts a password
 * reset for that student and shows a dialog with the student's name on success. Both requests go
 * into one CompositeDisposable disposed with the fragment, and each is skipped while its previous
 * call is still running.
 */
package com.brasavia.pptAssistant.main.user.myclass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.ConfirmDialog;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.main.user.myclass.adapter.ClassManagerAdapter;
import com.brasavia.pptAssistant.main.user.myclass.dialog.LoadingDialog;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;
import com.brasavia.pptAssistant.main.user.myclass.response.CStudentResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ClassManagerFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;

    private ClassManagerAdapter adapter;

    private CompositeDisposable disposables;

    private Disposable loadDisposable, resetDisposable;

    private LoadingDialog loadingDialog;

    /**
     * Arguments are stored under CLASS_ID, CLASS_NAME and LEADERIDS; initView and loadStudents
     * read them back and stop early when no arguments were set.
     */
    public static ClassManagerFragment newInstance(String classId, String className, String leadIds) {
        Bundle bundle = new Bundle();
        bundle.putString("CLASS_ID", classId);
        bundle.putString("CLASS_NAME", className);
        bundle.putString("LEADERIDS", leadIds);
        ClassManagerFragment fragment = new ClassManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_manager;
    }

    @Override
    protected void initView() {
        // Without arguments none of the views below are wired up.
        if (getArguments() == null) {
            return;
        }
        TextView tv_title = mRootView.findViewById(R.id.tv_title);
        tv_title.setText(getArguments().getString("CLASS_NAME", ""));
        mRootView.findViewById(R.id.iv_back).setOnClickListener(this);
        recyclerView = mRootView.findViewById(R.id.rv_class_manager_list);
        // The adapter starts empty and is filled by loadStudents; the leader ids string, empty by
        // default, is passed to it unchanged.
        adapter = new ClassManagerAdapter(new ArrayList<>(),getArguments().getString("LEADERIDS", ""));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Any child click the adapter registers opens the reset prompt for that row's student; a
        // null item at the position aborts.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            CStudentEntity classEntity = (CStudentEntity) adapter1.getItem(position);
            if (classEntity == null) {
                return;
            }
            new ConfirmDialog.DialogBuilder(mContext)
                    .setMessage(String.format("确定重置%s的密码？", classEntity.getRealname()))
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The reset runs only after explicit confirmation; cancelling does
                            // nothing.
                            resetPassword(classEntity);
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    .show();
        });
        recyclerView.setAdapter(adapter);
        disposables = new CompositeDisposable();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            pop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The student list is first requested here, once the entry transition has finished, rather
        // than in initView.
        loadStudents();
    }

    private View createEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view, recyclerView, false);
        TextView emptyTitle = view.findViewById(R.id.tv_empty_title);
        emptyTitle.setText("当前班级暂无学生");
        return view;
    }

    private void loadStudents() {
        // A subscription's disposable reports disposed after completion or error, so this only
        // blocks a second load while one is in flight.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            return;
        }
        if (getArguments() == null) {
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        loadDisposable = HttpOkGoHelper.get(ApiUrls.getStuListByClassId())
                .setShowLoading(true)
                .addParam("classId", classId)
                .toObservable(CStudentResponse.class)
                .compose(RxTransformers.applySchedulers())
                .doFinally(() -> {
                    // The empty view is attached only after the first request ends, whether it
                    // succeeded or failed, so the placeholder never shows before a response; it is
                    // created once and kept.
                    if (adapter.getEmptyView() == null) {
                        adapter.setEmptyView(createEmptyView());
                    }
                })
                .subscribe(response -> adapter.replaceData(response.getData()),
                        e -> ToastUtils.show(e.getMessage()));
        disposables.add(loadDisposable);
    }

    /**
     * Sends the selected student's id, the signed-in user's id and a fixed password value; the
     * same in-flight guard as loadStudents drops repeated taps until the previous reset finishes.
     */
    final void resetPassword(CStudentEntity cStudentEntity) {
        if (resetDisposable != null && !resetDisposable.isDisposed()) {
            return;
        }
        resetDisposable = HttpOkGoHelper.post(ApiUrls.resetPassWord())
                .addParam("userId", cStudentEntity.getId())
                .addParam("optUserId", UserSession.getUserId())
                .addParam("passWord", "111111")
                .toObservable(BaseResponse.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(baseResponse -> showDialog(cStudentEntity.getRealname()),
                        throwable -> ToastUtils.show(getString(R.string.user_reset_password_fail)));
        disposables.add(resetDisposable);
    }

    private void showDialog(String name) {
        // One dialog is created lazily and reused; back or a touch outside dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        // If a dialog is already up, the new name is not applied and the earlier dialog stays as
        // it is.
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.setName(name);
        loadingDialog.show();
    }
}
