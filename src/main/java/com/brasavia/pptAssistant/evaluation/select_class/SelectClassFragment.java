/*
 * Lists the teacher's classes, lets the user pick one to open the evaluation home, and shows a
 * support contact line. initView wires the views and fires two independent requests: the class
 * list, which swipe-to-refresh can repeat, and the support phone. Both requests write tv_contact:
 * a failed list load writes an error message, and the phone request writes a dialable number.
 * Whichever finishes last decides the final text.
 */
package com.brasavia.pptAssistant.evaluation.select_class;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.PhoneDialer;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.evaluation.EvaluationHomeFragment;
import com.brasavia.pptAssistant.main.user.about.ConsumerHotline;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 选择班级
 */
public class SelectClassFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rv_select_class;
    private SelectClassAdapter selectClassAdapter;
    private View cl_empty_tip;
    private Disposable listDisposable;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Disposable phoneDisposable;
    private TextView tv_contact;

    public static SelectClassFragment newInstance() {
        Bundle bundle = new Bundle();
        SelectClassFragment fragment = new SelectClassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation_select_class;
    }

    @Override
    protected void initView() {
        rv_select_class = (RecyclerView) mRootView.findViewById(R.id.rv_select_class);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.mSwipeRefreshLayout);
        cl_empty_tip = mRootView.findViewById(R.id.cl_empty_tip);
        tv_contact = (TextView) mRootView.findViewById(R.id.tv_contact);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRootView.findViewById(R.id.iv_back).setOnClickListener(this);
        selectClassAdapter = new SelectClassAdapter(new ArrayList<>());
        rv_select_class.setLayoutManager(new LinearLayoutManager(mContext));
        rv_select_class.setAdapter(selectClassAdapter);
        selectClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the whole current list plus the tapped index, rather than the single item.
            start(EvaluationHomeFragment.newInstance(selectClassAdapter.getData(), position));
        });
        sendClassListRequest();
        sendSupportPhoneRequest();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            _mActivity.finish();
        }
    }

    private void sendClassListRequest() {
        // The spinner is turned on first and straight back off if a previous request has not
        // finished, so overlapping refreshes are dropped rather than queued.
        mSwipeRefreshLayout.setRefreshing(true);
        if (listDisposable != null && !listDisposable.isDisposed()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Posts the current user's id, runs on an IO thread and delivers results on the main
        // thread.
        listDisposable = HttpOkGoHelper.post(ApiUrls.getTeacherSchoolClassList())
                .addParam("userId", UserSession.getUserId())
                .toObservable(ClassListResponse.class)
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> {
                    // Runs after success or failure, so the empty tip follows the adapter
                    // contents; after an error, the previous list, if any, stays shown.
                    cl_empty_tip.setVisibility(selectClassAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                    mSwipeRefreshLayout.setRefreshing(false);
                })
                .subscribe(response -> {
                    // Replaces rather than appends, so each refresh shows only the latest list.
                    selectClassAdapter.replaceData(response.getData());
                }, throwable -> {
                    tv_contact.setText("网络请求失败，请检查网络连接");
                    // Clears the dialer click that showPhone set, so tapping the error text does
                    // not dial.
                    tv_contact.setOnClickListener(null);
                    LogUtils.log(throwable.getMessage());
                });
    }

    @Override
    public void onRefresh() {
        sendClassListRequest();
    }

    private void sendSupportPhoneRequest() {
        // Skipped while a previous phone request is still running.
        if (phoneDisposable != null && !phoneDisposable.isDisposed()) {
            return;
        }
        // RxLife ties this subscription to the fragment's lifecycle, which the class list request
        // does not do.
        phoneDisposable = HttpOkGoHelper.get(ApiUrls.getTechnicalSupport())
                .addParam("appType", ConsumerHotline.getHotlineCode())
                .toObservable(SupportPhoneResponse.class)
                .as(RxLife.as(this))
                .subscribe(response -> {
                    // Uses the first returned support contact; an empty list or any error falls
                    // back to the default hotline.
                    if (response.data.size() > 0) {
                        showPhone(response.data.get(0).userMobile);
                    } else {
                        showPhone(ConsumerHotline.getHotlineText());
                    }
                }, throwable -> showPhone(ConsumerHotline.getHotlineText()));
    }


    private void showPhone(String phone) {
        // The number is inserted as colored HTML text inside the fixed message, and tapping the
        // line dials that same number.
        tv_contact.setText(Html.fromHtml("请联系客服（<font color=\"#00CAAF\">" + phone + "</font>）新增班级"));
        tv_contact.setOnClickListener(v -> PhoneDialer.dial(String.valueOf(phone)));
    }
}
